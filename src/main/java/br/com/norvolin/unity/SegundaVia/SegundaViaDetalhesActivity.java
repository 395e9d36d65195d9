/*
 * Shows one invoice received in the intent extra "Fatura" and lets the user copy its typeable
 * line, open its URL in a custom tab, or e-mail it. onCreate injects the views, greets the user by
 * first name, prepares a progress dialog, registers on the event bus, then fills the screen
 * through montarDadosTela. Sending an e-mail builds a single-quoted JSON-style body, shows the
 * dialog and passes the body to the repository. The reply comes back on the bus as a FaturaEvento
 * to retornoRepositorio, which closes the dialog and reports the result in a toast.
 */
package br.com.norvolin.unity.SegundaVia;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.Evento.FaturaEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseFaturas;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.FormataData;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

public class SegundaViaDetalhesActivity extends ActionBarActivity {

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtDataVencimento)
    TextView txtDataVencimento;

    @InjectView(R.id.txtValor)
    TextView txtValor;

    @InjectView(R.id.txtCodigoBarras)
    TextView txtCodigoBarras;

    @InjectView(R.id.botaoCopiarCodigo)
    Button botaoCopiarCodigo;

    @InjectView(R.id.txtStatus)
    TextView txtStatus;

    /**
     * An EditText, so the user can change the pre-filled address; botaoEnviarEmail reads its
     * current text.
     */
    @InjectView(R.id.txtEmailDestino)
    EditText txtEmailDestino;

    @InjectView(R.id.txtPlacas)
    TextView txtPlacas;

    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    ProgressDialog progress;

    /**
     * Set from the intent in onCreate and read by every button handler.
     */
    ClasseFaturas fatura;
    Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segunda_via_detalhes);
        // Must come after setContentView, because the views are found in the inflated layout, and
        // before any view field is used below.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_segundavia);
        ConnectAppAnalytics.sendScreenName("SegundaViaDetalhes");

        globals = new Globals(this);

        // Keeps only the text before the first space: "First Last" gives "First", and a name with
        // no space is shown whole.
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);

        progress = new ProgressDialog(this);
        progress.setMessage("Enviando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Registered from here until onDestroy, so an e-mail reply that arrives while the screen
        // is paused is still delivered.
        BusProvider.getInstance().register(this);

        // A wrong-typed extra fails the cast and is shown here with the exception message; a null
        // fatura instead reaches montarDadosTela, whose own catch shows its generic message.
        try {
            fatura = (ClasseFaturas) getIntent().getSerializableExtra("Fatura");
            montarDadosTela();

        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void montarDadosTela() {
        try {
            txtDataVencimento.setText(FormataData.formataData(fatura.getData_vencimento()));
            txtValor.setText(fatura.getValor());
            txtCodigoBarras.setText(fatura.getLinha_digitavel());
            txtStatus.setText(fatura.getDescricao_situacao());

            // "ABERTO" shows red, "BAIXADO" green, and any other value orange; TextUtils.equals
            // accepts null, so a null status also gets orange instead of throwing.
            if (TextUtils.equals(fatura.getDescricao_situacao(), "ABERTO")) {
                txtStatus.setTextColor(Color.RED);
            } else if (TextUtils.equals(fatura.getDescricao_situacao(), "BAIXADO")) {
                txtStatus.setTextColor(Color.GREEN);
            } else {
                txtStatus.setTextColor(getResources().getColor(R.color.orange));
            }

            // Pre-fills the destination with the logged-in user's e-mail, not a value taken from
            // the invoice.
            String emailAssociado = globals.consultarDadosUser().getEmail();
            txtEmailDestino.setText(emailAssociado);
            txtPlacas.setText(fatura.getPlacas());
        } catch (Exception ex) {
            // A failure keeps whatever fields were set before it and shows one generic toast.
            Toast.makeText(getBaseContext(), "Ocorreu uma falha", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this, FaturaEvento posts no longer reach
        // this instance.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void retornoRepositorio(FaturaEvento event) {
        try {
            progress.dismiss();
            if (event.mensagemErro == null) {
                JsonElement envioEmail = event.retornoFatura.get("EnvioEmail");

                JsonElement retornoErro =
                        event.retornoFatura.get("RetornoErro").getAsJsonObject().get("retornoErro");

                // Precedence: both null means no information; otherwise a non-empty EnvioEmail
                // message wins over the error text, which is shown when EnvioEmail is null or empty.
                if (retornoErro.isJsonNull() && envioEmail.isJsonNull()) {
                    Toast.makeText(getBaseContext(), "Servidor não retornou nenhuma informação." +
                            " Tente novamente por favor!", Toast.LENGTH_SHORT).show();

                } else if (!envioEmail.isJsonNull() && !envioEmail.getAsString().isEmpty()) {
                    Toast.makeText(getBaseContext(), envioEmail.getAsString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext(), retornoErro.getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, event.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a " +
                    "nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @OnClick(R.id.botaoCopiarCodigo)
    public void botaoCopiarCodigo() {

        ClipboardManager clipboard =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the typeable line from fatura rather than the on-screen text; both come from the
        // same getter in montarDadosTela.
        clipboard.setText(fatura.getLinha_digitavel());

        Toast.makeText(this, "Código de barras copiado: " + fatura.getLinha_digitavel(), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.botaoVisualizarFatura)
    public void botaoVisualizarFatura() {

        String linkFatura = fatura.getUrl();
        // When the URL field contains this text, it is shown as the failure reason and nothing is
        // opened.
        if (linkFatura.contains("Prorrogação Expirada")) {
            Toast.makeText(this, "Falha ao visualizar fatura. \nMotivo: " + fatura.getUrl(), Toast.LENGTH_SHORT).show();
        } else {

            // Chrome Custom Tabs
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.primary_background_toolbar));
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // Opens in a custom tab with the app's toolbar colour and the page title shown.
            customTabsIntent.launchUrl(this, Uri.parse(linkFatura));

        }
    }

    @OnClick(R.id.botaoEnviarEmailFatura)
    public void botaoEnviarEmail() {
        // Uses the field's current, possibly edited, text rather than the user record.
        String emailDestino = txtEmailDestino.getText().toString();

        String cpfAssociado = globals.consultarDadosUser().getCpf();
        String linhaDigitavel = fatura.getLinha_digitavel();
        String dataVencimento = FormataData.formataData(fatura.getData_vencimento());
        String valor = fatura.getValor();
        String linkFatura = fatura.getUrl();

        // Invoice data is checked before the address, so missing invoice data is reported even
        // when the address is also empty.
        if (TextUtils.isEmpty(cpfAssociado)
                || TextUtils.isEmpty(linhaDigitavel)
                || TextUtils.isEmpty(dataVencimento)
                || TextUtils.isEmpty(valor)) {
            Toast.makeText(this, "Alguns dados da fatura não foram carregados corretamente. " +
                    "Favor gerar um novo boleto para continuar!", Toast.LENGTH_SHORT).show();
        } else if (fatura == null || TextUtils.isEmpty(emailDestino)) {
            Toast.makeText(this, "Favor informar um email de destino", Toast.LENGTH_SHORT).show();
        } else {
            // Only emailDestino, the field the user can edit, goes through escaparJson. valor gets
            // an "R$ " prefix, so "150,00" becomes 'R$ 150,00', and codigoAssociacao is written
            // unquoted.
            String corpoPost =
                    "{'emailDestino':'" + escaparJson(emailDestino) + "', " +
                            "'cpfAssociado':'" + cpfAssociado + "', " +
                            "'dataVencimento': '" + dataVencimento + "', " +
                            "'valor': 'R$ " + valor + "', " +
                            "'linhaDigitavel': '" + linhaDigitavel + "', " +
                            "'urlfatura': '" + linkFatura + "'," +
                            "'remetente': '" + globals.consultarDadosAssociacao().getEmailSegundaViaFatura() + "', " +
                            "'codigoAssociacao': " + globals.consultarCodigoAssociacaoPadrao() + "}";

            // Stays visible until retornoRepositorio receives the reply event and dismisses it.
            progress.show();
            AssociacaoRepositorio.AssociacaoRepositorio(this).enviarEmailFatura(corpoPost);
        }
    }

    // Escapes backslashes and single quotes for the single-quoted JSON body
    private static String escaparJson(String valor) {
        // Null input is returned as null.
        if (valor == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // is not doubled again: it's becomes it\'s, and a\b becomes a\\b.
        return valor.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles no menu item itself and leaves every selection to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
