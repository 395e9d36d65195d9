/*
 * Builds the screen where an associate files a theft or robbery notice by choosing a vehicle
 * plate, an occurrence type, a point on a map and a reference text. onCreateView reads the
 * associate passed in by novaInstancia, fills the plate spinner and wires the listeners, which
 * store the chosen plate, type and coordinates in fields. Sending runs validarCampos, then a
 * confirmation dialog, then enviarFurtoRoubo, which posts a JSON body through
 * AssociacaoRepositorio. The reply arrives as a FurtoRouboEvento on the Otto bus in
 * retornoRepositorio. On success that handler clears the form and asks the host, which must
 * implement FurtoRouboListner, to change page.
 */
package br.com.norvolin.unity.FurtoRoubo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterListaSimples;
import br.com.norvolin.unity.Evento.FurtoRouboEvento;
import br.com.norvolin.unity.MapaLocalizacao.MapaActivity;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.ObjetoDominio.ClasseFurtoRoubo;
import br.com.norvolin.unity.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class fragmentNovoAviso extends Fragment {
    Gson gson;

    //Atributos
    String cpf;
    /**
     * These fields are copied from the screen and the associate by validarCampos and read by
     * enviarFurtoRoubo, so the values sent are the ones checked just before the dialog opened.
     */
    String email;
    String telefone;
    String nome;
    String localizacao;
    String placa;
    String chassi;
    String tipo;
    String referencia;
    /**
     * A value of 0.0 means no map point has been chosen yet, and validarCampos rejects the form
     * while either coordinate is 0.0. Only onActivityResult, with result code 1, sets them.
     */
    Double latitude = 0.0;
    Double longitude = 0.0;

    //Controladores
    Globals globals;
    ProgressDialog progress;
    FurtoRouboListner furtoRouboListner;

    //Objetos
    ClasseAssociado _associado;


    //Controles

    Button botaoEnviarAviso;
    Button botaoTelefoneFurtoRoubo;

    TextView txtTelefoneFurtoRoubo;
    TextView txtLocalizacao;
    TextView txtReferencia;
    TextView campoNomeProprietario;
    TextView campoCPFProprietario;
    TextView campoVeiculo;
    TextView campoChassi;

    Spinner spinnerPlacas;
    RadioGroup rbGrupoTipo;

    LinearLayout linhaLocalizacao;



    /**
     * The associate is stored under the key "Associado", and onCreateView reads it back from
     * there. A fragment built without these arguments gets null from getArguments, throws inside
     * onCreateView's try, and shows no view.
     */
    public static fragmentNovoAviso novaInstancia(ClasseAssociado associado) {
        fragmentNovoAviso frag = new fragmentNovoAviso();
        Bundle bundle = new Bundle();

        bundle.putSerializable("Associado", associado);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Any exception during setup is caught at the end of this method, logged and shown as a
        // toast. The method then returns null, so the fragment has no view.
        try {
            //recupera no container XML layout da fragment
            view = inflater.inflate(R.layout.fragment_novo_aviso_furtoroubo, container, false);

            //Inicializando variaveis
            Bundle args = getArguments();
            globals = new Globals(this.getActivity());
            gson = new Gson();
            _associado = (ClasseAssociado) args.getSerializable("Associado");
            // The hosting context must implement FurtoRouboListner. If it does not, this cast
            // throws and the catch below takes over.
            furtoRouboListner = (FurtoRouboListner) container.getContext();
            progress = new ProgressDialog(view.getContext());

            progress.setMessage("Enviando . . . ");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            spinnerPlacas = (Spinner) view.findViewById(R.id.spinnerPlacas);
            campoNomeProprietario = (TextView) view.findViewById(R.id.campoNomeProprietario);
            campoCPFProprietario = (TextView) view.findViewById(R.id.campoCPFProprietario);
            campoVeiculo = (TextView) view.findViewById(R.id.campoVeiculo);
            campoChassi = (TextView) view.findViewById(R.id.campoChassiVeiculo);
            txtLocalizacao = (TextView) view.findViewById(R.id.txtLocalizacao);
            txtReferencia = (TextView) view.findViewById(R.id.txtReferenciaLocal);
            linhaLocalizacao = (LinearLayout) view.findViewById(R.id.linhaLocalizacao);
            rbGrupoTipo = (RadioGroup) view.findViewById(R.id.rbGrupoTipo);
            botaoEnviarAviso = (Button) view.findViewById(R.id.botaoEnviarAviso);
            botaoTelefoneFurtoRoubo = (Button) view.findViewById(R.id.botaoTelefoneFurtoRoubo);
            // The same association phone number is also used by the dial button's listener below.
            botaoTelefoneFurtoRoubo.setText("Ligar para " + globals.consultarDadosAssociacao().getTelefoneFurtoRoubo());

            campoNomeProprietario.setText(_associado.getNome());
            campoCPFProprietario.setText(_associado.getCpf());

            // Index 0 is the placeholder, so spinner position p maps to vehicle p - 1 in the
            // associate's list. For example, position 2 is getListaVeiculos().get(1).
            List<String> listaVeiculos = new ArrayList<>();
            listaVeiculos.add("Selecione...");

            if (_associado.getListaVeiculos() != null) {
                for (int i = 0; i < _associado.getListaVeiculos().size(); i++) {
                    listaVeiculos.add(_associado.getListaVeiculos().get(i).getPlaca());
                }

            }

            // The list always holds the placeholder, so a list of only the placeholder means the
            // associate has no vehicles.
            if (listaVeiculos.size() > 1) {
                adapterListaSimples adapter = new adapterListaSimples
                        (getActivity().getBaseContext(), listaVeiculos);
                spinnerPlacas.setAdapter(adapter);

            } else {
                Toast.makeText(getActivity().getBaseContext(),
                        "Ocorreu uma falha ao buscar suas informações. Efetue um novo LOGIN para continuar ou entre em contato via telefone.",
                        Toast.LENGTH_LONG).show();
            }

            spinnerPlacas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only a vehicle whose situation is "ATIVO" sets placa and fills the vehicle
                    // and chassis fields. An inactive vehicle sends the spinner back to the
                    // placeholder and clears placa, the same as picking position 0.
                    if (position > 0) {
                        ClasseVeiculo veiculo = _associado.getListaVeiculos().get(position - 1);

                        if (veiculo.getSituacao().equals("ATIVO")) {
                            campoVeiculo.setText(veiculo.getMarca() + "-" + veiculo.getModelo());
                            campoChassi.setText(veiculo.getChassi());
                            placa = veiculo.getPlaca();
                        } else {
                            Toast.makeText(getContext(), "Veículo selecionado encontra-se INATIVO!", Toast.LENGTH_LONG).show();
                            spinnerPlacas.setSelection(0);
                            campoVeiculo.setText("---");
                            campoChassi.setText("---");
                            placa = null;
                        }

                    } else {
                        campoVeiculo.setText("---");
                        campoChassi.setText("---");
                        placa = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            botaoTelefoneFurtoRoubo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneFurtoRoubo()));
                    startActivity(intent);
                }
            });

            rbGrupoTipo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A checked id that matches neither case leaves tipo as it was. This includes
                    // the cleared state, which is why limparTela sets tipo to null by hand.
                    switch (rbGrupoTipo.getCheckedRadioButtonId()) {
                        case R.id.rbFurto:
                            tipo = "Furto";
                            break;
                        case R.id.rbRoubo:
                            tipo = "Roubo";
                            break;
                    }

                }
            });

            linhaLocalizacao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity().getBaseContext(), "Configurando mapa, aguarde!", Toast.LENGTH_LONG).show();
                    Intent mapa = new Intent(getActivity(), MapaActivity.class);
                    // The map screen's reply is handled in onActivityResult, which checks only the
                    // result code and not this request code 0.
                    startActivityForResult(mapa, 0);
                }
            });

            botaoEnviarAviso.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog appears only when every check passes. Confirming calls
                    // enviarFurtoRoubo, while cancelling only shows a toast and keeps the form as
                    // it is.
                    if (validarCampos()) {
                        AlertDialog.Builder dialogo = new AlertDialog.Builder(container.getContext());
                        dialogo.setMessage("Prezado Associado, este procedimento conforme regulamento do PPA, não te exime de comparecer a Associação para apresentar as documentações necessárias no caso de Furto ou Roubo do veículo.")
                                .setTitle("Importante")
                                .setPositiveButton("Estou de acordo", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        enviarFurtoRoubo();

                                    }
                                }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(container.getContext(), "Aviso de Furto ou Roubo cancelado!", Toast.LENGTH_LONG).show();
                            }
                        });
                        dialogo.show();


                    }
                }
            });


        } catch (Exception ex) {
            Log.d("Erro 1:", String.valueOf(ex.getMessage()));
            Toast.makeText(getActivity().getBaseContext(), "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
            view = null;
        }

        return view;
    }


    /**
     * Copies the form and associate values into the fields first, then checks them in order:
     * plate, coordinates, location text, reference, type. The first failing check shows its own
     * toast and the method returns false. For example, a form with a plate and map point but an
     * empty reference stops at the reference toast, even if the type is also missing.
     */
    public boolean validarCampos() {
        boolean valido = false;

        chassi = campoChassi.getText().toString();
        cpf = _associado.getCpf();
        email = _associado.getEmail();
        telefone = _associado.getTelefone();
        nome = _associado.getNome();
        localizacao = txtLocalizacao.getText().toString();
        referencia = txtReferencia.getText().toString();

        // placa is null until an active vehicle is selected. The comparison with the placeholder
        // text also rejects "Selecione..." if it ever reaches placa.
        if (!TextUtils.isEmpty(placa) && !TextUtils.equals("Selecione...", placa)) {
            if (latitude != 0.0 && longitude != 0.0) {
                // Location text that contains "Não foi possível" counts as no location, the same
                // as empty text.
                if (!TextUtils.isEmpty(localizacao) && !localizacao.contains("Não foi possível")) {
                    if (TextUtils.isEmpty(referencia)) {
                        Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo REFERÊNCIA.", Toast.LENGTH_SHORT).show();

                    } else {
                        if (TextUtils.isEmpty(tipo)) {
                            Toast.makeText(getActivity().getBaseContext(), "Favor selecionar um TIPO de ocorrência.", Toast.LENGTH_SHORT).show();

                        } else {
                            valido = true;
                        }
                    }

                } else {
                    Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo LOCALIZAÇÃO.", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity().getBaseContext(), "Favor buscar sua localização no MAPA", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo PLACA.", Toast.LENGTH_SHORT).show();

        }

        return valido;
    }

    private void enviarFurtoRoubo() {
        try {
            ClasseFurtoRoubo furtoRoubo = new ClasseFurtoRoubo();
            // The association code comes from Globals and is not entered on this screen.
            furtoRoubo.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            furtoRoubo.setCpfAssociado(cpf);
            furtoRoubo.setEmailAssociado(email);
            furtoRoubo.setTelefoneAssociado(telefone);
            furtoRoubo.setNomeAssociado(nome);
            furtoRoubo.setPlacaVeiculoAssociado(placa);
            furtoRoubo.setChassi(chassi);
            furtoRoubo.setTipoOcorrencia(tipo);
            furtoRoubo.setObservacao("");
            furtoRoubo.setLatitude(latitude);
            furtoRoubo.setLongitude(longitude);
            furtoRoubo.setLocalizacao(localizacao);
            furtoRoubo.setReferencia(referencia);

            // The copy list holds one entry: the association's theft/robbery e-mail, which is also
            // used as the sender.
            String[] listaCopias = new String[]{
                    globals.consultarDadosAssociacao().getEmailFurtoRoubo()
            };

            // The body wraps the serialized notice under 'FurtoRoubo', next to 'Remetente' and
            // 'Copias', and uses single-quoted keys and strings. Observacao is always sent as an
            // empty string.
            String corpoPost = "{'FurtoRoubo' : " + gson.toJson(furtoRoubo) + "," +
                    "'Remetente':'" + globals.consultarDadosAssociacao().getEmailFurtoRoubo() + "'," +
                    "'Copias': " + gson.toJson(listaCopias) + "}";

            // The progress dialog is closed in retornoRepositorio, which the bus calls while this
            // fragment is registered, from onCreate to onDestroy, or in the catch below.
            progress.show();

            AssociacaoRepositorio.AssociacaoRepositorio(getActivity().getBaseContext()).enviarAvisoFurtoRoubo(corpoPost);
            Toast.makeText(getActivity().getBaseContext(), "Enviando solicitação. Aguarde!", Toast.LENGTH_SHORT).show();


        } catch (Exception ex) {
            // Closes the dialog opened above when building or sending the request throws, so the
            // spinner does not stay on screen.
            progress.dismiss();
            Toast.makeText(getActivity().getBaseContext(), "Falha ao enviar aviso!" + ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered from onCreate until onDestroy, so a reply that arrives while paused is still
        // delivered here and the progress dialog closes.
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 is handled. Any other code leaves the coordinates and location text
        // unchanged, so validarCampos keeps rejecting the form if no point was chosen before.
        if (resultCode == 1) {
            // The "endereco" extra is turned into a string and parsed by Gson as JSON into
            // ClasseEndereco.
            ClasseEndereco enderecoSelecionado = gson.fromJson(data.getSerializableExtra("endereco").toString(), ClasseEndereco.class);

            latitude = enderecoSelecionado.getLatitude();
            longitude = enderecoSelecionado.getLongitude();
            // Produces text such as "Street, 10 - District - City/State - CEP: 00000-000".
            // validarCampos then requires this text to be non-empty.
            txtLocalizacao.setText(enderecoSelecionado.getLogradouro() + ", "
                    + enderecoSelecionado.getNumero() + " - "
                    + enderecoSelecionado.getBairro() + " - "
                    + enderecoSelecionado.getCidade() + "/"
                    + enderecoSelecionado.getEstados() + " - CEP: "
                    + enderecoSelecionado.getCep());
        }
    }

    @Subscribe
    public void retornoRepositorio(FurtoRouboEvento furtoRouboEvento) {
        try {
            // The dialog is dismissed before anything else, so it closes on the success,
            // server-failure and error paths alike.
            progress.dismiss();
            if (furtoRouboEvento.mensagemErro == null) {
                // A JSON null under "Sucesso" counts as a failed notice. Any exception while
                // reading the reply falls to the generic toast in the catch.
                JsonElement element = furtoRouboEvento.retornoFurtoRoubo.get("Sucesso");

                if (element.isJsonNull()) {
                    Toast.makeText(getActivity().getBaseContext(), "Falha ao enviar Aviso de Furto e Roubo.! Favor entrar em contato via telefone.", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(getActivity().getBaseContext(), "Solicitaçao enviada com sucesso!!", Toast.LENGTH_LONG).show();
                    limparTela();
                    // The form is cleared before the host changes page, so it starts empty if it
                    // is shown again.
                    furtoRouboListner.alterarPagina();

                }
            } else {
                Toast.makeText(getActivity().getBaseContext(), furtoRouboEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getActivity().getBaseContext(), "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the form after a successful send. Moving the spinner to the placeholder goes through
     * its listener, which also sets placa to null.
     */
    public void limparTela() {
        spinnerPlacas.setSelection(0);
        campoVeiculo.setText("---");
        campoChassi.setText("---");
        // Clearing the radio group fires onCheckedChanged with no matching case, so tipo is cleared
        // here, and the next notice needs a type chosen again. Latitude and longitude are not
        // reset here.
        rbGrupoTipo.clearCheck();
        tipo = null;
        txtReferencia.setText("");
        txtLocalizacao.setText("");
    }

    /**
     * The hosting activity implements this. retornoRepositorio calls alterarPagina after a
     * successful send.
     */
    public interface FurtoRouboListner {
        void alterarPagina();
    }

}
