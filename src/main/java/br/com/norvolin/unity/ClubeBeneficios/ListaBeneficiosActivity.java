/*
 * Shows the benefits of one category and opens BeneficioDetalheActivity for the tapped one. The
 * category comes from the intent: its name becomes the title, and its id goes to the repository
 * with the default association code. The reply comes as a BeneficioEvento in retornoRepositorio,
 * is parsed into ListaBeneficios, and montarLista hands it to an adapter. The click listener reads
 * that same list by position.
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

import br.com.norvolin.unity.Adapters.adapterListaBeneficios;
import br.com.norvolin.unity.Evento.BeneficioEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseBeneficio;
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

public class ListaBeneficiosActivity extends ActionBarActivity {

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.ListBeneficios)
    ListView listViewBeneficios;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    /**
     * Null until a successful reply; before that the list has no adapter and so no rows to tap.
     */
    List<ClasseBeneficio> ListaBeneficios;
    ProgressDialog progress;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_beneficios);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);


        // Read under the key BeneficiosActivity uses when it starts this screen; its name and id
        // drive the title and the request below.
        ClasseCategoriaBeneficio categoriaBeneficio = (ClasseCategoriaBeneficio) getIntent().getSerializableExtra("CategoriaBeneficios");
        txtTituloActivity.setText(categoriaBeneficio.getCategoria());

        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        Globals globals = new Globals(this);

        if (globals.consultarDadosUser() != null){
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
        }else{
            txtNomeUsuarioBoasVindas.setText("visitante.");
        }

        // Registered from here until onDestroy, before the request, so a reply that comes while the
        // screen is paused is still delivered.
        BusProvider.getInstance().register(this);
        // The request needs both the association code and this category's id; its return value is
        // unused, and the benefits arrive through the bus.
        AssociacaoRepositorio.AssociacaoRepositorio(this).consularBeneficiosPorCategoria(globals.consultarCodigoAssociacaoPadrao(), categoriaBeneficio.getIdCategoria());//CONSULTA WEBSERVICE

        progress.show();

        listViewBeneficios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent detalheBeneficio = new Intent(ListaBeneficiosActivity.this, BeneficioDetalheActivity.class);
                ClasseBeneficio ben = ListaBeneficios.get(position);
                // BeneficioDetalheActivity reads the benefit back under "Beneficio"; the key must
                // match on both sides.
                detalheBeneficio.putExtra("Beneficio", ben);
                startActivity(detalheBeneficio);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering to this screen once it
        // is destroyed.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void retornoRepositorio(BeneficioEvento beneficioEvento) {
        try {
            progress.dismiss();
            if(beneficioEvento.mensagemErro == null) {
                JsonElement retorno = beneficioEvento.retornoBeneficio.get("ListaBeneficios");
                if (retorno == null || retorno.isJsonNull()) {
                    Toast.makeText(getBaseContext(), "Servidor não retornou nenhuma informação. Tente novamente por favor!", Toast.LENGTH_SHORT).show();
                } else {
                    // The parsed array is wrapped, not copied, into a fixed-size list that the
                    // adapter and the click listener both read.
                    ListaBeneficios = Arrays.asList(gson.fromJson(retorno, ClasseBeneficio[].class));
                    montarLista();
                }
            } else {
                Toast.makeText(ListaBeneficiosActivity.this, beneficioEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        }
        //*****MOSTRAR EXCEÇÕES ************///
        catch (Exception e) {
            Toast.makeText(ListaBeneficiosActivity.this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    //***************MONTAR LISTA ***********///
    public void montarLista() {
        // Unlike the category screen, a failure here only prints a stack trace, with no toast for
        // the user.
        try {
            adapterListaBeneficios adapterListBeneficios = new adapterListaBeneficios(this, ListaBeneficios);
            listViewBeneficios.setAdapter(adapterListBeneficios);

        } catch (Exception e) {
            e.printStackTrace();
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
