/*
 * Runs the member login screen. It checks the two fields, posts the credentials as JSON through
 * AssociacaoRepositorio, and gets the answer back as a LoginEvento on the Otto bus. A successful
 * answer stores the member and the credentials in Globals, then either closes the screen or swaps
 * the form for the member's vehicle list. The screen registers on the bus in onCreate and leaves
 * it in onDestroy, so the reply handler can only fire between those two calls.
 */
package br.com.norvolin.unity.Associado;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterListaVeiculosRecycler;
import br.com.norvolin.unity.Evento.LoginEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.ObjetoDominio.ClasseEntradaLogin;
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

/**
 * Member login. With the extra RetornarTelaAnterior=1 the screen closes after a successful login,
 * so the caller shows the logged-in state; otherwise it shows the member's area with the vehicles.
 */
public class LoginAssociadoActivity extends ActionBarActivity {

    /**
     * Bound by ButterKnife.inject in onCreate; these fields are null before that call.
     */
    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;
    @InjectView(R.id.txtNomeUsuarioBoasVindas)
    TextView txtNomeUsuarioBoasVindas;
    @InjectView(R.id.txtLogin)
    EditText txtLogin;
    @InjectView(R.id.txtSenha)
    EditText txtSenha;
    @InjectView(R.id.linhaLogin)
    View linhaLogin;
    @InjectView(R.id.recyclerVeiculos)
    RecyclerView recyclerVeiculos;

    Globals globals;
    ProgressDialog progress;
    Gson gson = new Gson();
    /**
     * Kept from the tap on Entrar until the reply, so what gets stored is what was sent, even if
     * the fields are edited meanwhile.
     */
    String login, senha;
    /**
     * 0 when the intent lacks the extra; only the value 1 changes what happens after login.
     */
    int retornarTelaAnterior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_associado);
        // Must come before setSupportActionBar and the setText calls, which use the injected
        // views.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);

        txtTituloActivity.setText(R.string.titulo_activity_login);
        txtNomeUsuarioBoasVindas.setText("visitante.");

        progress = new ProgressDialog(this);
        progress.setMessage("Carregando . . .");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        globals = new Globals(this);
        retornarTelaAnterior = getIntent().getIntExtra("RetornarTelaAnterior", 0);
        BusProvider.getInstance().register(this);

        // A member already stored skips the form and goes straight to the vehicle list.
        if (globals.isUsuarioLogado()) {
            mostrarAreaAssociado();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.botaoEntrar)
    public void botaoEntrar() {
        login = txtLogin.getText().toString();
        senha = txtSenha.getText().toString();

        // With both fields empty only the CPF message appears, since the login is checked first.
        if (TextUtils.isEmpty(login)) {
            Toast.makeText(this, "Favor preencher o campo CPF", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(senha)) {
            Toast.makeText(this, "Favor preencher o campo SENHA", Toast.LENGTH_SHORT).show();
        } else {
            String corpoPost = gson.toJson(new ClasseEntradaLogin(login, senha, Globals.getVersao()));
            AssociacaoRepositorio.AssociacaoRepositorio(this).consultarAssociado(corpoPost);
            // The dialog stays up until retornoRepositorio dismisses it.
            progress.show();
        }
    }

    /**
     * Otto calls this for every LoginEvento posted while the screen is registered.
     */
    @Subscribe
    public void retornoRepositorio(LoginEvento loginEvento) {
        try {
            progress.dismiss();
            // A null mensagemErro means a reply arrived; success is then a JSON null in
            // RetornoErro.retornoErro, and any other value is shown as the error text.
            if (loginEvento.mensagemErro == null) {
                JsonElement retornoErro = loginEvento.retornoLogin.getAsJsonObject("RetornoErro").get("retornoErro");
                if (retornoErro.isJsonNull()) {
                    // The member is stored before the login, because isUsuarioLogado reads both.
                    globals.gravarDadosUser(gson.fromJson(loginEvento.retornoLogin.get("Associado"), ClasseAssociado.class));
                    globals.GravarLogin(login, senha);

                    if (retornarTelaAnterior == 1) {
                        finish();
                    } else {
                        mostrarAreaAssociado();
                    }
                } else {
                    Toast.makeText(this, retornoErro.getAsString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, loginEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    private void mostrarAreaAssociado() {
        ClasseAssociado associado = globals.consultarDadosUser();
        // Shows only the text before the first space: "Nome Sobrenome" becomes "Nome".
        txtNomeUsuarioBoasVindas.setText(associado.getNome().split(" ")[0]);
        linhaLogin.setVisibility(View.GONE);
        recyclerVeiculos.setVisibility(View.VISIBLE);
        recyclerVeiculos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVeiculos.setAdapter(new adapterListaVeiculosRecycler(associado.getListaVeiculos(), this, recyclerVeiculos));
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
}
