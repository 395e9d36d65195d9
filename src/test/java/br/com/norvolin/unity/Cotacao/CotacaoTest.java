/*
 * Tests the quote request screen. abrirPreenchida loads the association and fills every field with
 * valid data, choosing the motorcycle type, and each test starts from that state. A valid send
 * must reach the server under Cotacao and close the screen. A blank or wrong CPF must be refused
 * with a toast, before any wait dialog or request.
 */
package br.com.norvolin.unity.Cotacao;

import android.app.Dialog;

import br.com.norvolin.unity.R;
import br.com.norvolin.unity.TesteBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CotacaoTest extends TesteBase {

    /**
     * Every field is valid here, including the CPF 11144477735, so the single change a test makes
     * is what decides its result.
     */
    private CotacaoActivity abrirPreenchida() {
        carregarAssociacao();
        CotacaoActivity cotacao = abrir(CotacaoActivity.class);
        digitar(cotacao, R.id.txtCpfUsuario, "11144477735");
        digitar(cotacao, R.id.txtNomeUsuario, "Carlos Alberto Nunes");
        digitar(cotacao, R.id.txtTelefoneUsuario, "(11) 91234-5678");
        digitar(cotacao, R.id.txtEmailUsuario, "carlos@email.example");
        tocar(cotacao, R.id.botaoMoto);
        digitar(cotacao, R.id.txtMarca, "Yamaha");
        digitar(cotacao, R.id.txtModelo, "Fazer 250");
        digitar(cotacao, R.id.txtAnoModelo, "2021");
        return cotacao;
    }

    @Test
    public void umaCotacaoPreenchidaChegaAoServidorEATelaFecha() {
        CotacaoActivity cotacao = abrirPreenchida();

        // The screen finishes after the quote is sent, so the wait uses isFinishing before the
        // toast and the record are read.
        tocar(cotacao, R.id.botaoEnviarCotacao);
        aguardar(cotacao::isFinishing);

        assertEquals("Solicitaçao enviada com sucesso!!", ShadowToast.getTextOfLatestToast());
        List<JsonObject> recebidas = servidor.recebidos("Cotacao");
        assertEquals(1, recebidas.size());
        JsonObject enviada = recebidas.get(0);
        assertEquals("11144477735", enviada.get("CpfAssociado").getAsString());
        assertEquals("Carlos Alberto Nunes", enviada.get("NomeAssociado").getAsString());
        assertEquals("(11) 91234-5678", enviada.get("TelefoneAssociado").getAsString());
        assertEquals("carlos@email.example", enviada.get("EmailAssociado").getAsString());
        // The vehicle type is not typed: tapping botaoMoto sets it, and it is sent as the text
        // Moto.
        assertEquals("Moto", enviada.get("TipoVeiculo").getAsString());
        assertEquals("Yamaha", enviada.get("MarcaVeiculo").getAsString());
        assertEquals("Fazer 250", enviada.get("ModeloVeiculo").getAsString());
        assertEquals("2021", enviada.get("AnoVeiculo").getAsString());
        // 7 is entered nowhere on the screen; it comes with the association loaded by
        // carregarAssociacao.
        assertEquals(7, enviada.get("CodigoAssociacao").getAsInt());
    }

    @Test
    public void cpfVazioOuInvalidoERecusadoENadaEEnviado() {
        CotacaoActivity cotacao = abrirPreenchida();

        digitar(cotacao, R.id.txtCpfUsuario, "");
        tocar(cotacao, R.id.botaoEnviarCotacao);
        assertEquals("Favor preencher o campo CPF", ShadowToast.getTextOfLatestToast());

        // Differs from the valid CPF only in its last check digit, so this case passes the empty
        // check and fails the digit check.
        digitar(cotacao, R.id.txtCpfUsuario, "11144477734");
        tocar(cotacao, R.id.botaoEnviarCotacao);
        assertEquals("Favor conferir o CPF/CNPJ informado!", ShadowToast.getTextOfLatestToast());

        // getLatestDialog returns null when no dialog was ever shown, so either null or a hidden
        // dialog shows that no send started.
        Dialog espera = ShadowDialog.getLatestDialog();
        assertTrue(espera == null || !espera.isShowing());
        assertFalse(cotacao.isFinishing());
        assertTrue(servidor.recebidos("Cotacao").isEmpty());
    }
}
