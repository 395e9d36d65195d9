/*
 * Hosts the 24h assistance screen. After it inflates the layout and injects the views, it sets the
 * toolbar and title, reports the screen name to analytics and greets the logged user by first
 * name. It then fills a ViewPager, linked to a tab strip, from meuPagerAdapterAssistencia built
 * for the logged associado. Fragments reach it through AssistenciaListner, whose alterarPagina
 * moves the pager to its second page.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;
import br.com.norvolin.unity.Util.SlidingTabLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class Assistencia24hActivity extends ActionBarActivity
        implements fragmentNovaAssistencia.AssistenciaListner{

    @InjectView(R.id.viewPager)
    ViewPager _pager;

    @InjectView(R.id.tabs)
    SlidingTabLayout _tabs;

    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    Globals globals;

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistencia24h);
        // Must follow setContentView, because injection looks the views up in the layout just set;
        // the required lookups fail before that.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);

        txtTituloActivity.setText(R.string.titulo_activity_assistencia24h);

        ConnectAppAnalytics.sendScreenName(getString(R.string.titulo_activity_assistencia24h));

        globals = new Globals(this);
        // Shows the first word of the user's name: "Ana Maria Lima" shows "Ana", and a name
        // without spaces shows whole.
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);



        //Associado logado
        ClasseAssociado associado = globals.consultarDadosUser();

        meuPagerAdapterAssistencia pagerAdapter = new meuPagerAdapterAssistencia(getSupportFragmentManager(), associado);
        _pager.setAdapter(pagerAdapter);
        _tabs.setDistributeEvenly(true);
        _tabs.setViewPager(_pager);

    }

    /**
     * Bound to the back button by the generated injector; closes this screen.
     */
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

        // Every selection goes to the default handling.

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void alterarPagina() {

        // Index 1 is the second page; true animates the scroll to it.
        _pager.setCurrentItem(1,true);
    }
}
