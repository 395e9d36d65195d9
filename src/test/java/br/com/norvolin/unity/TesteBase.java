package br.com.norvolin.unity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import br.com.norvolin.unity.Associado.LoginAssociadoActivity;
import br.com.norvolin.unity.Principal.PrincipalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import servidor.ServidorAssociacao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh association server stand-in, and closes the screens it opened so
 * that none stays registered on the app's bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

    protected ServidorAssociacao servidor;
    protected Application app;
    private final List<ActivityController<?>> abertas = new ArrayList<>();

    @Before
    public void iniciarServidor() {
        servidor = ServidorAssociacao.iniciar(8765);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void fecharTudo() {
        for (int i = abertas.size() - 1; i >= 0; i--) {
            try {
                abertas.get(i).pause().stop().destroy();
            } catch (RuntimeException jaFechada) {
                // a screen that finished itself is already past pause
            }
        }
        servidor.parar();
    }

    protected <T extends Activity> T abrir(Class<T> classe, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(classe, intent);
        abertas.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T abrir(Class<T> classe) {
        return abrir(classe, new Intent(app, classe));
    }

    /** Opens the screen the app asked to start last, checking it is the expected one. */
    protected <T extends Activity> T abrirIniciada(Class<T> classe) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nenhuma tela iniciada", intent);
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        return abrir(classe, intent);
    }

    /** Runs the main looper (where Ion answers) until the condition holds, for ten seconds at most. */
    protected void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                fail("a condição esperada não ocorreu");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the home screen, which loads the association's data from the server and stores it. */
    protected PrincipalActivity carregarAssociacao() {
        PrincipalActivity principal = abrir(PrincipalActivity.class);
        aguardar(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("DadosAssociacao"));
        return principal;
    }

    /** Logs in through the login screen, as the member does. */
    protected void logar(String cpf, String senha) {
        LoginAssociadoActivity login = abrir(LoginAssociadoActivity.class);
        ((EditText) login.findViewById(R.id.txtLogin)).setText(cpf);
        ((EditText) login.findViewById(R.id.txtSenha)).setText(senha);
        login.findViewById(R.id.botaoEntrar).performClick();
        aguardar(() -> !PreferenceManager.getDefaultSharedPreferences(app).getString("login", "").isEmpty());
    }
}
