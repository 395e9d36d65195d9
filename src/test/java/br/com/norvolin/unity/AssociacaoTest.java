/*
 * Tests the association section reached from the main screen's association button. It covers the
 * list of about and document rows, the about text, and documents that open straight in a browser
 * tab versus those that ask for a login first. It also covers the WebView screen, which loads a
 * URL directly or shows a PDF through the Google document viewer. Row taps are simulated with
 * views built by the ListView adapter, and each screen started by a tap is picked up with
 * abrirIniciada.
 */
package br.com.norvolin.unity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norvolin.unity.Associacao.AssociacaoActivity;
import br.com.norvolin.unity.Associacao.ConhecaAssociacaoActivity;
import br.com.norvolin.unity.Associacao.WebViewActivity;
import br.com.norvolin.unity.Associado.LoginAssociadoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssociacaoTest extends TesteBase {

    /**
     * URL of the public document at row 1. It is reused as the WebView input so the loaded URLs
     * can be compared exactly.
     */
    private static final String ESTATUTO = "https://associacao.example/documentos/estatuto-social.pdf";

    /**
     * Reaches the association screen the way a user does: by clicking the button on the screen
     * returned by carregarAssociacao, rather than starting the activity directly.
     */
    private AssociacaoActivity abrirAssociacao() {
        carregarAssociacao().findViewById(R.id.botaoAssociacao).performClick();
        return abrirIniciada(AssociacaoActivity.class);
    }

    /**
     * performItemClick needs a row view, so the adapter builds a fresh one with no convertView.
     * The row index serves as both position and id.
     */
    private void tocarLinha(AssociacaoActivity associacao, int linha) {
        ListView lista = (ListView) associacao.findViewById(R.id.listaConhecaAssociacao);
        lista.performItemClick(lista.getAdapter().getView(linha, null, lista), linha, linha);
    }

    @Test
    public void conhecaAAssociacaoListaOSobreEOsDocumentosEOSobreMostraOTextoDaAssociacao() {
        AssociacaoActivity associacao = abrirAssociacao();
        ListView lista = (ListView) associacao.findViewById(R.id.listaConhecaAssociacao);
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            linhas.add(lista.getAdapter().getItem(i).toString());
        }
        assertEquals(Arrays.asList("Sobre a Associação", "Estatuto Social", "Regulamento de Proteção Veicular",
                "Tabela de Coberturas"), linhas);

        // Row 0 opens the about screen. The text checks require the association text to start with
        // Quem somos and to have its markup rendered, leaving no angle bracket behind.
        tocarLinha(associacao, 0);
        ConhecaAssociacaoActivity sobre = abrirIniciada(ConhecaAssociacaoActivity.class);
        String texto = ((TextView) sobre.findViewById(R.id.txtTextoAssociacao)).getText().toString();
        assertTrue(texto, texto.startsWith("Quem somos"));
        assertTrue(texto, texto.contains("A Associação reúne proprietários de veículos"));
        assertFalse(texto, texto.contains("<"));
    }

    @Test
    public void documentoSoDeAssociadosPedeLoginEODePublicoAbreNumaAba() {
        AssociacaoActivity associacao = abrirAssociacao();

        // Row 1 is public, so the tap launches an ACTION_VIEW intent with the document URL instead
        // of an in-app screen.
        tocarLinha(associacao, 1);
        Intent aba = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, aba.getAction());
        assertEquals(ESTATUTO, aba.getDataString());

        // Row 2 is restricted, so without a login it shows an alert. Its positive button leads to
        // the login screen, and idling the main looper lets the click handler start that activity
        // before abrirIniciada looks for it.
        tocarLinha(associacao, 2);
        AlertDialog alerta = (AlertDialog) ShadowDialog.getLatestDialog();
        alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        LoginAssociadoActivity login = abrirIniciada(LoginAssociadoActivity.class);
        ((EditText) login.findViewById(R.id.txtLogin)).setText("52998224725");
        ((EditText) login.findViewById(R.id.txtSenha)).setText("maria123");
        login.findViewById(R.id.botaoEntrar).performClick();
        // The login screen finishes after a successful login, which is taken as the sign that the
        // associate is stored.
        aguardar(login::isFinishing);

        // The same row tapped again, now logged in, opens the regulation URL directly with no
        // alert in between.
        tocarLinha(associacao, 2);
        assertEquals("https://associacao.example/documentos/regulamento-protecao.pdf",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void oWebViewCarregaOEnderecoEUmPdfPeloVisualizadorDoGoogle() {
        WebViewActivity pagina = abrir(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", ESTATUTO));
        assertEquals(ESTATUTO, shadowOf((WebView) pagina.findViewById(R.id.webView)).getLastLoadedUrl());

        WebViewActivity pdf = abrir(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", ESTATUTO).putExtra("isPdf", true));
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + ESTATUTO,
                shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl());

        // This instance is only set up, so its wait dialog is still showing while the page loads.
        // Running pause, stop and destroy checks that the activity dismisses the dialog on the way
        // out.
        ActivityController<WebViewActivity> carregando = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", ESTATUTO)).setup();
        Dialog aguarde = ShadowDialog.getLatestDialog();
        assertTrue(aguarde.isShowing());
        carregando.pause().stop().destroy();
        assertFalse(aguarde.isShowing());
    }
}
