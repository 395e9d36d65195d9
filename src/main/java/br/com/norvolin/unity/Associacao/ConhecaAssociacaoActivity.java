/*
 * Shows the association's descriptive text, stored as HTML, under the common toolbar and greeting.
 * onCreate binds the views, sets the title and the analytics screen name, and greets the user. It
 * then renders the text through carregarTextoAssociacao. An exception thrown while loading the
 * text is caught and reported as a long toast, and the screen stays open.
 */
package br.com.norvolin.unity.Associacao;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class ConhecaAssociacaoActivity extends ActionBarActivity {

    Globals globals;

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @InjectView(R.id.txtTextoAssociacao)
    TextView txtTextoAssociacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conheca_associacao);
        ButterKnife.inject(ConhecaAssociacaoActivity.this);

        setSupportActionBar(toolbar);


        txtTituloActivity.setText(R.string.LABELCONHECAASSOCIACAO);

        ConnectAppAnalytics.sendScreenName(getResources().getString(R.string.LABELCONHECAASSOCIACAO));

        // Default greeting for visitors, replaced just below when a user is stored.
        txtNomeUsuarioBoasVindas.setText("visitante.");



        globals = new Globals(this);

        if(globals.consultarDadosUser() != null){
            // Only the part of the name before the first space is shown.
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
        }

        // globals has to be created before this call, since carregarTextoAssociacao reads the
        // association data from it.
        try {
            carregarTextoAssociacao();
        }catch (Exception e){
            Toast.makeText(getBaseContext(), "Falha ao obter dados sobre a associação!", Toast.LENGTH_LONG).show();
        }



    }


    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar(){
        finish();
    }

    /**
     * Html.fromHtml turns the stored HTML into styled text, so tags show as formatting instead of
     * raw markup.
     */
    public void carregarTextoAssociacao(){
        txtTextoAssociacao.setText(Html.fromHtml(globals.consultarDadosAssociacao().getTextoAssociacao()));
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
