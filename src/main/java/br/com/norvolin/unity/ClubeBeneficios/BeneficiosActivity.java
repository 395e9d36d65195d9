/*
 * Lists the benefit categories of the user's default association and opens ListaBeneficiosActivity
 * for the tapped one. onCreate binds the views, registers on the event bus, asks the repository
 * for the categories and shows a spinner. The answer comes later as a CategoriaBeneficioEvento in
 * retornoRepositorio, which parses the JSON into _listaCategoriasBeneficio and calls montarLista
 * to attach an adapter. The click listener reads that same list by position.
 */
package br.com.norvolin.unity.ClubeBeneficios;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterListaCategorias;
import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.Evento.CategoriaBeneficioEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseCategoriaBeneficio;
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

import java.util.Arrays;
import java.util.List;

public class BeneficiosActivity extends ActionBarActivity {
    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    /**
     * Found with findViewById in onCreate rather than injected, so it is set only after
     * setContentView.
     */
    ListView listaCategoriasBeneficios;
    /**
     * Null until a successful reply; before that the list has no adapter and so no rows to tap.
     */
    List<ClasseCategoriaBeneficio> _listaCategoriasBeneficio;
    ProgressDialog progress;
    Gson gson = new Gson();
    Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficios);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_clubebeneficio);
        ConnectAppAnalytics.sendScreenName("ClubeDeBeneficios");

        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);

        if (globals.consultarDadosUser() != null){
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
        }else{
            txtNomeUsuarioBoasVindas.setText("visitante.");
        }

        // Registered from here until onDestroy, before the request, so a reply that comes while the
        // screen is paused is still delivered.
        BusProvider.getInstance().register(this);
        // Its return value is unused here; the categories arrive through the bus in
        // retornoRepositorio.
        AssociacaoRepositorio.AssociacaoRepositorio(this).consularCategoriasBeneficio(globals.consultarCodigoAssociacaoPadrao());//CONSULTA WEBSERVICE
        progress.show();

        listaCategoriasBeneficios = (ListView) findViewById(R.id.ListaCategoriasBeneficios);


        listaCategoriasBeneficios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {

                    Intent listaBeneficios = new Intent(getBaseContext(), ListaBeneficiosActivity.class);
                    // position indexes the same list given to the adapter, so the third row on
                    // screen maps to element 2 here.
                    ClasseCategoriaBeneficio categoriaBeneficio = _listaCategoriasBeneficio.get(position);
                    // ListaBeneficiosActivity reads this category back under
                    // "CategoriaBeneficios", so both sides must use the same key.
                    listaBeneficios.putExtra("CategoriaBeneficios", categoriaBeneficio);
                    startActivity(listaBeneficios);


                } catch (Exception ex) {
                    Toast.makeText(BeneficiosActivity.this, "Falha ao acessar lista: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep holding this finished
        // activity and calling it.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void retornoRepositorio(CategoriaBeneficioEvento categoriaBeneficioEvento) {
        try {
            progress.dismiss();
            if (categoriaBeneficioEvento.mensagemErro == null) {
                JsonElement retorno = categoriaBeneficioEvento.retornoCategorias.get("ListaCategoriasBeneficio");
                if (retorno == null || retorno.isJsonNull()) {
                    Toast.makeText(getBaseContext(), "Servidor não retornou nenhuma informação. Tente novamente por favor!", Toast.LENGTH_SHORT).show();
                } else {
                    // Arrays.asList wraps the parsed array in a fixed-size list, so elements can
                    // be read or replaced but not added or removed.
                    _listaCategoriasBeneficio = Arrays.asList(gson.fromJson(retorno, ClasseCategoriaBeneficio[].class));
                    montarLista();
                }
            } else {
                Toast.makeText(BeneficiosActivity.this, categoriaBeneficioEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        }
        //*****MOSTRAR EXCEÇÕES ************///
        catch (Exception e) {
            Toast.makeText(BeneficiosActivity.this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    //***************MONTAR LISTA ***********///
    public void montarLista() {
        // Builds a new adapter over the current list each time a reply arrives, replacing any
        // earlier one on the ListView.
        try {
            adapterListaCategorias adapterListCategoriasBeneficio = new adapterListaCategorias(this, _listaCategoriasBeneficio);
            listaCategoriasBeneficios.setAdapter(adapterListCategoriasBeneficio);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "Ocorreu um erro ao montar lista: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
