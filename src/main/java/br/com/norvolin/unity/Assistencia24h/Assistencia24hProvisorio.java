/*
 * Shows up to three 24h assistance phone numbers taken from the stored association data, each in a
 * row that opens the dialer with that number. onCreate inflates the layout, injects the views,
 * sets the toolbar, title, analytics screen name and greeting, and then configurarTela fills the
 * rows. The first row is always filled in; the second and third are shown only when their number
 * is non-empty.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class Assistencia24hProvisorio extends AppCompatActivity {

    @InjectView(R.id.txtTelefoneAssistencia)
    TextView txtTelefoneAssistencia;

    @InjectView(R.id.botaoTelefoneAssistencia)
    LinearLayout botaoTelefoneAssistencia;

    @InjectView(R.id.txtTelefoneAssistencia2)
    TextView txtTelefoneAssistencia2;

    @InjectView(R.id.botaoTelefoneAssistencia2)
    LinearLayout botaoTelefoneAssistencia2;

    @InjectView(R.id.txtTelefoneAssistencia3)
    TextView txtTelefoneAssistencia3;

    @InjectView(R.id.botaoTelefoneAssistencia3)
    LinearLayout botaoTelefoneAssistencia3;

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistencia24h_provisorio);
        // Must come after setContentView, or the required view lookups fail.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_assistencia24h);
        ConnectAppAnalytics.sendScreenName(getString(R.string.titulo_activity_assistencia24h));

        globals = new Globals(this);
        // The greeting uses the first space-separated word of the user's name, so "João Pereira"
        // gives "João".
        txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);

        // Runs after globals is created, because every row reads the association data through it.
        configurarTela();
    }

    private void configurarTela(){
        // The first number has no emptiness check, so an empty value leaves a visible row with
        // blank text.
        txtTelefoneAssistencia.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia());
        botaoTelefoneAssistencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. The number is read again when the row is clicked, not captured
                // when the listener is set.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia()));
                startActivity(intent);
            }
        });

        // TextUtils.isEmpty is true for both null and "", so either one hides the row.
        if (!TextUtils.isEmpty(globals.consultarDadosAssociacao().getTelefoneAssistencia2())){
            txtTelefoneAssistencia2.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia2());
            botaoTelefoneAssistencia2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia2()));
                    startActivity(intent);
                }
            });
        } else{
            // GONE also frees the row's space in the layout, unlike INVISIBLE.
            botaoTelefoneAssistencia2.setVisibility(View.GONE);
        }


        // Follows the same rule as the second row, for the third number.
        if (!TextUtils.isEmpty(globals.consultarDadosAssociacao().getTelefoneAssistencia3())){
            txtTelefoneAssistencia3.setText(globals.consultarDadosAssociacao().getTelefoneAssistencia3());
            botaoTelefoneAssistencia3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + globals.consultarDadosAssociacao().getTelefoneAssistencia3()));
                    startActivity(intent);
                }
            });
        } else{
            botaoTelefoneAssistencia3.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the back button by the generated injector; finishing closes this screen.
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
        // Every selection goes to the default handling.

        return super.onOptionsItemSelected(item);
    }
}
