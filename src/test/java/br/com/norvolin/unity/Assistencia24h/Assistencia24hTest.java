/*
 * Exercises the roadside assistance screens end to end. Each test logs in an associate, loads the
 * association, opens the activity and works its form page through the spinners, the map location
 * row and the send button. A successful send is checked in two places: the JSON that servidor
 * recorded under Assistencia24h, and the history page of a freshly opened activity. Refused sends
 * are checked by their toast texts and an empty record list. The third test covers the provisional
 * screen, whose phone rows come from the loaded association and whose buttons start dial intents.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseCausaAssistencia;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.TesteBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Assistencia24hTest extends TesteBase {

    /**
     * Spinner positions are adapter indexes, and position 0 of the cause spinner is the
     * Selecione... placeholder (see the next test). So 1, 1, 2, 2 pick real items, and the asserts
     * below pin each pick to its code and name, such as specialty 202 Carga de bateria.
     */
    @Test
    public void pedidoDeAssistenciaChegaAoServidorComAEspecialidadeEscolhidaEApareceNoHistorico() {
        // Logging in before carregarAssociacao makes the plate and phone in the request belong to
        // this associate, RIO3C45 and area code 21 per the asserts below.
        logar("39053344705", "joao456");
        carregarAssociacao();
        Assistencia24hActivity tela = abrir(Assistencia24hActivity.class);
        View form = pagina(tela, 0);

        escolher(form, R.id.spinnerPlacas, 1);
        escolher(form, R.id.spinnerCausa, 1);
        escolher(form, R.id.spinnerServico, 2);
        escolher(form, R.id.spinnerEspecialidades, 2);
        // The map row supplies the address and coordinates asserted below: Rua Domingos de Morais
        // and latitude -23.5873.
        escolherEnderecoNoMapa(tela, form.findViewById(R.id.linhaLocalizacao));
        ((EditText) form.findViewById(R.id.txtReferenciaLocal)).setText("Em frente ao metrô");
        form.findViewById(R.id.botaoEnviarSolicitacao).performClick();

        // After a successful send the screen moves its pager to page 1, the history. The wait uses
        // that move as its sign that the server answered, so the toast and the record can be read
        // afterwards.
        ViewPager pager = (ViewPager) tela.findViewById(R.id.viewPager);
        aguardar(() -> pager.getCurrentItem() == 1);
        assertEquals("Solicitaçao enviada com sucesso!!", ShadowToast.getTextOfLatestToast());
        // get(0) takes the first request recorded for the Assistencia24h route. The second test
        // relies on that same list staying empty when validation refuses the form.
        JsonObject pedido = servidor.recebidos("Assistencia24h").get(0);
        assertEquals("202", pedido.get("CodEspecialidadeServicoDesejado").getAsString());
        assertEquals("Carga de bateria", pedido.get("EspecialidadeServicoDesejado").getAsString());
        assertEquals("20", pedido.get("CodServicoDesejado").getAsString());
        assertEquals("Socorro mecânico", pedido.get("ServicoDesejado").getAsString());
        assertEquals("1", pedido.get("CodCausaAssistencia").getAsString());
        assertEquals("Pane mecânica", pedido.get("CausaAssistencia").getAsString());
        assertEquals("RIO3C45", pedido.get("PlacaVeiculoAssociado").getAsString());
        assertEquals("21", pedido.get("DDDTelefoneAssociado").getAsString());
        assertEquals("Rua Domingos de Morais", pedido.get("EnderecoAssociado").getAsString());
        // A delta of 0 demands exactly the double produced by the map choice.
        assertEquals(-23.5873, pedido.get("Latitude").getAsDouble(), 0);
        assertEquals("Em frente ao metrô", pedido.get("ReferenciaAssociado").getAsString());

        // A second activity instance is opened so its history page loads again from the server,
        // which now holds the request just sent.
        RecyclerView historico = (RecyclerView) pagina(abrir(Assistencia24hActivity.class), 1).findViewById(R.id.recyclerListaAssistencia24h);
        aguardar(() -> historico.getAdapter() != null);
        // RecyclerView creates its child views only when measured and laid out. Without these two
        // calls, getChildAt(0) below would return null. The 600 by 1000 box leaves room for the
        // single row.
        historico.measure(0, 0);
        historico.layout(0, 0, 600, 1000);
        assertEquals(1, historico.getAdapter().getItemCount());
        // The row date is compared with today's date in dd/MM/yyyy, so the test holds on whatever
        // day it runs.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                ((TextView) historico.getChildAt(0).findViewById(R.id.txtDataAssistencia)).getText().toString());
        assertEquals("ABERTO", ((TextView) historico.getChildAt(0).findViewById(R.id.txtStatusAssistencia)).getText().toString());
    }

    /**
     * Checks the validation order one step at a time. With nothing chosen, the plate message comes
     * first. With everything but the cause, the cause message appears. With the specialty put back
     * on position 0, the specialty message appears.
     */
    @Test
    public void pedidoSemCausaOuSemEspecialidadeNaoEEnviado() {
        logar("39053344705", "joao456");
        carregarAssociacao();
        Assistencia24hActivity tela = abrir(Assistencia24hActivity.class);
        View form = pagina(tela, 0);
        Spinner causas = (Spinner) form.findViewById(R.id.spinnerCausa);
        // Position 0 is a domain object whose description is Selecione..., so the real causes
        // start at position 1.
        assertEquals("Selecione...", ((ClasseCausaAssistencia) causas.getItemAtPosition(0)).getDescricao());
        assertEquals("Pane mecânica", ((ClasseCausaAssistencia) causas.getItemAtPosition(1)).getDescricao());

        form.findViewById(R.id.botaoEnviarSolicitacao).performClick();
        assertEquals("Favor preencher o campo PLACA", ShadowToast.getTextOfLatestToast());

        escolher(form, R.id.spinnerPlacas, 1);
        escolher(form, R.id.spinnerServico, 2);
        escolher(form, R.id.spinnerEspecialidades, 2);
        escolherEnderecoNoMapa(tela, form.findViewById(R.id.linhaLocalizacao));
        ((EditText) form.findViewById(R.id.txtReferenciaLocal)).setText("Em frente ao metrô");
        form.findViewById(R.id.botaoEnviarSolicitacao).performClick();
        assertEquals("Favor selecionar uma CAUSA", ShadowToast.getTextOfLatestToast());

        escolher(form, R.id.spinnerCausa, 1);
        escolher(form, R.id.spinnerEspecialidades, 0);
        form.findViewById(R.id.botaoEnviarSolicitacao).performClick();
        assertEquals("Favor selecionar uma Especialidade do Serviço", ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks may have produced a request.
        assertTrue(servidor.recebidos("Assistencia24h").isEmpty());
    }

    /**
     * Uses the other associate, whose association data gives two phone numbers. The empty third
     * row must be GONE, and each visible button must dial its own number.
     */
    @Test
    public void telaProvisoriaMostraOsTelefonesDaAssociacaoOcultaOVazioEDiscaAoTocar() {
        logar("52998224725", "maria123");
        carregarAssociacao();
        Assistencia24hProvisorio tela = abrir(Assistencia24hProvisorio.class);

        assertEquals("0800 777 0707", ((TextView) tela.findViewById(R.id.txtTelefoneAssistencia)).getText().toString());
        assertEquals("(11) 4002-8922", ((TextView) tela.findViewById(R.id.txtTelefoneAssistencia2)).getText().toString());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.botaoTelefoneAssistencia2).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.botaoTelefoneAssistencia3).getVisibility());

        tela.findViewById(R.id.botaoTelefoneAssistencia).performClick();
        // getNextStartedActivity removes the next recorded intent from the shadow application, so
        // each click is matched to its own dial intent.
        Intent discagem = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, discagem.getAction());
        // The tel: URI keeps the number exactly as displayed, spaces included.
        assertEquals("tel:0800 777 0707", discagem.getData().toString());
        tela.findViewById(R.id.botaoTelefoneAssistencia2).performClick();
        assertEquals("tel:(11) 4002-8922", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    /**
     * Sets a spinner position and then idles the main looper, so the selection callback has run
     * before the test clicks or reads anything else.
     */
    private void escolher(View form, int spinner, int posicao) {
        ((Spinner) form.findViewById(spinner)).setSelection(posicao);
        shadowOf(getMainLooper()).idle();
    }
}
