/*
 * Tests the refer-a-friend screen. abrirComAmigo loads the association, logs in an associate and
 * fills the friend's name, phone and email, leaving each test to pick a plate through
 * escolherPlaca. A complete referral must reach the server under Indicacao with the associate's
 * CPF and name, and the screen must close. An inactive plate must be refused, and with nobody
 * logged in the associate fields stay editable.
 */
package br.com.norvolin.unity.IndiqueAmigo;

import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.norvolin.unity.R;
import br.com.norvolin.unity.TesteBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndiqueUmAmigoTest extends TesteBase {

    private IndiqueUmAmigo abrirComAmigo() {
        carregarAssociacao();
        logar("52998224725", "maria123");
        IndiqueUmAmigo indicacao = abrir(IndiqueUmAmigo.class);
        digitar(indicacao, R.id.txtNomeAmigo, "Paulo Henrique Dias");
        digitar(indicacao, R.id.txtTelefoneAmigo, "(11) 97777-1234");
        digitar(indicacao, R.id.txtEmailAmigo, "paulo@email.example");
        return indicacao;
    }

    /**
     * Selects a plate and idles the main looper, so the selection listener has run before the
     * caller checks the toast or the spinner position.
     */
    private Spinner escolherPlaca(IndiqueUmAmigo indicacao, int posicao) {
        Spinner placas = (Spinner) indicacao.findViewById(R.id.txtPlacaBeneficiada);
        placas.setSelection(posicao);
        shadowOf(getMainLooper()).idle();
        return placas;
    }

    @Test
    public void umaIndicacaoPreenchidaChegaAoServidorComAPlacaEATelaFecha() {
        IndiqueUmAmigo indicacao = abrirComAmigo();
        escolherPlaca(indicacao, 1);

        tocar(indicacao, R.id.botaoEnviarIndicacao);
        aguardar(indicacao::isFinishing);

        assertEquals("Solicitaçao enviada com sucesso!!", ShadowToast.getTextOfLatestToast());
        List<JsonObject> recebidas = servidor.recebidos("Indicacao");
        assertEquals(1, recebidas.size());
        JsonObject enviada = recebidas.get(0);
        assertEquals("Paulo Henrique Dias", enviada.get("NomeAmigo").getAsString());
        assertEquals("(11) 97777-1234", enviada.get("TelefoneAmigo").getAsString());
        assertEquals("paulo@email.example", enviada.get("EmailAmigo").getAsString());
        assertEquals("FRT4B21", enviada.get("PlacaVeiculoAssociado").getAsString());
        // CPF and name were never typed in this test; they come from the logged-in associate.
        assertEquals("52998224725", enviada.get("CpfAssociado").getAsString());
        assertEquals("Maria Aparecida Souza", enviada.get("NomeAssociado").getAsString());
    }

    /**
     * Opens with no login and no loaded association. The associate CPF and name fields must then
     * be editable, and both email fields must use the email input type.
     */
    @Test
    public void semAssociadoGuardadoATelaAbreComOsCamposLivres() {
        IndiqueUmAmigo indicacao = abrir(IndiqueUmAmigo.class);

        assertTrue(indicacao.findViewById(R.id.txtCpfAssociado).isEnabled());
        assertTrue(indicacao.findViewById(R.id.txtNomeAssociado).isEnabled());
        for (int campo : new int[]{R.id.txtEmailAssociado, R.id.txtEmailAmigo}) {
            int tipo = ((EditText) indicacao.findViewById(campo)).getInputType();
            // The expected value is the text class OR the email address variation, so any extra
            // input flag fails the test.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, tipo);
        }
    }

    /**
     * Choosing plate 1 before plate 2 shows that an inactive choice resets the spinner to 0 even
     * after a valid plate was selected.
     */
    @Test
    public void veiculoInativoERecusadoENaoPodeSerIndicado() {
        IndiqueUmAmigo indicacao = abrirComAmigo();
        escolherPlaca(indicacao, 1);

        Spinner placas = escolherPlaca(indicacao, 2);

        assertEquals("Veículo selecionado encontra-se INATIVO!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, placas.getSelectedItemPosition());

        tocar(indicacao, R.id.botaoEnviarIndicacao);

        assertEquals("Favor selecionar a placa do veículo que deseja o benefício", ShadowToast.getTextOfLatestToast());
        // null means no dialog was ever shown. Together with the empty record list and the
        // unfinished screen, this shows the refused click sent nothing.
        Dialog espera = ShadowDialog.getLatestDialog();
        assertTrue(espera == null || !espera.isShowing());
        assertFalse(indicacao.isFinishing());
        assertTrue(servidor.recebidos("Indicacao").isEmpty());
    }
}
