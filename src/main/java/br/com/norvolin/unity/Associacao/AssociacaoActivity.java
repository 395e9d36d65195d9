/*
 * Shows the association menu: a list whose first row opens ConhecaAssociacaoActivity and whose
 * other rows open the association's document links in a Custom Tab, with members-only links behind
 * a login prompt. onCreate binds the views, sets the title and the analytics screen name, creates
 * globals, and then fills the screen through preencherDadosTela. onResume calls preencherDadosTela
 * again, so a login made on LoginAssociadoActivity shows up when the user returns. The click
 * handler depends on _listaLinkDocumento matching the rows that preencherDadosTela added, offset
 * by one.
 */
package br.com.norvolin.unity.Associacao;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norvolin.unity.Associado.LoginAssociadoActivity;
import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.ObjetoDominio.ClasseLinkDocumento;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

public class AssociacaoActivity extends ActionBarActivity {

    Globals globals;

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @InjectView(R.id.listaConhecaAssociacao)
    ListView listaConhecaAssociacao;

    /**
     * Links behind list rows 1..n, where row k shows entry k-1; each call to preencherDadosTela
     * replaces the list.
     */
    List<ClasseLinkDocumento> _listaLinkDocumento;

    @InjectView(R.id.txtVersaoApp)
    TextView txtVersaoApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associacao);
        // Injection has to follow setContentView because the views are looked up in the layout
        // just set, and toolbar is still null before this call.
        ButterKnife.inject(AssociacaoActivity.this);
        setSupportActionBar(toolbar);

        txtTituloActivity.setText(getResources().getString(R.string.LABELCONHECAASSOCIACAO));
        ConnectAppAnalytics.sendScreenName(getResources().getString(R.string.LABELCONHECAASSOCIACAO));


        // globals must exist before preencherDadosTela runs, since that method reads both the user
        // and the association data from it.
        globals = new Globals(AssociacaoActivity.this);
        preencherDadosTela();

        listaConhecaAssociacao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 is the fixed "about" entry that preencherDadosTela adds first; any later
                // row maps to _listaLinkDocumento[position-1], so tapping row 3 opens entry 2.
                if(position == 0){
                    Intent associacao = new Intent(getBaseContext(), ConhecaAssociacaoActivity.class);
                    startActivity(associacao);
                }else if(position > 0){

                    // A members-only link tapped while no user is logged in opens the login prompt
                    // instead of the link.
                    if(_listaLinkDocumento.get(position-1).isSomenteAssociado() && !globals.isUsuarioLogado()){
                        alertaParaNaoAssociado();
                    }else{
                        String url = _listaLinkDocumento.get(position-1).getLink();
                        if (!url.contains("http")){
                            url = "http://"+ url;
                        }

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                        //toggle color
                        builder.setToolbarColor(getResources().getColor(R.color.primary_background_toolbar));
                        builder.setShowTitle(true);

                        //build custom tabs
                        CustomTabsIntent customTabsIntent = builder.build();

                        //launch urls
                        customTabsIntent.launchUrl(AssociacaoActivity.this, Uri.parse(url));

                    }
                }

            }
        });

        // The version label is set only here, while onResume refreshes just the name and the list.
        txtVersaoApp.setText("Versão: " + Globals.getVersao());


    }

    /**
     * Offers login to a visitor. "Ok" opens LoginAssociadoActivity with RetornarTelaAnterior set
     * to 1, and "Cancelar" only closes the dialog. This activity stays below the login screen, so
     * its onResume rebuilds the list when the user comes back.
     */
    public void alertaParaNaoAssociado(){
        AlertDialog.Builder alertaLogin = new AlertDialog.Builder(AssociacaoActivity.this);
        alertaLogin.setMessage("Você não está logado como Associado. Deseja efetuar login?")
                .setTitle("Alerta")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent login = new Intent(AssociacaoActivity.this, LoginAssociadoActivity.class);
                        login.putExtra("RetornarTelaAnterior", 1);
                        startActivity(login);
                    }
                }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertaLogin.show();
    }

    /**
     * Rebuilds the adapter from scratch each time, so repeated calls, as from onResume, replace
     * the rows instead of adding to them.
     */
    public void preencherDadosTela(){

        _listaLinkDocumento = globals.consultarDadosAssociacao().getListaLinkDocumento();

        if(globals.consultarDadosUser() != null){
            // Shows only the text before the first space, so a two-word name greets by its first
            // word.
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
        }else{
            txtNomeUsuarioBoasVindas.setText("visitante.");
        }

        // When the association has no link list, only the "about" row is shown.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked);

        adapter.add(getResources().getString(R.string.LABELSOBRE));

        if(_listaLinkDocumento != null){
            for(int i = 0; i < _listaLinkDocumento.size(); i++){
                adapter.add(_listaLinkDocumento.get(i).getDescricao());
            }
        }

        listaConhecaAssociacao.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        preencherDadosTela();
    }

    /**
     * Bound to the button through the injector's debouncing listener and closes this screen.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar(){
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
