/*
 * Builds a form that sends a 24-hour assistance request for one of the associate's vehicles.
 * onCreateView loads the stored associate and association data, fills the spinners through
 * configurarSpinners, and wires listeners that copy each choice into fields. onActivityResult
 * stores the address picked in the map activity. On send, validarCampos checks the fields in a
 * fixed order, and enviarAssistencia24h builds the request, shows a progress dialog and hands the
 * request to the repository. The reply comes back as a bus event in retornoRepositorio, which
 * closes the dialog and, on success, clears the form and tells the host activity to change page.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.app.ProgressDialog;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterListaAssistenciaCausa;
import br.com.norvolin.unity.Adapters.adapterListaAssistenciaEspecialidade;
import br.com.norvolin.unity.Adapters.adapterListaAssistenciaServico;
import br.com.norvolin.unity.Adapters.adapterListaSimples;
import br.com.norvolin.unity.Evento.AssistenciaEvento;
import br.com.norvolin.unity.MapaLocalizacao.MapaActivity;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssistencia24h;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.ObjetoDominio.ClasseCausaAssistencia;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.ObjetoDominio.ClasseEspecialidadeAssistencia;
import br.com.norvolin.unity.ObjetoDominio.ClasseServicosAssistencia;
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

/**
 * The hosting activity must implement AssistenciaListner, because onCreateView casts the
 * container's context to that interface.
 */
public class fragmentNovaAssistencia extends Fragment{

    /**
     * The logged-in associate as read from Globals. Its vehicle list backs the plate spinner,
     * offset by one because of the placeholder entry.
     */
    ClasseAssociado _dadosAssociado;
    ClasseAssociacao _dadosAssociacao;

    Globals globals;

    /**
     * These three lists get a placeholder inserted at index 0 in configurarSpinners. Because of
     * that, spinner position n maps straight to list index n for causes and services.
     */
    List<ClasseEspecialidadeAssistencia> ListaEspecialidadesAssistencia;
    List<ClasseCausaAssistencia> ListaCausasAssistencia;
    List<ClasseServicosAssistencia> ListaServicosAssistencia;

    /**
     * Null whenever no vehicle is chosen, that is, when the plate spinner is at position 0 or
     * after limparTela.
     */
    ClasseVeiculo VeiculoSelecionado;
    /**
     * Null until the map activity returns an address. validarCampos refuses to send while it is
     * null.
     */
    ClasseEndereco EnderecoOrigem;

    /**
     * Code and description pairs filled by the spinner listeners, set to "" for the placeholder
     * and cleared by limparTela. Placa, Cpf, Nome, Telefone, Email and referencia are copied in
     * validarCampos just before sending.
     */
    String referencia, ServicoDesejado, EspecialidadeServicoDesejado, CodServicoDesejado, CodEspecialidadeServicoDesejado;
    String CausaAssistencia, CodCausaAssistencia, Placa, Cpf, Nome, Telefone, Email;

    /**
     * 0.0 stands for "no coordinates yet". validarCampos treats a value of exactly 0.0 in either
     * field as a location not yet fetched from the map.
     */
    Double latitude = 0.0, longitude = 0.0;

    Gson gson;
    ProgressDialog progress;
    Button botaoEnviarAssistencia;
    Spinner spinnerPlacas, spinnerCausa, spinnerServico, spinnerEspecialidades;
    /**
     * The host activity, called after a successful send so it can move to another page.
     */
    AssistenciaListner assistenciaListner;

    TextView campoCpfProprietario, campoTelefoneProprietario, campoVeiculoProprietario, txtLocalizacao, txtTelefoneAssistencia;
    TextView txtReferencia;
    LinearLayout linhaLocalizacao,botaoTelefoneAssistencia;


