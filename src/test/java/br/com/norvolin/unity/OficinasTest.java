/*
 * Tests the credentialed repair shop list and its detail screen for a logged-in member, against
 * the ServidorAssociacao held in the servidor field. The pt-rBR-h1000dp qualifier gives Brazilian
 * number formatting, hence 2,60 km, and a tall screen so all three rows are laid out. Each case
 * starts from abrirOficinasDaMaria, which logs in, fixes the device position and waits for three
 * rows. The cases cover star ratings, a server failure, row recycling, the detail screen with its
 * claims list, and a banner clicked without a login.
 */
package br.com.norvolin.unity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.norvolin.unity.Oficinas.OficinasActivity;
import br.com.norvolin.unity.Oficinas.OficinasDetalhesActivity;
import br.com.norvolin.unity.Principal.PrincipalActivity;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import servidor.ServidorAssociacao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "pt-rBR-h1000dp")
public class OficinasTest extends TesteBase {

    /**
     * Star button ids in order; counting how many are lit gives the rating a row shows.
     */
    private static final int[] ESTRELAS = {R.id.btnEstrela1, R.id.btnEstrela2, R.id.btnEstrela3, R.id.btnEstrela4, R.id.btnEstrela5};

    @Test
    public void listaAsOficinasComAsEstrelasDoAssociadoEADistancia() {
        RecyclerView lista = abrirOficinasDaMaria();

        assertEquals("Auto Center Paulista", texto(linha(lista, 0), R.id.txtNomeOficina));
        assertEquals(4, estrelasAcesas(linha(lista, 0)));
        assertEquals("2,60 km", texto(linha(lista, 0), R.id.txtDistancia));
        assertEquals("Mecânica Irmãos Oliveira", texto(linha(lista, 1), R.id.txtNomeOficina));
        // Row 1 has no rating from this member, so no star is lit.
        assertEquals(0, estrelasAcesas(linha(lista, 1)));
        assertEquals("Funilaria Zona Sul", texto(linha(lista, 2), R.id.txtNomeOficina));
    }

    @Test
    public void avaliacaoConfirmadaEhGravadaEAListaRecarregadaMostraANova() {
        RecyclerView lista = abrirOficinasDaMaria();
        // Keeps the current adapter so the wait below can tell when the list has been reloaded
        // with a new one after the rating is saved.
        RecyclerView.Adapter<?> antes = lista.getAdapter();

        linha(lista, 0).findViewById(R.id.btnEstrela2).performClick();
        AlertDialog confirmacao = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja avaliar com 2 estrelas a: Auto Center Paulista",
                ((TextView) confirmacao.findViewById(android.R.id.message)).getText().toString());
        confirmacao.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions are needed: a new adapter may not have its rows laid out yet, and the
        // read of row 0 would then fail.
        aguardar(() -> lista.getAdapter() != antes && lista.getChildCount() == 3);

