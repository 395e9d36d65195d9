/*
 * Robolectric tests of the home screen. Each test first loads the association's data from the
 * local server with carregarAssociacao, optionally after logging in. It then taps a banner, a
 * shortcut or a side-menu row and checks the result: which activity intent the app queued next,
 * which dialog or toast it showed, or what the menu now lists. tocarBanner and telaIniciada are
 * the shared tap and read steps.
 */
package br.com.norvolin.unity;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.norvolin.unity.Associacao.AssociacaoActivity;
import br.com.norvolin.unity.Associado.LoginAssociadoActivity;
import br.com.norvolin.unity.ClubeBeneficios.BeneficiosActivity;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.unity.Principal.PrincipalActivity;
import br.com.norvolin.unity.SegundaVia.SegundaViaActivity;
import br.com.norvolin.unity.Util.Globals;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PrincipalTest extends TesteBase {

    /**
     * Jumps the slider to posicao without animation (false), so getCurrentSlider is already the
     * slide at that index, then clicks that slide's view as a user tap would.
     */
    private void tocarBanner(PrincipalActivity principal, int posicao) {
        SliderLayout banners = (SliderLayout) principal.findViewById(R.id.bannerSlide);
        banners.setCurrentPosition(posicao, false);
        banners.getCurrentSlider().getView().performClick();
    }

    /**
     * Takes the next started-activity intent off the shadow queue, so each call consumes one start
     * and calls must follow the order of the taps. It fails with a NullPointerException if nothing
     * was started.
     */
    private String telaIniciada() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void osBannersDaAssociacaoLevamCadaUmAoSeuDestino() {
        PrincipalActivity principal = carregarAssociacao();
        // The server's association has code 7 and five banners, shown as five indicator dots;
        // banner positions 0, 3 and 4 below refer to that list.
        assertEquals(7, new Globals(principal).consultarDadosAssociacao().getCodigo());
        assertEquals(5, ((ViewGroup) principal.findViewById(R.id.custom_indicator)).getChildCount());

        tocarBanner(principal, 0);
        assertEquals(BeneficiosActivity.class.getName(), telaIniciada());

        // Banner 3 needs a logged-in member; with nobody logged in it asks for confirmation
        // instead of navigating.
        tocarBanner(principal, 3);
        AlertDialog alerta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você não está logado como Associado. Deseja efetuar login?",
                ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
        alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button left on the main looper, so the login start is queued
        // before it is read.
        shadowOf(getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAssociadoActivity.class.getName(), login.getComponent().getClassName());
        // The default 0 tells a missing extra apart from the value 1 the banner sends.
        assertEquals(1, login.getIntExtra("RetornarTelaAnterior", 0));

        // Banner 4 opens an external address with ACTION_VIEW rather than a screen of the app.
        tocarBanner(principal, 4);
        Intent aba = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, aba.getAction());
        assertEquals("https://associacao.example/novidades", aba.getDataString());
    }

    @Test
    public void umBannerParaUmaTelaDesconhecidaSoAvisa() {
        Globals globals = new Globals(carregarAssociacao());
        ClasseAssociacao associacao = globals.consultarDadosAssociacao();
        // Rewrites the first banner's destination to a screen name the home screen does not
        // handle, and stores it back; a new PrincipalActivity is opened so it reads the changed
        // data.
        associacao.getListaBanners().get(0).setTelaDestino("Promoções");
        globals.gravarDadosAssociacao(associacao);

        tocarBanner(abrir(PrincipalActivity.class), 0);
        assertEquals("Ocorreu uma falha ao acessar banner.", ShadowToast.getTextOfLatestToast());
        // Null means the failed banner queued no activity at all, only the toast.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void comDadosDeOntemUmAtalhoAtualizaAAssociacaoEmVezDeAbrirATela() {
        PrincipalActivity principal = carregarAssociacao();
        // Captured before the tap: the refresh is expected to store today's date in this ISO form.
        String hoje = LocalDate.now().toString();
        // Marks the stored data as last refreshed yesterday, which makes the shortcut refresh
        // first.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("DataUltimaAtualizacao", LocalDate.now().minusDays(1).toString()).commit();

        principal.findViewById(R.id.botaoAssociacao).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Waits until the refresh has rewritten the date to today, which only happens after the
        // server answered.
        aguardar(() -> hoje.equals(PreferenceManager.getDefaultSharedPreferences(app).getString("DataUltimaAtualizacao", "")));

        // With data from today the same shortcut now opens the screen.
        principal.findViewById(R.id.botaoAssociacao).performClick();
        assertEquals(AssociacaoActivity.class.getName(), telaIniciada());
    }

    @Test
    public void oMenuDoAssociadoAbreASegundaViaESairVoltaAoMenuDeVisitante() {
        // Logging in before loading lets the home screen build the member's side menu.
        logar("39053344705", "joao456");
        PrincipalActivity principal = carregarAssociacao();

        menuLateral(principal).get("Segunda Via de Boleto").performClick();
        assertEquals(SegundaViaActivity.class.getName(), telaIniciada());

        menuLateral(principal).get("Sair").performClick();
        // After Sair the menu shrinks to the single visitor row; keySet keeps on-screen order
        // because menuLateral uses a LinkedHashMap.
        assertEquals(Collections.singletonList("Efetuar Login"), new ArrayList<>(menuLateral(principal).keySet()));
        assertEquals("Área do Associado", ((TextView) principal.findViewById(R.id.labelAreaDoAssociado)).getText().toString());
        assertFalse(new Globals(principal).isUsuarioLogado());
    }
}