    /**
     * The associate argument is not read; the new fragment loads the associate itself from Globals
     * in onCreateView.
     */
    public static fragmentNovaAssistencia novaInstancia(ClasseAssociado associado){
        return new fragmentNovaAssistencia();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try{
            view = inflater.inflate(R.layout.fragment_nova_assistencia, container, false);
            globals = new Globals(getActivity());
            gson = new Gson();
            _dadosAssociado = globals.consultarDadosUser();
            _dadosAssociacao = globals.consultarDadosAssociacao();
            // If the container is null or its context does not implement AssistenciaListner, the
            // exception lands in the catch below and the fragment gets no view.
            assistenciaListner = (AssistenciaListner) container.getContext();

            progress = new ProgressDialog(view.getContext());
            progress.setMessage("Enviando . . . ");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            spinnerPlacas = (Spinner) view.findViewById(R.id.spinnerPlacas);
            spinnerCausa = (Spinner) view.findViewById(R.id.spinnerCausa);
            spinnerServico = (Spinner) view.findViewById(R.id.spinnerServico);
            spinnerEspecialidades = (Spinner) view.findViewById(R.id.spinnerEspecialidades);

            campoCpfProprietario = (TextView) view.findViewById(R.id.campoCpfProprietario);
            campoTelefoneProprietario = (TextView) view.findViewById(R.id.campoTelefoneProprietario);
            campoVeiculoProprietario = (TextView) view.findViewById(R.id.campoVeiculoProprietario);
            txtLocalizacao = (TextView) view.findViewById(R.id.txtLocalizacao);
            txtReferencia = (TextView) view.findViewById(R.id.txtReferenciaLocal);
            linhaLocalizacao = (LinearLayout) view.findViewById(R.id.linhaLocalizacao);
            botaoTelefoneAssistencia = (LinearLayout) view.findViewById(R.id.botaoTelefoneAssistencia);
            txtTelefoneAssistencia = (TextView) view.findViewById(R.id.txtTelefoneAssistencia);
            botaoEnviarAssistencia = (Button) view.findViewById(R.id.botaoEnviarSolicitacao);

            // These must be read before configurarSpinners, which inserts the placeholders into
            // these same lists and builds adapters on them.
            ListaCausasAssistencia = _dadosAssociacao.getListaCausasAssistencia();
            ListaServicosAssistencia = _dadosAssociacao.getListaServicosAssistencia();
            ListaEspecialidadesAssistencia = _dadosAssociacao.getListaEspecialidadesAssistencia();

            configurarSpinners();

            spinnerPlacas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the "Selecione..." placeholder, so the chosen vehicle is
                    // cleared and the owner fields show "...".
                    if (position == 0){
                        VeiculoSelecionado = null;
                        campoCpfProprietario.setText("...");
                        campoTelefoneProprietario.setText("...");
                        campoVeiculoProprietario.setText("...");
                    }else {
                        // The plate list has the placeholder at index 0, so the vehicle index is
                        // one less. For example, position 2 picks the associate's second vehicle,
                        // at index 1.
                        VeiculoSelecionado = _dadosAssociado.getListaVeiculos().get(position-1);
                        campoCpfProprietario.setText(_dadosAssociado.getCpf());
                        campoTelefoneProprietario.setText(_dadosAssociado.getTelefone());
                        campoVeiculoProprietario.setText(VeiculoSelecionado.getMarca() + " - "+ VeiculoSelecionado.getModelo());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerCausa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0){
                        CodCausaAssistencia = "";
                        CausaAssistencia = "";
                    }else {
                        // The cause list itself holds the placeholder at index 0, so the position
                        // is used without any offset.
                        CodCausaAssistencia = ListaCausasAssistencia.get(position).getCodigo();
                        CausaAssistencia = ListaCausasAssistencia.get(position).getDescricao();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerServico.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the service placeholder removes the specialty adapter, so no
                    // specialty can be chosen until a real service is picked.
                    if (position == 0){
                        spinnerEspecialidades.setAdapter(null);
                        CodServicoDesejado = "";
                        ServicoDesejado = "";
                    }else {
                        CodServicoDesejado = ListaServicosAssistencia.get(position).getCodigo();
                        ServicoDesejado = ListaServicosAssistencia.get(position).getDescricao();

                        // A fresh sublist with its own placeholder at index 0 is built on every
                        // service change. This keeps the specialty spinner's position 0 as
                        // "Selecione...".
                        List<ClasseEspecialidadeAssistencia> subLista = new ArrayList<>();
                        ClasseEspecialidadeAssistencia selecioneEspecialidade = new ClasseEspecialidadeAssistencia();
                        selecioneEspecialidade.setDescricaoEspecialidade("Selecione...");
                        subLista.add(0, selecioneEspecialidade);

                        for (int i = 0; i< ListaEspecialidadesAssistencia.size(); i++){
                            // Matching is by substring. An entry whose service code is "12" is
                            // kept when the chosen code is "1" or "12".
                            if (ListaEspecialidadesAssistencia.get(i).getCodigoServico().contains(CodServicoDesejado)){
                                subLista.add(ListaEspecialidadesAssistencia.get(i));
                            }
                        }

                        // Setting a new adapter moves the specialty spinner back to its first
                        // item, the placeholder. The listener then clears the specialty fields.
                        adapterListaAssistenciaEspecialidade adapterEspecialidade = new adapterListaAssistenciaEspecialidade(getActivity().getBaseContext(), subLista);
                        spinnerEspecialidades.setAdapter(adapterEspecialidade);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerEspecialidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0){
                        CodEspecialidadeServicoDesejado = "";
                        EspecialidadeServicoDesejado = "";
                    }else {
                        // The item is taken from the adapter and not from
                        // ListaEspecialidadesAssistencia, because the spinner shows the filtered
                        // sublist. Its positions do not match the master list.
                        ClasseEspecialidadeAssistencia especialidade = (ClasseEspecialidadeAssistencia) parent.getItemAtPosition(position);
                        CodEspecialidadeServicoDesejado = especialidade.getCodigoEspecialidade();
                        EspecialidadeServicoDesejado = especialidade.getDescricaoEspecialidade();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            linhaLocalizacao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity().getBaseContext(), "Configurando mapa, aguarde!", Toast.LENGTH_LONG).show();
                    Intent mapa = new Intent(getActivity(), MapaActivity.class);
                    // The request code 0 is not checked on return; onActivityResult reacts only to
                    // the result code.
                    startActivityForResult(mapa, 0);
                }
            });

