/*
 * Tests the branch locator. OndeEstamosActivity lists the association's branches with name,
 * address and distance, and its map tab marks each branch and centres on the device, or on Brazil
 * at low zoom when no position is known. OndeEstamosDetalheActivity shows one branch passed as the
 * OndeEstamos extra, hides empty phone rows and dials a number on click. listaDe waits for the
 * three rows, and mapaDe finds the map inside the map tab's fragment.
 */
package br.com.norvolin.unity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.norvolin.unity.OndeEstamos.OndeEstamosActivity;
import br.com.norvolin.unity.OndeEstamos.OndeEstamosDetalheActivity;
import br.com.norvolin.unity.OndeEstamos.fragmentOndeEstamosMapa;
import br.com.norvolin.unity.ObjetoDominio.ClasseFilial;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "pt-rBR-h1000dp")
public class OndeEstamosTest extends TesteBase {

    @Test
    public void atalhoDaInicialListaAsFiliaisEMarcaCadaUmaNoMapa() {
        localizarAparelhoEm(-23.550520, -46.633308);
        // The shortcut button on the main screen, after the association data is loaded, opens the
        // locator; with no login the greeting reads visitante.
        carregarAssociacao().findViewById(R.id.botaoBaseProxima).performClick();
        OndeEstamosActivity ondeEstamos = abrirIniciada(OndeEstamosActivity.class);
        RecyclerView lista = listaDe(ondeEstamos);

        assertEquals("visitante.", texto(ondeEstamos.getWindow().getDecorView(), R.id.txtNomeUsuarioBoasVindas));
        assertEquals("Sede São Paulo", texto(linha(lista, 0), R.id.txtNomeFilial));
        assertEquals("Rua Vergueiro, 1000 - Paraíso, São Paulo/SP", texto(linha(lista, 0), R.id.txtEnderecoFilial));
        // Distance from the device point set above to Sede São Paulo, written with a decimal comma
        // under pt-rBR.
        assertEquals("2,56 km", texto(linha(lista, 0), R.id.txtDistancia));
        assertEquals("Filial Rio de Janeiro", texto(linha(lista, 2), R.id.txtNomeFilial));
        assertEquals("Rua da Assembleia, 50 - Centro, Rio de Janeiro/RJ", texto(linha(lista, 2), R.id.txtEnderecoFilial));

        GoogleMap mapa = mapaDe(ondeEstamos);
        List<Marker> marcadores = mapa.getMarcadores();
        assertEquals(3, marcadores.size());
        assertEquals("Sede São Paulo", marcadores.get(0).getTitle());
        assertEquals(new LatLng(-23.572735, -46.64031), marcadores.get(0).getPosition());
        assertEquals("Filial Campinas", marcadores.get(1).getTitle());
        assertEquals("Filial Rio de Janeiro", marcadores.get(2).getTitle());
        assertEquals(new LatLng(-22.9049, -43.1765), marcadores.get(2).getPosition());
        // With a known position the camera centres on the device at zoom 10, not on a branch.
        assertEquals(new LatLng(-23.550520, -46.633308), mapa.getCameraPosition().target);
        assertEquals(10, mapa.getCameraPosition().zoom, 0);
    }

    @Test
    public void semLocalizacaoConhecidaOMapaMostraOBrasilDeLonge() {
        // The permission is granted but no position is set, so the camera falls back to a fixed
        // point in Brazil at zoom 2.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OndeEstamosActivity ondeEstamos = abrir(OndeEstamosActivity.class);
        // Called only to wait until the list is filled; the returned list is not needed.
        listaDe(ondeEstamos);

        CameraPosition camera = mapaDe(ondeEstamos).getCameraPosition();
        assertEquals(new LatLng(-14.963516, -48.058884), camera.target);
        assertEquals(2, camera.zoom, 0);
    }

