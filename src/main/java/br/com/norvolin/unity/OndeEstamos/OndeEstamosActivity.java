/*
 * Lists the association's branches as tabs in a ViewPager. onCreate binds the views, greets the
 * user, registers on the bus and checks fine location permission. The branch request goes out at
 * once if permission is held, otherwise from onRequestPermissionsResult after the user answers.
 * retornoRepositorio receives the FilialAssociacaoEvento reply and parses "ListaFiliais" into
 * ClasseFilial objects. It hands them to meuPagerAdapter and attaches the pager to the tab strip.
 * The bus registration lasts from onCreate to onDestroy.
 */
package br.com.norvolin.unity.OndeEstamos;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.Evento.FilialAssociacaoEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.ObjetoDominio.ClasseFilial;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;
import br.com.norvolin.unity.Util.Localizacao;
import br.com.norvolin.unity.Util.SlidingTabLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class OndeEstamosActivity extends ActionBarActivity implements Localizacao.LocalicacaoListiner{

    Gson gson;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @InjectView(R.id.tabs)
    SlidingTabLayout _tabs;
    @InjectView(R.id.viewPager) ViewPager _pager;

    Globals globals;
    List<ClasseFilial> listaOndeEstamos;
    ProgressDialog progress;
    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;
    /**
     * Request code that links requestPermissions in getLocationPermission to the ACCESS_LOCATION
     * case in onRequestPermissionsResult.
     */
    private static final int ACCESS_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onde_estamos);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_onde_estamos);
        ConnectAppAnalytics.sendScreenName("OndeEstamos");

        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . . ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);
        if(globals.consultarDadosUser() != null){
            // Shows only the first word of the name, so "Maria Silva" becomes "Maria".
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
        } else{
            txtNomeUsuarioBoasVindas.setText("visitante.");
        }

        // Registration happens before any request is sent, so the subscriber is in place when the
        // reply is posted.
        BusProvider.getInstance().register(this);

        if(getLocationPermission(null)){
            ConsultarOndeEstamos();
        }
    }

    /**
     * Returns true below API 23, where permissions come with installation. On newer versions, if
     * the permission is missing, it starts the system request and returns false.
     */
    private boolean getLocationPermission(View view) {
        boolean getLocationPermission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_LOCATION);
                getLocationPermission = false;
            }
        }

        return getLocationPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case ACCESS_LOCATION: {
                // The branch query runs whatever the user answered, because grantResults is not
                // checked. Denying location still loads the list.
                ConsultarOndeEstamos();

                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    public void ConsultarOndeEstamos(){

        AssociacaoRepositorio associacaoRepositorio = AssociacaoRepositorio.AssociacaoRepositorio(this);
        associacaoRepositorio.consultarOndeEstamos(globals.consultarCodigoAssociacaoPadrao());
        // The dialog opens after the request is sent, and retornoRepositorio dismisses it.
        progress.show();
    }

    @Subscribe
    public void retornoRepositorio(FilialAssociacaoEvento filialAssociacaoEvento) {

        try{
            progress.dismiss();
            // A null mensagemErro marks success. Otherwise the repository's text is shown in a
            // short Toast.
            if (filialAssociacaoEvento.mensagemErro == null) {

                // Arrives through the bus, also while the activity is paused.
                JsonElement jsonElement = filialAssociacaoEvento.retornoFilial.get("ListaFiliais");

                gson = new Gson();
                listaOndeEstamos = Arrays.asList(gson.fromJson(jsonElement, ClasseFilial[].class));

                // Every reply builds a new adapter, replacing the pages from any earlier reply.
                meuPagerAdapter pagerAdapter = new meuPagerAdapter(getSupportFragmentManager(), listaOndeEstamos, this);
                _pager.setAdapter(pagerAdapter);

                // Tab widths are configured before the pager is attached to the tab strip.
                _tabs.setDistributeEvenly(true);
                _tabs.setViewPager(_pager);

            }else{
                Toast.makeText(this, filialAssociacaoEvento.mensagemErro, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            // Parsing or paging errors end here with a generic message. The dialog is already
            // closed at this point.
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Required by Localizacao.LocalicacaoListiner; this screen ignores location updates.
     */
    @Override
    public void AtualizarMapa(ClasseEndereco localidade) {

    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
