/*
 * Shows one benefit handed over by the previous screen: the company, short and long HTML
 * descriptions, and an image decoded from Base64. onCreate binds the views, sets the greeting,
 * reads the benefit and calls preencherDadosTela. Failures while filling the screen are caught
 * inside preencherDadosTela, so they show a generic toast instead of the exception message from
 * onCreate's own catch.
 */
package br.com.norvolin.unity.ClubeBeneficios;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.ObjetoDominio.ClasseBeneficio;
import br.com.norvolin.unity.PopUp.PopUpActivity;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class BeneficioDetalheActivity extends ActionBarActivity {

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @InjectView(R.id.imagemBeneficio)
    ImageView imagemEmpresa;
    @InjectView(R.id.labelEmpresa)
    TextView labelEmpresa;
    @InjectView(R.id.labelDescricao)
    TextView labelDescricao;
    @InjectView(R.id.textoDescricaoLonga)
    TextView textoDescricaoLonga;
    /**
     * Set once in onCreate from the intent extra, and read again later by the image click
     * listener.
     */
    ClasseBeneficio beneficio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficio_detalhe);
        // Must follow setContentView, since the injector looks the views up in the activity's
        // content.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_clubebeneficio);
        ConnectAppAnalytics.sendScreenName("DetalhesDoBeneficio");

        Globals globals = new Globals(this);

        if (globals.consultarDadosUser() != null){
            // Keeps only the first space-separated word, so a three-word name greets with its
            // first word; with no stored user the greeting is "visitante.".
            txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
        }else{
            txtNomeUsuarioBoasVindas.setText("visitante.");
        }

        //PEGAR OBJETO
        try {
            // The key "Beneficio" must match the one ListaBeneficiosActivity uses when it starts
            // this screen; an extra of another type fails this cast and lands in the catch below.
            beneficio = (ClasseBeneficio) getIntent().getSerializableExtra("Beneficio");//OBTENDO DA TELA ANTERIOR

            preencherDadosTela();

            imagemEmpresa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(beneficio.getImagem() != null) {
                        Intent telaPopUp = new Intent(BeneficioDetalheActivity.this, PopUpActivity.class);
                        // Passes the image's text form under the key "imagem", so PopUpActivity
                        // receives the same encoded text decoded here.
                        telaPopUp.putExtra("imagem",beneficio.getImagem().toString());
                        startActivity(telaPopUp);
                    }
                }
            });


        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void preencherDadosTela(){
        try {

            labelEmpresa.setText(beneficio.getEmpresa());

            // Html.fromHtml turns the markup in the descriptions into styled text instead of
            // showing the tags.
            labelDescricao.setText(Html.fromHtml(beneficio.getDescricao()));

            textoDescricaoLonga.setText(Html.fromHtml(beneficio.getDescricaoLonga()));


            if (beneficio.getImagem() != null) {
                byte[] decodedString = Base64.decode((String) beneficio.getImagem(), Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not a readable image, which
                // leaves the view blank; a malformed Base64 string throws instead and reaches the
                // catch below.
                Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imagemEmpresa.setImageBitmap(bmp);
            } else {
                // Without an image the view leaves the layout entirely, so it takes no space and
                // can't be tapped.
                imagemEmpresa.setVisibility(View.GONE);
            }

        }catch(Exception ex){
            Toast.makeText(getBaseContext(), "Ocorreu uma falha", Toast.LENGTH_SHORT).show();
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