    @Test
    public void detalheDaFilialMostraOsTelefonesEscondeOVazioELiga() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Row 1 is Filial Campinas, which has two phones and no third, so the third phone row is
        // GONE.
        linha(listaDe(abrir(OndeEstamosActivity.class)), 1).performClick();
        OndeEstamosDetalheActivity detalhe = abrirIniciada(OndeEstamosDetalheActivity.class);
        View tela = detalhe.getWindow().getDecorView();

        assertEquals("Filial Campinas", texto(tela, R.id.labelNome));
        assertEquals("Vistorias e novos associados.", texto(tela, R.id.labelDescricao));
        assertEquals("Av. Norte-Sul, 300 - Cambuí, Campinas/SP", texto(tela, R.id.textoEndereco));
        assertEquals("campinas@associacao.example", texto(tela, R.id.textoEmail));
        assertEquals("(19) 3232-4000", texto(tela, R.id.botaoTelefone1Filial));
        assertEquals("(19) 3232-4001", texto(tela, R.id.botaoTelefone2Filial));
        assertEquals(View.VISIBLE, detalhe.findViewById(R.id.botaoTelefone2Linha).getVisibility());
        assertEquals(View.GONE, detalhe.findViewById(R.id.botaoTelefone3Linha).getVisibility());

        detalhe.findViewById(R.id.botaoTelefone2Filial).performClick();
        Intent discagem = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, discagem.getAction());
        assertEquals("tel:(19) 3232-4001", discagem.getDataString());
    }

    @Test
    public void filialSemDescricaoMostraOsDemaisDados() {
        // Built by Gson with no description and only the first phone, then passed straight in the
        // intent as the OndeEstamos extra without going through the list.
        ClasseFilial santos = new Gson().fromJson("{'Nome':'Filial Santos','Endereco':'Av. Ana Costa, 100 - Gonzaga, Santos/SP',"
                + "'Email':'santos@associacao.example','Telefone1':'(13) 3222-1000'}", ClasseFilial.class);
        OndeEstamosDetalheActivity detalhe = abrir(OndeEstamosDetalheActivity.class,
                new Intent(app, OndeEstamosDetalheActivity.class).putExtra("OndeEstamos", santos));
        View tela = detalhe.getWindow().getDecorView();

        assertEquals("Av. Ana Costa, 100 - Gonzaga, Santos/SP", texto(tela, R.id.textoEndereco));
        assertEquals("santos@associacao.example", texto(tela, R.id.textoEmail));
        assertEquals(View.GONE, detalhe.findViewById(R.id.botaoTelefone2Linha).getVisibility());
        detalhe.findViewById(R.id.botaoTelefone1Filial).performClick();
        assertEquals("tel:(13) 3222-1000", shadowOf(app).getNextStartedActivity().getDataString());
    }

    private RecyclerView listaDe(OndeEstamosActivity ondeEstamos) {
        // The fragment holding the list may not be attached yet, so the null check comes before
        // the cast and the child count.
        aguardar(() -> ondeEstamos.findViewById(R.id.recyclerListaOndeEstamos) != null
                && ((RecyclerView) ondeEstamos.findViewById(R.id.recyclerListaOndeEstamos)).getChildCount() == 3);
        return (RecyclerView) ondeEstamos.findViewById(R.id.recyclerListaOndeEstamos);
    }

    private GoogleMap mapaDe(OndeEstamosActivity ondeEstamos) {
        // Scans the attached fragments for the map tab and reads the SupportMapFragment from that
        // tab's child manager; fails the test if the tab is absent.
        for (Fragment aba : ondeEstamos.getSupportFragmentManager().getFragments()) {
            if (aba instanceof fragmentOndeEstamosMapa) {
                return mapaDe((SupportMapFragment) aba.getChildFragmentManager().findFragmentById(R.id.mapFragment));
            }
        }
        throw new AssertionError("sem a aba do mapa");
    }

    /**
     * Item view of the holder at that position; a row that is not laid out has no holder, and the
     * call then throws a NullPointerException.
     */
    private static View linha(RecyclerView lista, int posicao) {
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }
}
