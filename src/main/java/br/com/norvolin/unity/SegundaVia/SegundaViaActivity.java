/*
 * Loads the user's invoice list for this screen and opens a detail screen for the invoice the user
 * picks. onCreate fills the header from Globals, builds a JSON body from the stored login,
 * password and default association code, and registers on the bus. When those values are present,
 * it also asks AssociacaoRepositorio for the list while a spinner shows. The reply arrives in
 * retornoRepositorio as a FaturaEvento; Gson parses its "ListaFaturas" array into _listaFaturas,
 * which is then shown through adapterListaFaturas. Tapping a row passes that ClasseFaturas to
 * SegundaViaDetalhesActivity under "Fatura".
 */
package br.com.norvolin.unity.SegundaVia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterListaFaturas;
import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.Evento.FaturaEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseFaturas;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class SegundaViaActivity extends ActionBarActivity {

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    Globals globals;
    ProgressDialog progress;
    Gson gson = new Gson();
    ListView listViewFaturas;
    /**
     * Stays null until the first reply that carries a list. retornoRepositorio uses that null to
     * tell its own reply from later ones, and the row click reads invoices from it by position.
     */
    List<ClasseFaturas> _listaFaturas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segunda_via);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);

        txtTituloActivity.setText(R.string.titulo_activity_segundavia);

        ConnectAppAnalytics.sendScreenName("SegundaViaFatura");

        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);
        // Shows only the text before the first space of the stored user name.
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);

        String login = globals.consultarLogin();
        String senha = globals.consultarSenha();
        int codigoAssociacao = globals.consultarCodigoAssociacaoPadrao();

        // monta o JSON com escape dos valores
        JsonObject corpo = new JsonObject();
        corpo.addProperty("login", login);
        corpo.addProperty("senha", senha);
        corpo.addProperty("codigoAssociacao", codigoAssociacao);
        String corpoPost = corpo.toString();

        // Registered from here, before the request, until onDestroy, so a reply that arrives while
        // the screen is paused is still delivered.
        BusProvider.getInstance().register(this);

        // TextUtils.isEmpty treats both null and "" as empty. An empty login or password, or a
        // negative association code, skips the request, so the spinner is never shown and the list
        // stays empty.
        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(senha) && codigoAssociacao >= 0){
            // The reply comes back as a FaturaEvento on the bus.
            AssociacaoRepositorio.AssociacaoRepositorio(this).consultarSegundaViaFatura(corpoPost);
            // The spinner is closed again in retornoRepositorio when the reply arrives.
            progress.show();
        }else{
            Toast.makeText(this, "Falha ao acessar lista. Efetue um novo login na área do associado para continuar! ", Toast.LENGTH_SHORT).show();
        }

        // Looked up directly rather than bound by ButterKnife; montarLista later sets its adapter.
        listViewFaturas = (ListView) findViewById(R.id.listaFaturas);

        listViewFaturas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intentDetalhes = new Intent(getBaseContext(), SegundaViaDetalhesActivity.class);
                    // The adapter is built from _listaFaturas, so the clicked position indexes
                    // that same list.
                    final ClasseFaturas fatura = _listaFaturas.get(position);
                    intentDetalhes.putExtra("Fatura", fatura);
                    startActivity(intentDetalhes);
                } catch (Exception e) {
                    Toast.makeText(SegundaViaActivity.this, "Falha ao acessar lista: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void retornoRepositorio(FaturaEvento faturaEvento){
        // The detail screen's e-mail reply is a FaturaEvento too, and reaches this screen while it
        // stays registered under the detail. A detail opens only from a loaded list, so once the
        // list is loaded a reply is not this screen's.
        if (_listaFaturas != null){
            return;
        }
        try{
            // The spinner is dismissed before any branch, so it closes on success, on an empty
            // result and on an error message alike.
            progress.dismiss();
            if (faturaEvento.mensagemErro == null){
                final JsonElement jsonElement = faturaEvento.retornoFatura.get("ListaFaturas");
                // A missing or JSON-null "ListaFaturas" means there are no invoices; _listaFaturas
                // stays null, so a later reply is still accepted.
                if (jsonElement == null || jsonElement.isJsonNull()) {
                    Toast.makeText(getBaseContext(), "Nenhum registro encontrado!", Toast.LENGTH_SHORT).show();
                }else{
                    // Arrays.asList gives a fixed-size list backed by the array that Gson parsed.
                    _listaFaturas =  Arrays.asList(gson.fromJson(jsonElement, ClasseFaturas[].class));
                    montarLista();
                }
            }else{
                Toast.makeText(SegundaViaActivity.this, faturaEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            // Exceptions such as a Gson parse error end here, and the user sees a generic message.
            Toast.makeText(SegundaViaActivity.this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    public void montarLista() {
        try {
            // A new adapter is created and set on every call, rather than updating an existing
            // one.
            adapterListaFaturas adapter = new adapterListaFaturas(this, _listaFaturas);
            listViewFaturas.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "Ocorreu um erro ao montar lista: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar(){
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
