/*
 * Tests the theft and robbery notice screen, whose pager holds the form on page 0 and the
 * associate's history on page 1. Each test logs in one of two associates, loads the association
 * and opens the activity. The form is driven by the plate spinner, the occurrence radio buttons,
 * the map row and a reference text. A send passes through an Importante alert before it reaches
 * the server under FurtoRoubo. Histories are read from a freshly opened activity through historico
 * and checked with assertLinha.
 */
package br.com.norvolin.unity.FurtoRoubo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.norvolin.unity.R;
import br.com.norvolin.unity.TesteBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FurtoRouboTest extends TesteBase {

    /**
     * Starts from an empty history, which shows both the txtAviso text and a toast. It then sends
     * one Furto notice and expects it back as the only history row, dated today with status
     * ABERTO.
     */
    @Test
    public void avisoDeFurtoChegaAoServidorEApareceNoHistorico() {
        logar("52998224725", "maria123");
        carregarAssociacao();
        FurtoRouboActivity tela = abrir(FurtoRouboActivity.class);
        TextView semHistorico = (TextView) pagina(tela, 1).findViewById(R.id.txtAviso);
        aguardar(() -> semHistorico.getVisibility() == View.VISIBLE);
        assertEquals("Nenhum histórico encontrado!", ShadowToast.getTextOfLatestToast());
        View form = pagina(tela, 0);

        escolherPlaca(form, 1);
        form.findViewById(R.id.rbFurto).performClick();
        escolherEnderecoNoMapa(tela, form.findViewById(R.id.linhaLocalizacao));
        ((EditText) form.findViewById(R.id.txtReferenciaLocal)).setText("Em frente ao metrô");
        form.findViewById(R.id.botaoEnviarAviso).performClick();
        // Clicking send first shows an alert titled Importante. The notice goes out only after its
        // positive button is clicked, and the idle runs that click handler.
        AlertDialog importante = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Importante", shadowOf(importante).getTitle().toString());
        importante.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        ViewPager pager = (ViewPager) tela.findViewById(R.id.viewPager);
        aguardar(() -> pager.getCurrentItem() == 1);
        JsonObject aviso = servidor.recebidos("FurtoRoubo").get(0);
        // The CPF comes from the login, while the plate and chassis come from the vehicle chosen
        // at position 1.
        assertEquals("52998224725", aviso.get("CpfAssociado").getAsString());
        assertEquals("FRT4B21", aviso.get("PlacaVeiculoAssociado").getAsString());
        assertEquals("9BWAA05U0EP123456", aviso.get("Chassi").getAsString());
        assertEquals("Furto", aviso.get("TipoOcorrencia").getAsString());
        // This request carries the full formatted address from the map choice (street, number,
        // district, city and postal code), with longitude -46.6576 matched exactly.
        assertEquals("Rua Domingos de Morais, 2000 - Vila Mariana - São Paulo/SP - CEP: 04010-100", aviso.get("Localizacao").getAsString());
        assertEquals(-46.6576, aviso.get("Longitude").getAsDouble(), 0);
        assertEquals("Em frente ao metrô", aviso.get("Referencia").getAsString());

        // A second fill without choosing a type is refused, which shows that the Furto radio
        // choice does not carry over from the first send.
        escolherPlaca(form, 1);
        escolherEnderecoNoMapa(tela, form.findViewById(R.id.linhaLocalizacao));
        ((EditText) form.findViewById(R.id.txtReferenciaLocal)).setText("Na esquina");
        form.findViewById(R.id.botaoEnviarAviso).performClick();
        assertEquals("Favor selecionar um TIPO de ocorrência.", ShadowToast.getTextOfLatestToast());

        // Opens a new activity so the history loads again from the server and now includes the
        // notice sent above.
        RecyclerView historico = historico(abrir(FurtoRouboActivity.class));
        assertEquals(1, historico.getAdapter().getItemCount());
        assertLinha(historico, LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "ABERTO", "Furto", "FRT4B21");
    }

    /**
     * Position 2 holds an inactive vehicle. Choosing it shows a toast containing INATIVO, puts the
     * spinner back to 0 and the vehicle label to ---, so the later send fails for the missing
     * plate.
     */
    @Test
    public void veiculoInativoERecusadoENaoPodeSerEnviado() {
        logar("52998224725", "maria123");
        carregarAssociacao();
        FurtoRouboActivity tela = abrir(FurtoRouboActivity.class);
        View form = pagina(tela, 0);
        Spinner placas = (Spinner) form.findViewById(R.id.spinnerPlacas);

        escolherPlaca(form, 1);
        assertEquals("Volkswagen-Gol 1.0", ((TextView) form.findViewById(R.id.campoVeiculo)).getText().toString());
        escolherPlaca(form, 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("INATIVO"));
        assertEquals(0, placas.getSelectedItemPosition());
        assertEquals("---", ((TextView) form.findViewById(R.id.campoVeiculo)).getText().toString());

        form.findViewById(R.id.rbRoubo).performClick();
        escolherEnderecoNoMapa(tela, form.findViewById(R.id.linhaLocalizacao));
        ((EditText) form.findViewById(R.id.txtReferenciaLocal)).setText("Em frente ao metrô");
        form.findViewById(R.id.botaoEnviarAviso).performClick();
        assertEquals("Favor preencher o campo PLACA.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logged in as the other associate, the history must hold exactly one row: the closed Furto
     * notice for RIO3C45 dated 03/11/2024.
     */
    @Test
    public void historicoListaSomenteOsAvisosDoAssociado() {
        logar("39053344705", "joao456");
        carregarAssociacao();

        RecyclerView historico = historico(abrir(FurtoRouboActivity.class));

        assertEquals(1, historico.getAdapter().getItemCount());
        assertLinha(historico, "03/11/2024", "ENCERRADO", "Furto", "RIO3C45");
    }

    /**
     * Idles the main looper after the selection, so the spinner listener has filled the vehicle
     * label or rejected an inactive plate before the next check.
     */
    private void escolherPlaca(View form, int posicao) {
        ((Spinner) form.findViewById(R.id.spinnerPlacas)).setSelection(posicao);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits for the adapter, then measures and lays out the RecyclerView. It creates row views
     * only during layout, and assertLinha reads getChildAt(0).
     */
    private RecyclerView historico(FurtoRouboActivity tela) {
        RecyclerView lista = (RecyclerView) pagina(tela, 1).findViewById(R.id.recyclerListaFurtoRoubo);
        aguardar(() -> lista.getAdapter() != null);
        lista.measure(0, 0);
        lista.layout(0, 0, 600, 1000);
        return lista;
    }

    /**
     * Reads only the first laid-out row, so callers use it where the history has a single item.
     */
    private void assertLinha(RecyclerView lista, String data, String status, String tipo, String placa) {
        View linha = lista.getChildAt(0);
        assertEquals(data, ((TextView) linha.findViewById(R.id.txtDataAssistencia)).getText().toString());
        assertEquals(status, ((TextView) linha.findViewById(R.id.txtStatusAssistencia)).getText().toString());
        assertEquals(tipo, ((TextView) linha.findViewById(R.id.txtTipoOcorrencia)).getText().toString());
        assertEquals(placa, ((TextView) linha.findViewById(R.id.txtVeiculoAssociado)).getText().toString());
    }
}
