/*
 * Loads the address given in the intent extra "url" into an embedded WebView with JavaScript and
 * DOM storage on, and sends PDFs through the Google Docs online viewer when "isPdf" is true. A
 * progress dialog shown before loading is hidden by MyWebViewClient when a page finishes, and
 * shown again when a link inside the page starts a new load. onDestroy dismisses it if the screen
 * closes first. An exception anywhere in setup is caught and reported as a long toast.
 */
package br.com.norvolin.unity.Associacao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class WebViewActivity extends ActionBarActivity {

    /**
     * Shared by onCreate, which creates and shows it, MyWebViewClient, which toggles it per page
     * load, and onDestroy.
     */
    ProgressDialog pd;

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;

    @InjectView(R.id.webView)
    WebView minhaWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(WebViewActivity.this);

        try {
            setSupportActionBar(toolbar);

            txtTituloActivity.setText(R.string.LABELCONHECAASSOCIACAO);

            ConnectAppAnalytics.sendScreenName(getResources().getString(R.string.LABELCONHECAASSOCIACAO));

            txtNomeUsuarioBoasVindas.setText("visitante.");

            Globals globals = new Globals(this);

            if (globals.consultarDadosUser() != null) {
                txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome().split(" ")[0]);
            }



            String url = getIntent().getStringExtra("url");
            // isPdf defaults to false, so a caller that leaves it out loads url directly.
            boolean pdf = getIntent().getBooleanExtra("isPdf", false);

            String Newurl = url;
            if(pdf) {
                // For a PDF, the viewer page is loaded with the document's address appended as its
                // url parameter; otherwise Newurl stays equal to url.
                Newurl = "http://docs.google.com/gview?embedded=true&url=" + url;
            }

            pd = new ProgressDialog(this);
            pd.setMessage("Aguarde, carregando...");
            pd.show();

            // The client is set before loadUrl, so the first page's finish reaches onPageFinished
            // and closes the dialog.
            minhaWebView.setWebViewClient(new MyWebViewClient());
            minhaWebView.getSettings().setJavaScriptEnabled(true);
            minhaWebView.getSettings().setDomStorageEnabled(true);
            minhaWebView.loadUrl(Newurl);
            minhaWebView.forceLayout();
        }catch (Exception e){
            Toast.makeText(this, "Falha ao abrir PDF. Verifique a Intensidade da Internet e tente novamente!", Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page still loading leaves the dialog showing; it goes with the screen.
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private class MyWebViewClient extends WebViewClient{
        /**
         * Keeps each link tapped inside the page in this same WebView and returns true to mark the
         * load as handled. It shows the dialog again if it was hidden, until onPageFinished closes
         * it.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);


            if(!pd.isShowing()) {
                pd.show();
            }
           return true;
        }

        /**
         * Hides the dialog once a page finishes loading, but only when it is showing.
         */
        public void onPageFinished(WebView view, String url) {
            if(pd.isShowing())
               pd.dismiss();
        }
    }

}
