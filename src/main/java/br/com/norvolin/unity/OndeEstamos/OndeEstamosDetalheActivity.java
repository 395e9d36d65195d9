/*
 * Shows one branch's details from a ClasseFilial passed in the "OndeEstamos" intent extra.
 * onCreate binds the views, greets the user by first name or "visitante.", reads the extra and
 * calls preencherDadosTela. That method fills the name, the HTML description, the address, the
 * e-mail and up to three phone numbers. It hides each phone row with no number and makes every
 * number open the dialer. Errors are shown as Toasts rather than closing the screen.
 */
package br.com.norvolin.unity.OndeEstamos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.ObjetoDominio.ClasseFilial;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class OndeEstamosDetalheActivity extends ActionBarActivity{

    @InjectView(R.id.labelNome)
    TextView labelNome;
    @InjectView(R.id.labelDescricao)
    TextView labelDescricao;
    @InjectView(R.id.textoEndereco)
    TextView textoEndereco;
    @InjectView(R.id.textoEmail)
    TextView textoEmail;

    @InjectView(R.id.botaoTelefone1Filial)
    TextView botaoTelefone1Filial;
    @InjectView(R.id.botaoTelefone2Filial)
    TextView botaoTelefone2Filial;
    @InjectView(R.id.botaoTelefone3Filial)
    TextView botaoTelefone3Filial;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    /**
     * Set once in onCreate. The phone click listeners read it again at the moment they are tapped.
     */
    ClasseFilial ondeEstamos;

    @InjectView(R.id.botaoTelefone1Linha)
    LinearLayout botaoTelefone1Linha;

    @InjectView(R.id.botaoTelefone2Linha)
    LinearLayout botaoTelefone2Linha;

    @InjectView(R.id.botaoTelefone3Linha)
    LinearLayout botaoTelefone3Linha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onde_estamos_detalhe);

        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_onde_estamos);
        ConnectAppAnalytics.sendScreenName("OndeEstamosDetalhe");

        Globals globals = new Globals(this);
        if(globals.consultarDadosUser() != null){
            // Only the first word of the name is shown, so "Maria Silva" becomes "Maria".
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
        } else{
            txtNomeUsuarioBoasVindas.setText("visitante.");
        }

        try {
            // A missing extra leaves this null. preencherDadosTela then fails on the first getter
            // and shows its own "Ocorreu uma falha" Toast.
            ondeEstamos = (ClasseFilial) getIntent().getSerializableExtra("OndeEstamos");

            preencherDadosTela();
        } catch (Exception e) {
            // Reached for failures outside preencherDadosTela, such as an extra of another type
            // failing the cast. It shows the exception's own message.
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void preencherDadosTela() {
        try {
            labelNome.setText(ondeEstamos.getNome());
            // Html.fromHtml renders the description markup; it throws on null, so a branch without
            // a description shows an empty one.
            labelDescricao.setText(Html.fromHtml(ondeEstamos.getDescricao() == null ? "" : ondeEstamos.getDescricao()));
            textoEndereco.setText(ondeEstamos.getEndereco());
            textoEmail.setText(ondeEstamos.getEmail());

            // Phones are set before the visibility checks, so a null or empty number only leaves a
            // blank text in a row that is hidden below.
            botaoTelefone1Filial.setText(ondeEstamos.getTelefone1());
            botaoTelefone2Filial.setText(ondeEstamos.getTelefone2());
            botaoTelefone3Filial.setText(ondeEstamos.getTelefone3());

            // The whole row is hidden, not just the text, so an absent number leaves no empty line
            // or tappable area.
            if(ondeEstamos.getTelefone1() == null || ondeEstamos.getTelefone1().isEmpty())
                botaoTelefone1Linha.setVisibility(View.GONE);

            if(ondeEstamos.getTelefone2()== null || ondeEstamos.getTelefone2().isEmpty())
                botaoTelefone2Linha.setVisibility(View.GONE);

            if(ondeEstamos.getTelefone3()== null || ondeEstamos.getTelefone3().isEmpty())
                botaoTelefone3Linha.setVisibility(View.GONE);

            // ACTION_DIAL opens the dialer with "tel:" plus the number filled in and does not
            // place the call. For example, "3333-4444" becomes tel:3333-4444.
            botaoTelefone1Filial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ondeEstamos.getTelefone1()));
                    startActivity(i);
                }
            });

            botaoTelefone2Filial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ondeEstamos.getTelefone2()));
                    startActivity(i);
                }
            });

            botaoTelefone3Filial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ondeEstamos.getTelefone3()));
                    startActivity(i);
                }
            });
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Ocorreu uma falha", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    /**
     * No menu resource is inflated here, so this screen adds no items to the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