            botaoEnviarAssistencia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending starts only when every check passes; each failed check shows its own
                    // toast.
                    if (validarCampos()){
                        enviarAssistencia24h();
                    }
                }
            });

            // The number shown and the number dialed are both read from the stored association
            // data. Dialing uses ACTION_DIAL, so the dialer opens and the user still places the
            // call.
            txtTelefoneAssistencia.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia());
            botaoTelefoneAssistencia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+globals.consultarDadosAssociacao().getTelefoneAssistencia()));
                    startActivity(intent);
                }
            });
        }catch (Exception e){
            // Any failure while building the screen is logged and told to the user, and a null
            // view is returned, so the fragment shows nothing.
            Log.d("Erro1: ", String.valueOf(e.getMessage()));
            Toast.makeText(getActivity().getBaseContext(), "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
            view = null;
        }
        return view;
    }


    /**
     * Requires _dadosAssociado, the spinners and the three assistance lists to be set, as
     * onCreateView does before calling this method.
     */
    public void configurarSpinners(){

        List<String> listaVeiculos = new ArrayList<>();
        // The placeholder is always added first, so the vehicle spinner's position 0 never refers
        // to a real vehicle, and a list of only the placeholder means no vehicles.
        listaVeiculos.add("Selecione...");

        for (int i=0; i< _dadosAssociado.getListaVeiculos().size(); i++){
            listaVeiculos.add(_dadosAssociado.getListaVeiculos().get(i).getPlaca());
        }

        // A size of 1 means only the placeholder is present, so the associate has no vehicles. In
        // that case the plate spinner gets no adapter and a toast asks the user to log in again.
        if(listaVeiculos.size() > 1){
            adapterListaSimples adapter = new adapterListaSimples(getActivity().getBaseContext(), listaVeiculos);
            spinnerPlacas.setAdapter(adapter);
        }else{
            Toast.makeText(getActivity().getBaseContext(),"Ocorreu uma falha ao buscar suas informações. Efetue um novo LOGIN para continuar ou entre em contato via telefone.", Toast.LENGTH_LONG).show();
        }


        if (_dadosAssociacao != null){

            ClasseCausaAssistencia selecioneCausa = new ClasseCausaAssistencia();
            selecioneCausa.setDescricao("Selecione...");
            // Each of the three assistance lists gets its placeholder at index 0. The listeners
            // rely on this to read causes and services at the spinner's own position.
            ListaCausasAssistencia.add(0, selecioneCausa);

            ClasseServicosAssistencia selecioneServico = new ClasseServicosAssistencia();
            selecioneServico.setDescricao("Selecione...");
            ListaServicosAssistencia.add(0, selecioneServico);

            ClasseEspecialidadeAssistencia selecioneEspecialidade = new ClasseEspecialidadeAssistencia();
            selecioneEspecialidade.setDescricaoEspecialidade("Selecione...");
            // The specialty placeholder gets a service code so that the substring check in the
            // service listener has a value to test against on this entry.
            selecioneEspecialidade.setCodigoServico("00");
            ListaEspecialidadesAssistencia.add(0, selecioneEspecialidade);

            adapterListaAssistenciaCausa adapterListaCausaAssistencia = new adapterListaAssistenciaCausa(getActivity().getBaseContext(), ListaCausasAssistencia, "Descricao");
            spinnerCausa.setAdapter(adapterListaCausaAssistencia);

            adapterListaAssistenciaServico adapterListaServico = new adapterListaAssistenciaServico(getActivity().getBaseContext(), ListaServicosAssistencia, "Descricao");
            spinnerServico.setAdapter(adapterListaServico);
        }else{
            Toast.makeText(getActivity().getBaseContext(), "Não foi possível obter dados da Associação. Favor efetuar novo Login na área do Associado.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Copies the values to send into the fields, then checks them in order: plate, address,
     * coordinates, reference, cause, service, specialty. Only the first failing check is reported,
     * and the method returns true only when all of them pass.
     */
    public boolean validarCampos(){

        boolean valido;

        // The placeholder text is also rejected, so a plate of "" or "Selecione..." counts as
        // missing.
        Placa = VeiculoSelecionado != null? VeiculoSelecionado.getPlaca() : "";
        Cpf = _dadosAssociado.getCpf();
        Nome = _dadosAssociado.getNome();
        Telefone = _dadosAssociado.getTelefone();
        Email = _dadosAssociado.getEmail();
        referencia = txtReferencia.getText().toString();

        if (TextUtils.isEmpty(Placa) || TextUtils.equals("Selecione...", Placa)){
            Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo PLACA", Toast.LENGTH_LONG).show();
            valido = false;
        }else if (EnderecoOrigem == null){
            Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo LOCALIZAÇÃO", Toast.LENGTH_LONG).show();
            valido = false;
        }else if (latitude != 0.0 && longitude != 0.0){
            if(TextUtils.isEmpty(referencia)){
                Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo REFERÊNCIA", Toast.LENGTH_LONG).show();
                valido = false;
            }else if(TextUtils.isEmpty(CausaAssistencia)){
                Toast.makeText(getActivity().getBaseContext(), "Favor selecionar uma CAUSA", Toast.LENGTH_LONG).show();
                valido = false;
            }else if(TextUtils.isEmpty(ServicoDesejado)){
                Toast.makeText(getActivity().getBaseContext(), "Favor selecionar um SERVIÇO", Toast.LENGTH_LONG).show();
                valido = false;
            }
            else if(TextUtils.isEmpty(EspecialidadeServicoDesejado)){
                Toast.makeText(getActivity().getBaseContext(), "Favor selecionar uma Especialidade do Serviço", Toast.LENGTH_LONG).show();
                valido = false;
            }else {
                valido = true;
            }
        }else{
            Toast.makeText(getActivity().getBaseContext(), "Favor buscar sua localização no MAPA", Toast.LENGTH_LONG).show();
            valido = false;
        }

        return valido;
    }


    /**
     * Must run only after validarCampos returned true. It reads VeiculoSelecionado, EnderecoOrigem
     * and Telefone without null checks and relies on the fields that validarCampos filled.
     */
    private void enviarAssistencia24h() {

        ClasseAssistencia24h assistencia24h = new ClasseAssistencia24h();

        // Fixed policy and product codes are sent with every request, whatever association or
        // vehicle is chosen.
        assistencia24h.setCodApolice("062.020M0000032341");
        assistencia24h.setCodProduto("062.020M");
        assistencia24h.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
        assistencia24h.setCpfAssociado(Cpf);
        assistencia24h.setEmailAssociado(Email);

        // The area code is the first two characters after removing "(". For example, "(11)
        // 98765-4321" becomes "11) 98765-4321" and then "11". The phone must have at least two
        // characters after that removal, or substring throws.
        String ddd = Telefone.replace("(", "").substring(0,2);
        assistencia24h.setDDDTelefoneAssociado(ddd);
        assistencia24h.setTelefoneAssociado(Telefone);
        assistencia24h.setNomeAssociado(Nome);
        assistencia24h.setCodCausaAssistencia(CodCausaAssistencia);

        assistencia24h.setCausaAssistencia(CausaAssistencia);
        assistencia24h.setCodServicoDesejado(CodServicoDesejado);
        assistencia24h.setServicoDesejado(ServicoDesejado);
        assistencia24h.setCodEspecialidadeServicoDesejado(CodEspecialidadeServicoDesejado);
        assistencia24h.setEspecialidadeServicoDesejado(EspecialidadeServicoDesejado);

        assistencia24h.setMarcaVeiculoAssociado(VeiculoSelecionado.getMarca());
        assistencia24h.setModeloVeiculoAssociado(VeiculoSelecionado.getModelo());
        assistencia24h.setCorVeiculoAssociado(VeiculoSelecionado.getCor());
        assistencia24h.setChassiVeiculoAssociado(VeiculoSelecionado.getChassi());
        assistencia24h.setPlacaVeiculoAssociado(Placa);

        // Fuel and transmission codes are fixed literals, not taken from the chosen vehicle.
        assistencia24h.setCodCombustivelVeiculoAssociado("1");
        assistencia24h.setCodTransmissaoVeiculoAssociado("0");

        assistencia24h.setLatitude(latitude);
        assistencia24h.setLongitude(longitude);

        assistencia24h.setEstadoAssociado(EnderecoOrigem.getEstados());
        assistencia24h.setCidadeAssociado(EnderecoOrigem.getCidade());
        assistencia24h.setBairroAssociado(EnderecoOrigem.getBairro());
        assistencia24h.setEnderecoAssociado(EnderecoOrigem.getLogradouro());
        assistencia24h.setNumeroAssociado(EnderecoOrigem.getNumero());
        assistencia24h.setComplementoAssociado("");
        assistencia24h.setReferenciaAssociado(referencia);

        // The association's assistance e-mail is used both as the sender and as the only copy
        // address.
        String [] listaCopias = {globals.consultarDadosAssociacao().getEmailAssistencia()};

        // The body is assembled as text with single-quoted keys: an object holding the
        // Gson-serialized request under Assistencia24h, the sender under Remetente and the copy
        // list under Copias.
        String corpoPost = "{'Assistencia24h' : " + gson.toJson(assistencia24h)
                + ",'Remetente':'" + globals.consultarDadosAssociacao().getEmailAssistencia()
                + "','Copias': " + gson.toJson(listaCopias)
                + "}";

        // The dialog stays open until retornoRepositorio dismisses it; the fragment stays
        // registered on the bus from onCreate to onDestroy, paused or not.
        progress.show();
        // The call only hands the body to the repository. The outcome comes back later as an
        // AssistenciaEvento on the bus, handled by retornoRepositorio.
        AssociacaoRepositorio.AssociacaoRepositorio(getActivity().getBaseContext()).enviarAssistencia24h(corpoPost);
        Toast.makeText(getActivity().getBaseContext(), "Enviando solicitação. Aguarde!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is subscribed to the bus from onCreate to onDestroy, so a reply posted
        // while paused is still delivered here.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery, so a reply that arrives after the fragment is
        // destroyed no longer reaches retornoRepositorio.
        BusProvider.getInstance().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the map activity carries an address. Any other code, including a
        // cancel, keeps the previous location and coordinates.
        if (resultCode == 1){

            // The "endereco" extra is a JSON string that Gson turns into a ClasseEndereco. The
            // address's own latitude and longitude then become the coordinates that validarCampos
            // checks.
            String endereco = data.getStringExtra("endereco");
            EnderecoOrigem = gson.fromJson(endereco, ClasseEndereco.class);

            latitude = EnderecoOrigem.getLatitude();
            longitude = EnderecoOrigem.getLongitude();

            this.txtLocalizacao.setText(EnderecoOrigem.getLogradouro()+", " + EnderecoOrigem.getNumero()+" - "
                    + EnderecoOrigem.getBairro()+ " - " + EnderecoOrigem.getCidade()+ "/" + EnderecoOrigem.getEstados()+ " - CEP: "+ EnderecoOrigem.getCep());
        }
    }


    /**
     * Otto calls this for each AssistenciaEvento posted on the bus while the fragment is
     * registered. The dialog is dismissed first, so it closes whether the send succeeded or
     * failed.
     */
    @Subscribe
    public void retornoRepositorio(AssistenciaEvento assistenciaEvento){
        try{
            progress.dismiss();
            // A null error message means the request reached the server, and the reply's "Sucesso"
            // member decides the outcome. A JSON null there is reported as a failed send.
            if (assistenciaEvento.mensagemErro == null){

                final JsonElement jsonElement = assistenciaEvento.retornoAssistencia24h.get("Sucesso");
                if (jsonElement.isJsonNull()) {
                    Toast.makeText(getActivity().getBaseContext(), "Falha ao enviar solicitacao de Assistencia.! Favor entrar em contato via telefone.", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getActivity().getBaseContext(), "Solicitaçao enviada com sucesso!!", Toast.LENGTH_LONG).show();
                    limparTela();
                    // The form is cleared before the host changes page, so the next request starts
                    // from the placeholders.
                    assistenciaListner.alterarPagina();
                }
            }else{
                Toast.makeText(getActivity().getBaseContext(), assistenciaEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(getActivity().getBaseContext(), "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The value fields are cleared directly as well, because the spinner listeners run only when
     * the new selections are delivered. EnderecoOrigem, the coordinates and the reference text are
     * kept for the next request.
     */
    public void limparTela(){

        VeiculoSelecionado = null;
        campoCpfProprietario.setText("...");
        campoTelefoneProprietario.setText("...");
        campoVeiculoProprietario.setText("...");
        spinnerPlacas.setSelection(0);
        spinnerCausa.setSelection(0);
        spinnerServico.setSelection(0);
        spinnerEspecialidades.setSelection(0);

        CausaAssistencia = CodCausaAssistencia = "";
        ServicoDesejado = CodServicoDesejado = "";
        EspecialidadeServicoDesejado = CodEspecialidadeServicoDesejado = "";

    }


    /**
     * Implemented by the hosting activity and called only after the server confirms a successful
     * send.
     */
    public interface AssistenciaListner{
        void alterarPagina();
    }
}
