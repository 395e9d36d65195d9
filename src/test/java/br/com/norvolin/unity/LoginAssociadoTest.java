/*
 * Drives the member login screen with a CPF and a password. It checks what a successful login
 * stores in the default shared preferences and shows on screen, what a rejected password leaves
 * behind, and that empty fields are caught before anything is sent. Success is detected by waiting
 * for the DadosUsuario key, and a refusal by waiting for the server's message in a toast.
 */
package br.com.norvolin.unity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.norvolin.unity.Associado.LoginAssociadoActivity;
import br.com.norvolin.unity.Principal.PrincipalActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAssociadoTest extends TesteBase {

    /**
     * Fills both fields and clicks Entrar; the activity is returned still open, so callers can
     * read its views once the asynchronous reply lands.
     */
    private LoginAssociadoActivity entrar(String cpf, String senha) {
        LoginAssociadoActivity login = abrir(LoginAssociadoActivity.class);
        ((EditText) login.findViewById(R.id.txtLogin)).setText(cpf);
        ((EditText) login.findViewById(R.id.txtSenha)).setText(senha);
        login.findViewById(R.id.botaoEntrar).performClick();
        return login;
    }

    private SharedPreferences preferencias() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void oAssociadoEntraVeSeusVeiculosEOMenuPassaASerODeAssociado() {
        LoginAssociadoActivity login = entrar("52998224725", "maria123");
        // The login reply arrives off the main thread, so the asserts below wait until
        // DadosUsuario is written instead of reading at once.
        aguardar(() -> preferencias().contains("DadosUsuario"));

        assertEquals("52998224725", preferencias().getString("login", ""));
        assertEquals("Maria", ((TextView) login.findViewById(R.id.txtNomeUsuarioBoasVindas)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.linhaLogin).getVisibility());
        RecyclerView veiculos = (RecyclerView) login.findViewById(R.id.recyclerVeiculos);
        veiculos.measure(0, 0);
        veiculos.layout(0, 0, 600, 2000);
        assertEquals(2, veiculos.getChildCount());
        assertEquals("FRT4B21", ((TextView) veiculos.getChildAt(0).findViewById(R.id.txtPlacaVeiculoAssociado)).getText().toString());
        assertEquals("INATIVO", ((TextView) veiculos.getChildAt(1).findViewById(R.id.txtSituacaoVeiculoAssociado)).getText().toString());
        // After success the login screen stays open, showing the welcome name and the vehicle list
        // in place of the hidden form row.
        assertFalse(login.isFinishing());

        // Opened after the login was stored, the main screen must list the six member entries in
        // this order, ending in Sair, instead of the guest menu.
        PrincipalActivity principal = abrir(PrincipalActivity.class);
        assertEquals(Arrays.asList("Segunda Via de Boleto", "Assistência 24h", "Oficinas Credenciadas",
                "Indique um Amigo", "Aviso de Furto e Roubo", "Sair"), new ArrayList<>(menuLateral(principal).keySet()));
        assertEquals("Olá, Maria", ((TextView) principal.findViewById(R.id.labelAreaDoAssociado)).getText().toString());
    }

    @Test
    public void senhaErradaMostraAMensagemDoServidorENaoGuardaNada() {
        entrar("52998224725", "errada");
        aguardar(() -> "Login ou senha inválidos".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("", preferencias().getString("login", ""));
        assertFalse(preferencias().contains("DadosUsuario"));
    }

    @Test
    public void camposVaziosNaoEnviamNada() {
        entrar("", "maria123");
        assertEquals("Favor preencher o campo CPF", ShadowToast.getTextOfLatestToast());
        // Idling the main looper between the two attempts runs what the first click posted before
        // the second screen opens.
        shadowOf(getMainLooper()).idle();

        entrar("52998224725", "");
        assertEquals("Favor preencher o campo SENHA", ShadowToast.getTextOfLatestToast());

        // No alert dialog and an empty stored login show that neither attempt went past the field
        // check.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(preferencias().getString("login", "").isEmpty());
    }
}
