/*
 * Hosts the theft and robbery screen as a tabbed pager. onCreate inflates the layout, injects the
 * views, installs the toolbar and title, logs the screen name and greets the stored user by first
 * name. The same stored associate is then handed to meuPagerAdapterFurtoRoubo, and the tab strip
 * is linked to the pager. Through the fragmentNovoAviso.FurtoRouboListner callback alterarPagina,
 * a page can move the pager to its second tab.
 */
package br.com.norvolin.unity.FurtoRoubo;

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

public class FurtoRouboActivity extends ActionBarActivity implements fragmentNovoAviso.FurtoRouboListner {

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @InjectView(R.id.tabs)
    SlidingTabLayout _tabs;
    @InjectView(R.id.viewPager)
    ViewPager _pager;
    Globals globals;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_furto_roubo);
        // Must follow setContentView, since injection finds the views inside the layout just
        // inflated.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_furto_roubo);
        ConnectAppAnalytics.sendScreenName("FurtoRoubo");


        globals = new Globals(this);
        // Keeps the text before the first space, so "Ana Souza" becomes "Ana".
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);

        ClasseAssociado associado = globals.consultarDadosUser();
        meuPagerAdapterFurtoRoubo pagerAdapter = new meuPagerAdapterFurtoRoubo(getSupportFragmentManager(), associado);

        //bind the viewPager with the adapter
        _pager.setAdapter(pagerAdapter);

        // setViewPager comes after the adapter is set, so the tabs are built from the pages that
        // adapter supplies.
        _tabs.setDistributeEvenly(true);
        _tabs.setViewPager(_pager);

    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void alterarPagina() {
        // Index 1 is the second page; true animates the scroll instead of jumping.
        _pager.setCurrentItem(1, true);
    }
}
