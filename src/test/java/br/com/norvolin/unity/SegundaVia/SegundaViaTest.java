/*
 * Robolectric tests of the invoice second-copy screens for a member logged in against the local
 * server. The list must show each invoice's status with its text, color, icon and due date. The
 * detail screen's values are checked, and so is sending an invoice by e-mail, with empty and
 * rejected addresses. Copying the barcode line and opening the invoice in the browser are tested
 * too, along with a list reply that arrives while the screen is paused. abrirFaturasDaMaria opens
 * the list and waits for it, abrirFatura follows a row tap into its detail screen, and assertLinha
 * checks one row.
 */
package br.com.norvolin.unity.SegundaVia;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norvolin.unity.R;
import br.com.norvolin.unity.TesteBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SegundaViaTest extends TesteBase {

    /**
     * Digitable line of the open invoice, expected verbatim on the detail screen, in the clipboard
     * and in the e-mail request.
     */
    private static final String LINHA_ABERTA = "23790.12340 500210.000007 12000.543210 1 9202507100000";

    /**
     * Loads the association, logs in, opens the list and waits for its adapter, which is set only
     * once the invoices arrive from the server.
     */
    private ListView abrirFaturasDaMaria() {
        carregarAssociacao();
        logar("52998224725", "maria123");
        ListView faturas = (ListView) abrir(SegundaViaActivity.class).findViewById(R.id.listaFaturas);
        aguardar(() -> faturas.getAdapter() != null);
        return faturas;
    }

    private SegundaViaDetalhesActivity abrirFatura(ListView faturas, int posicao) {
        // Taps the row with a freshly built view, passing posicao as both position and id, then
        // opens the detail screen the tap started.
        faturas.performItemClick(faturas.getAdapter().getView(posicao, null, faturas), posicao, posicao);
        return abrirIniciada(SegundaViaDetalhesActivity.class);
    }

    /**
     * Builds the row at posicao and checks its status text, text color, status icon and due date.
     */
    private void assertLinha(ListView faturas, int posicao, String situacao, int cor, int icone, String vencimento) {
        View linha = faturas.getAdapter().getView(posicao, null, faturas);
        TextView status = (TextView) linha.findViewById(R.id.txtStatusFatura);
        assertEquals(situacao, status.getText().toString());
        assertEquals(cor, status.getCurrentTextColor());
        // Drawables loaded from the same resource share one ConstantState, so assertSame checks
        // the icon's resource without comparing pixels.
        assertSame(faturas.getContext().getDrawable(icone).getConstantState(),
                ((ImageView) linha.findViewById(R.id.imagemStatusFatura)).getDrawable().getConstantState());
        assertEquals(vencimento, texto(linha, R.id.txtDataVencimento));
    }

    @Test
    public void oAssociadoVeSuasFaturasComASituacaoDeCadaUma() {
        ListView faturas = abrirFaturasDaMaria();

        // The three invoices come in order open, paid, overdue, each with its own color and icon.
        assertEquals(3, faturas.getAdapter().getCount());
        assertLinha(faturas, 0, "ABERTO", Color.RED, R.drawable.icone_sinal_vermelho, "10/07/2025");
        assertLinha(faturas, 1, "BAIXADO", Color.GREEN, R.drawable.icone_sinal_verde, "10/06/2025");
        assertLinha(faturas, 2, "VENCIDO", app.getColor(R.color.orange), R.drawable.icone_sinal_laranja, "10/03/2025");
        // An invoice with two plates lists them joined by a space.
        assertEquals("FRT4B21 DKL2093", texto(faturas.getAdapter().getView(2, null, faturas), R.id.txtPlacas));

        SegundaViaDetalhesActivity detalhes = abrirFatura(faturas, 0);
        View tela = detalhes.getWindow().getDecorView();
        assertEquals("10/07/2025", texto(tela, R.id.txtDataVencimento));
        // The value uses a comma as the decimal mark.
        assertEquals("189,90", texto(tela, R.id.txtValor));
        assertEquals(LINHA_ABERTA, texto(tela, R.id.txtCodigoBarras));
        assertEquals("ABERTO", texto(tela, R.id.txtStatus));
        assertEquals("maria.souza@email.example", texto(tela, R.id.txtEmailDestino));
    }

    @Test
    public void aListaQueChegaComATelaPausadaNaoSePerde() {
        carregarAssociacao();
        logar("52998224725", "maria123");
        ActivityController<SegundaViaActivity> controle;
        synchronized (servidor) {   // the stand-in answers under its own lock: the reply waits for the pause
            // Setup and pause run while holding servidor's lock, so the list reply can only be
            // handled after the screen is paused.
            controle = Robolectric.buildActivity(SegundaViaActivity.class).setup().pause();
        }
        try {
            ListView faturas = (ListView) controle.get().findViewById(R.id.listaFaturas);
            // The list must still be filled once the delayed reply is handled.
            aguardar(() -> faturas.getAdapter() != null);

            assertEquals(3, faturas.getAdapter().getCount());
            // The waiting dialog must be dismissed even though the reply came in the paused state.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // This controller was not made through abrir, so TesteBase would not close it; it is
            // already paused, so only stop and destroy remain.
            controle.stop().destroy();
        }
    }

    @Test
    public void aFaturaEnviadaPorEmailChegaAoServidor() {
        SegundaViaDetalhesActivity detalhes = abrirFatura(abrirFaturasDaMaria(), 0);
        digitar(detalhes, R.id.txtEmailDestino, "maria.trabalho@email.example");

        tocar(detalhes, R.id.botaoEnviarEmailFatura);
        // Waits for both the recorded request and the confirmation toast, which come at different
        // times.
        aguardar(() -> !servidor.recebidos("EnvioEmail").isEmpty()
                && ShadowToast.getTextOfLatestToast() != null);

        List<JsonObject> enviados = servidor.recebidos("EnvioEmail");
        assertEquals(1, enviados.size());
        JsonObject envio = enviados.get(0);
        // The request carries the typed address, the invoice's line and due date, and the
        // logged-in member's CPF.
        assertEquals("maria.trabalho@email.example", envio.get("emailDestino").getAsString());
        assertEquals(LINHA_ABERTA, envio.get("linhaDigitavel").getAsString());
        assertEquals("10/07/2025", envio.get("dataVencimento").getAsString());
        assertEquals("52998224725", envio.get("cpfAssociado").getAsString());
        assertEquals("Fatura com vencimento em 10/07/2025 enviada para maria.trabalho@email.example",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void semEmailDeDestinoAFaturaNaoEEnviada() {
        SegundaViaDetalhesActivity detalhes = abrirFatura(abrirFaturasDaMaria(), 0);
        // An empty field must be refused on the device, before any request is made.
        digitar(detalhes, R.id.txtEmailDestino, "");

        tocar(detalhes, R.id.botaoEnviarEmailFatura);

        assertEquals("Favor informar um email de destino", ShadowToast.getTextOfLatestToast());
        Dialog espera = ShadowDialog.getLatestDialog();
        // Either no dialog was created or none is still showing.
        assertTrue(espera == null || !espera.isShowing());
        assertTrue(servidor.recebidos("EnvioEmail").isEmpty());
    }

    @Test
    public void umEmailRecusadoPeloServidorMostraOMotivo() {
        SegundaViaDetalhesActivity detalhes = abrirFatura(abrirFaturasDaMaria(), 0);
        // A malformed address whose rejection comes back as a message from the server.
        digitar(detalhes, R.id.txtEmailDestino, "ana@@correio");

        tocar(detalhes, R.id.botaoEnviarEmailFatura);
        aguardar(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("E-mail de destino inválido", ShadowToast.getTextOfLatestToast());
        // The request reached the server but was not recorded as an e-mail sent.
        assertTrue(servidor.recebidos("EnvioEmail").isEmpty());
    }

    @Test
    public void oCodigoECopiadoEAFaturaAbreNoNavegadorSalvoProrrogacaoExpirada() {
        ListView faturas = abrirFaturasDaMaria();
        SegundaViaDetalhesActivity aberta = abrirFatura(faturas, 0);

        tocar(aberta, R.id.botaoCopiarCodigo);
        ClipboardManager clipboard = (ClipboardManager) aberta.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds exactly the invoice's line.
        assertEquals(LINHA_ABERTA, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Código de barras copiado: " + LINHA_ABERTA, ShadowToast.getTextOfLatestToast());

        tocar(aberta, R.id.botaoVisualizarFatura);
        Intent navegador = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        // The open invoice opens its address in the browser with ACTION_VIEW.
        assertEquals("https://associacao.example/boleto/00000010021", navegador.getDataString());

        // The overdue invoice shows the reason in a toast and starts no activity.
        SegundaViaDetalhesActivity vencida = abrirFatura(faturas, 2);
        tocar(vencida, R.id.botaoVisualizarFatura);
        assertEquals("Falha ao visualizar fatura. \nMotivo: Prorrogação Expirada. Procure a associação para emitir um novo boleto.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