        // servidor.recebidos returns the JSON bodies received for Avaliacao; exactly one must
        // carry shop id 1, Maria's CPF and the 2 stars clicked.
        List<JsonObject> avaliacoes = servidor.recebidos("Avaliacao");
        assertEquals(1, avaliacoes.size());
        assertEquals(1, avaliacoes.get(0).get("IdOficina").getAsInt());
        assertEquals("52998224725", avaliacoes.get(0).get("CpfAssociado").getAsString());
        assertEquals(2, avaliacoes.get(0).get("AvaliacaoUsuario").getAsInt());
        assertEquals(2, estrelasAcesas(linha(lista, 0)));
    }

    @Test
    public void avaliacaoSemRespostaDoServidorAindaFechaOAguardeEAvisaAFalha() {
        RecyclerView lista = abrirOficinasDaMaria();
        // Keeps the port so the finally block can restart the server on the same one, even when
        // the wait fails, leaving a running server for later tests.
        int porta = servidor.porta();
        servidor.parar();
        try {
            linha(lista, 1).findViewById(R.id.btnEstrela3).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Any toast ends the wait; the asserts after it check that the waiting dialog closed
            // and that the toast is the connection failure message.
            aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            servidor = ServidorAssociacao.iniciar(porta);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linhasReaproveitadasMostramAsEstrelasEAsFotosDoNovoItem() {
        RecyclerView lista = abrirOficinasDaMaria();
        // Rebinding one holder to rows 1, 2 and back to 0 checks that each bind resets the stars
        // and the photo instead of keeping the previous row's values: row 1 shows 0 stars, row 0
        // shows 4.
        RecyclerView.ViewHolder holder = lista.findViewHolderForAdapterPosition(0);
        reaproveitar(lista, holder, 1);
        assertEquals(0, estrelasAcesas(holder.itemView));
        reaproveitar(lista, holder, 2);
        reaproveitar(lista, holder, 0);
        assertEquals(4, estrelasAcesas(holder.itemView));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imagemOficinaCredenciada).getVisibility());

        linha(lista, 0).findViewById(R.id.linhaItemOficina).performClick();
        OficinasDetalhesActivity detalhes = abrirIniciada(OficinasDetalhesActivity.class);
        RecyclerView sinistros = (RecyclerView) detalhes.findViewById(R.id.cardList);
        aguardar(() -> sinistros.getChildCount() == 2);
        // Same check on the claims list: the holder of position 1, rebound to position 0, must
        // show the imagemDepois view.
        RecyclerView.ViewHolder sinistro = sinistros.findViewHolderForAdapterPosition(1);
        reaproveitar(sinistros, sinistro, 0);
        assertEquals(View.VISIBLE, sinistro.itemView.findViewById(R.id.imagemDepois).getVisibility());
    }

    @Test
    public void detalhesMostramAOficinaLigamTracamRotaEMarcamNoMapa() {
        OficinasDetalhesActivity detalhes = abrirDetalhes(0);

        assertEquals("Auto Center Paulista", texto(detalhes, R.id.txtNomeOficina));
        assertEquals("Funilaria, pintura e mecânica geral.", texto(detalhes, R.id.txtDescricaoCurtaOficina));
        assertEquals("Oficina credenciada desde 2012. Atendimento de sinistros com carro reserva.",
                texto(detalhes, R.id.txtDescricaoOficina));
        assertEquals("Av. Paulista, 1500 - Bela Vista, São Paulo/SP", texto(detalhes, R.id.txtEnderecoOficina));
        assertEquals("contato@autocenterpaulista.example", texto(detalhes, R.id.txtEmailOficina));

        // The second phone button dials its number with ACTION_DIAL, and the route button starts a
        // google.navigation URI with the shop's coordinates, the same point as its map marker.
        detalhes.findViewById(R.id.botaoTelefone2Oficina).performClick();
        Intent discagem = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, discagem.getAction());
        assertEquals("tel:(11) 99111-2000", discagem.getDataString());
        detalhes.findViewById(R.id.botaoRotas).performClick();
        assertEquals("google.navigation:q=-23.561414,-46.655881", shadowOf(app).getNextStartedActivity().getDataString());

        // The detail map must hold exactly one marker, titled with the shop name, at the
        // coordinates used for the route.
        List<Marker> marcadores = ((MapView) detalhes.findViewById(R.id.mapView)).getMap().getMarcadores();
        assertEquals(1, marcadores.size());
        assertEquals(new LatLng(-23.561414, -46.655881), marcadores.get(0).getPosition());
        assertEquals("Auto Center Paulista", marcadores.get(0).getTitle());
    }

    @Test
    public void oficinaSemFotoNemSegundoTelefoneEscondeOsDoisNosDetalhes() {
        // Shop 2 has no photo and no second phone, so the image and the second phone row are GONE
        // while the first phone row stays visible.
        OficinasDetalhesActivity detalhes = abrirDetalhes(2);

        assertEquals("Funilaria Zona Sul", texto(detalhes, R.id.txtNomeOficina));
        assertEquals(View.GONE, detalhes.findViewById(R.id.imagemOficinaCredenciada).getVisibility());
        assertEquals(View.VISIBLE, detalhes.findViewById(R.id.botaoTelefone1Linha).getVisibility());
        assertEquals(View.GONE, detalhes.findViewById(R.id.botaoTelefone2Linha).getVisibility());
    }

    @Test
    public void abaSinistrosListaOsSinistrosDaOficinaComAData() {
        OficinasDetalhesActivity detalhes = abrirDetalhes(0);
        RecyclerView sinistros = (RecyclerView) detalhes.findViewById(R.id.cardList);
        aguardar(() -> sinistros.getChildCount() == 2);

        // Dates show as day/month/year after a Data: prefix and descriptions after Descrição:,
        // with 14/02/2025 before 02/04/2025.
        assertEquals("Data: 14/02/2025", texto(linha(sinistros, 0), R.id.txtDataSinistro));
        assertEquals("Descrição: Colisão traseira: para-choque e tampa do porta-malas.",
                texto(linha(sinistros, 0), R.id.txtDescricaoSinistro));
        assertEquals("Data: 02/04/2025", texto(linha(sinistros, 1), R.id.txtDataSinistro));
        assertEquals("Descrição: Troca de para-brisa.", texto(linha(sinistros, 1), R.id.txtDescricaoSinistro));
    }

    @Test
    public void bannerDeOficinasSemLoginOfereceLoginEmVezDeAbrirATela() {
        // Rewrites the stored association data so that its only banner points to the Oficinas
        // screen, then opens the main screen with no member logged in.
        carregarAssociacao();
        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(app);
        JsonObject associacao = JsonParser.parseString(preferencias.getString("DadosAssociacao", "")).getAsJsonObject();
        JsonObject banner = associacao.getAsJsonArray("ListaBanners").get(0).getAsJsonObject();
        banner.addProperty("TelaDestino", "Oficinas");
        JsonArray soOficinas = new JsonArray();
        soOficinas.add(banner);
        associacao.add("ListaBanners", soOficinas);
        // commit rather than apply writes synchronously, so the PrincipalActivity opened next sees
        // the edited banner list.
        preferencias.edit().putString("DadosAssociacao", associacao.toString()).commit();

        PrincipalActivity principal = abrir(PrincipalActivity.class);
        // The slider library's ViewPager holds the banner pages; child 0 is the single edited
        // banner.
        ViewGroup paginas = (ViewGroup) principal.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        paginas.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();

        AlertDialog pergunta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você não está logado como Associado. Deseja efetuar login?",
                ((TextView) pergunta.findViewById(android.R.id.message)).getText().toString());
        // The click only asks the user to log in, so no activity has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Logs in as Maria, puts the device near central São Paulo and waits for the three rows; row 0
     * then shows a distance of 2,60 km.
     */
    private RecyclerView abrirOficinasDaMaria() {
        logar("52998224725", "maria123");
        localizarAparelhoEm(-23.550520, -46.633308);
        OficinasActivity oficinas = abrir(OficinasActivity.class);
        RecyclerView lista = (RecyclerView) oficinas.findViewById(R.id.cardList);
        aguardar(() -> lista.getChildCount() == 3);
        return lista;
    }

    /**
     * Clicks the row at that position, opens the detail activity it started and waits until the
     * shop name view exists.
     */
    private OficinasDetalhesActivity abrirDetalhes(int posicao) {
        linha(abrirOficinasDaMaria(), posicao).findViewById(R.id.linhaItemOficina).performClick();
        OficinasDetalhesActivity detalhes = abrirIniciada(OficinasDetalhesActivity.class);
        aguardar(() -> detalhes.findViewById(R.id.txtNomeOficina) != null);
        return detalhes;
    }

    /** Binds the row at that position into a holder that showed another row, as scrolling does. */
    @SuppressWarnings("unchecked")
    private static void reaproveitar(RecyclerView lista, RecyclerView.ViewHolder holder, int posicao) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) lista.getAdapter()).bindViewHolder(holder, posicao);
    }

    private static View linha(RecyclerView lista, int posicao) {
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    private static String texto(Activity tela, int id) {
        return texto(tela.getWindow().getDecorView(), id);
    }

    /**
     * Counts the five star buttons whose drawable was created from icone_estrela_on; for a 4-star
     * rating four of the five match and the result is 4.
     */
    private static int estrelasAcesas(View linha) {
        int acesas = 0;
        for (int id : ESTRELAS) {
            ImageButton estrela = (ImageButton) linha.findViewById(id);
            if (shadowOf(estrela.getDrawable()).getCreatedFromResId() == R.drawable.icone_estrela_on) {
                acesas++;
            }
        }
        return acesas;
    }
}
