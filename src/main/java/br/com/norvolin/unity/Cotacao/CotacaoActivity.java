/*
 * Runs a quote request screen where the user gives CPF or CNPJ, name, phone and e-mail, taps a
 * vehicle type and types brand, model and model year. onCreate binds the views, fills the personal
 * fields from the user data held by Globals and registers on the Otto bus. The send button runs
 * validarCampos, which copies the texts into the string fields, then enviarCotacao, which builds
 * the body from them and shows a spinner. retornoRepositorio receives the CotacaoEvento reply,
 * hides the spinner and closes the screen on success.
 */
package br.com.norvolin.unity.Cotacao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.Evento.CotacaoEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.ObjetoDominio.ClasseCotacao;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

public class CotacaoActivity extends ActionBarActivity
{
    /**
     * Bound fields are package-private so the injector in this package can assign them; they are
     * null until ButterKnife.inject runs.
     */
    @InjectView(R.id.minhatoolbar) Toolbar toolbar;
    @InjectView(R.id.txtTituloActivity) TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas) TextView txtNomeUsuarioBoasVindas;

    @InjectView(R.id.botaoCarro) ImageView botaoCarro;
    @InjectView(R.id.labelCarro) TextView labelCarro;

    @InjectView(R.id.botaoCaminhao) ImageView botaoCaminhao;
    @InjectView(R.id.labelCaminhao) TextView labelCaminhao;

    @InjectView(R.id.botaoMoto) ImageView botaoMoto;
    @InjectView(R.id.labelMoto) TextView labelMoto;

    @InjectView(R.id.txtCpfUsuario) EditText txtCpfUsuario;
    @InjectView(R.id.txtNomeUsuario) EditText txtNomeUsuario;
    @InjectView(R.id.txtTelefoneUsuario) EditText txtTelefoneUsuario;
    @InjectView(R.id.txtEmailUsuario) EditText txtEmailUsuario;
    @InjectView(R.id.txtMarca) EditText txtMarca;
    @InjectView(R.id.txtModelo) EditText txtModelo;
    @InjectView(R.id.txtAnoModelo) EditText txtAnoModelo;

    ProgressDialog progress;
    Gson gson;
    Globals globals;
    /**
     * The text values are refreshed by validarCampos on each send attempt; tipoVeiculo is set only
     * by the three vehicle buttons and stays null until one is tapped.
     */
    String cpf, nome, telefone, email, tipoVeiculo, marcaVeiculo, modeloVeiculo, anoModelo;
    /**
     * Becomes true only when carregarListaTela finds stored user data, and is sent with the quote.
     */
    boolean usuarioAssociado;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cotacao);
        // Must follow setContentView, because the views are looked up in the layout just set;
        // without it every field below is null and the next lines throw.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_cotacao);
        ConnectAppAnalytics.sendScreenName("CotacaoOnLine");

        progress = new ProgressDialog(this);
        progress.setMessage("Enviando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);
        gson = new Gson();

        txtCpfUsuario.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtAnoModelo.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtTelefoneUsuario.setInputType(InputType.TYPE_CLASS_PHONE);
        txtEmailUsuario.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // Filled once, when the screen is created, so what the user types in the CPF, name, phone
        // and e-mail fields stays when the screen returns from the background.
        carregarListaTela();
        // Registered from here until onDestroy, so a reply that arrives while the screen is
        // paused is still delivered to retornoRepositorio.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus keeps a reference to the
        // destroyed screen and may deliver replies to it.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * With stored user data, fills the four personal fields, locks CPF and name against editing
     * and greets the user by first name; without it greets a visitor and leaves both fields
     * editable. Any exception ends in the failure toast, possibly after some fields were already
     * filled.
     */
    public void carregarListaTela()
    {
        try
        {
            ClasseAssociado associado = globals.consultarDadosUser();

            if (associado != null)
            {
                txtCpfUsuario.setText(associado.getCpf());
                txtNomeUsuario.setText(associado.getNome());
                txtTelefoneUsuario.setText(associado.getTelefone());
                txtEmailUsuario.setText(associado.getEmail());
                usuarioAssociado = true;
                // Reads the user data a second time and keeps the text before the first space; for
                // example, Fulano de Tal gives Fulano, and a name with no space is shown whole.
                txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
                txtCpfUsuario.setEnabled(false);
                txtNomeUsuario.setEnabled(false);
            }
            else
            {
                txtNomeUsuarioBoasVindas.setText("visitante!");
                txtCpfUsuario.setEnabled(true);
                txtNomeUsuario.setEnabled(true);
            }

        }
        catch (Exception e)
        {
            Toast.makeText(this, "Falha ao carregar dados do servidor!", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.botaoEnviarCotacao)
    public void botaoEnviarCotacaoClick()
    {
        if (validarCampos())
            enviarCotacao();
    }

    /**
     * Copies all seven texts into the string fields first, even when a check fails, then checks
     * them in screen order and stops at the first problem with one toast. E-mail is read but not
     * checked, so it may be sent empty.
     */
    public boolean validarCampos()
    {
        boolean valido = false;
        cpf = txtCpfUsuario.getText().toString();
        nome = txtNomeUsuario.getText().toString();
        telefone = txtTelefoneUsuario.getText().toString();
        email = txtEmailUsuario.getText().toString();
        marcaVeiculo = txtMarca.getText().toString();
        modeloVeiculo = txtModelo.getText().toString();
        anoModelo = txtAnoModelo.getText().toString();

        if (TextUtils.isEmpty(cpf))
        {
            Toast.makeText(this, "Favor preencher o campo CPF", Toast.LENGTH_SHORT).show();
            return valido;
        }
        else if (!Globals.cpfValido(cpf) && !Globals.cnpjValido(cpf))
        {
            Toast.makeText(this, "Favor conferir o CPF/CNPJ informado!", Toast.LENGTH_SHORT).show();
            return valido;
        }
        else if (TextUtils.isEmpty(nome))
        {
            Toast.makeText(this, "Favor preencher o campo NOME", Toast.LENGTH_SHORT).show();
            return valido;
        }
        else if (TextUtils.isEmpty(telefone))
        {
            Toast.makeText(this, "Favor preencher o campo TELEFONE", Toast.LENGTH_SHORT).show();
            return valido;
        }
        else if (TextUtils.isEmpty(tipoVeiculo))
        {
            Toast.makeText(this, "Favor selecionar o TIPO do veículo", Toast.LENGTH_SHORT).show();
            return valido;
        }
        else if (TextUtils.isEmpty(marcaVeiculo) || marcaVeiculo.contains("Selecione..."))
        {
            Toast.makeText(this, "Favor selecionar a MARCA do veículo", Toast.LENGTH_SHORT).show();
            return valido;
        }
        else if (TextUtils.isEmpty(modeloVeiculo))
        {
            Toast.makeText(this, "Favor preencher o campo MODELO VEICULO", Toast.LENGTH_SHORT).show();
            return valido;
        }
        else if (TextUtils.isEmpty(anoModelo))
        {
            Toast.makeText(this, "Favor preencher o campo ANO MODELO", Toast.LENGTH_SHORT).show();
            return valido;
        }
        return true;
    }

    /**
     * Depends on validarCampos having just filled the string fields, which is why
     * botaoEnviarCotacaoClick calls it only after a true result.
     */
    private void enviarCotacao()
    {
        try
        {
            ClasseCotacao cotacao = new ClasseCotacao();
            cotacao.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            cotacao.setUsuarioAssociado(usuarioAssociado);
            cotacao.setCpfAssociado(cpf);
            cotacao.setEmailAssociado(email);
            cotacao.setTelefoneAssociado(telefone);
            cotacao.setNomeAssociado(nome);
            cotacao.setTipoVeiculo(tipoVeiculo);
            cotacao.setMarcaVeiculo(marcaVeiculo);
            cotacao.setModeloVeiculo(modeloVeiculo);
            cotacao.setAnoVeiculo(anoModelo);

            // One-element array holding the association's quote e-mail, so Gson writes Copias as a
            // JSON array with one string.
            String[] listaCopias = {globals.consultarDadosAssociacao().getEmailCotacao()};

            // The body has three members: Cotacao holds the serialized ClasseCotacao, Remetente
            // the same quote e-mail as a string, and Copias the array above, with keys written in
            // single quotes.
            String corpoPost = "{'Cotacao' : " + gson.toJson(cotacao) + ",'Remetente':'" + globals.consultarDadosAssociacao().getEmailCotacao() + "'," + "'Copias':" + gson.toJson(listaCopias) + "}";

            // The spinner is shown before the request starts and is dismissed in
            // retornoRepositorio, or in the catch below when the request throws.
            progress.show();

            AssociacaoRepositorio.AssociacaoRepositorio(this).enviarCotacao(corpoPost);
        }
        catch (Exception e)
        {
            // Hides the spinner shown above; the exception message is appended directly after the
            // fixed text.
            progress.dismiss();
            Toast.makeText(getBaseContext(), "Falha ao enviar cotação!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void retornoRepositorio(CotacaoEvento cotacaoEvento)
    {
        try
        {
            progress.dismiss();

            // A null mensagemErro is taken as a reply with content; otherwise the error text is
            // shown and the screen stays open for another attempt.
            if (cotacaoEvento.mensagemErro == null)
            {
                JsonElement jsonElement = cotacaoEvento.retornoCotacao.get("Sucesso");

                // Only a JSON null under Sucesso asks the user to retry; any other value,
                // including false, counts as success and closes the screen. If the lookup itself
                // yields null, this call throws and the catch below shows the generic failure
                // toast.
                if (jsonElement.isJsonNull())
                {
                    Toast.makeText(getBaseContext(), "Servidor não retornou nenhuma informação. Tente novamente por favor!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getBaseContext(), "Solicitaçao enviada com sucesso!!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            else
            {
                Toast.makeText(this, cotacaoEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each vehicle button sets tipoVeiculo to its own word, marks itself selected and shows its
     * label, and clears the other two; INVISIBLE keeps the hidden labels' space so the row does
     * not shift.
     */
    @OnClick(R.id.botaoCarro)
    public void botaoCarro()
    {
        tipoVeiculo = "Carro";
        botaoCarro.setSelected(true);
        labelCarro.setVisibility(View.VISIBLE);
        botaoCaminhao.setSelected(false);
        labelCaminhao.setVisibility(View.INVISIBLE);
        botaoMoto.setSelected(false);
        labelMoto.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.botaoCaminhao)
    public void botaoCaminhao()
    {
        tipoVeiculo = "Caminhao";
        botaoCarro.setSelected(false);
        labelCarro.setVisibility(View.INVISIBLE);
        botaoCaminhao.setSelected(true);
        labelCaminhao.setVisibility(View.VISIBLE);
        botaoMoto.setSelected(false);
        labelMoto.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.botaoMoto)
    public void botaoMoto()
    {
        tipoVeiculo = "Moto";
        botaoCarro.setSelected(false);
        labelCarro.setVisibility(View.INVISIBLE);
        botaoCaminhao.setSelected(false);
        labelCaminhao.setVisibility(View.INVISIBLE);
        botaoMoto.setSelected(true);
        labelMoto.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the screen without sending; typed data is discarded.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar()
    {
        finish();
    }

    /**
     * Returning true makes the inflated menu_activitys menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
