/*
 * Tests the map screen that picks an address. It starts at the device position, resolved to an
 * address by GeocoderDeTeste, which the Config annotation installs as a shadow, and hands the
 * chosen address back as Gson JSON in the result intent. Other cases cover picking a searched
 * address in LocalizarEnderecoActivity, GPS updates after a pause and resume, a position the
 * geocoder cannot resolve, and the permission and disabled GPS paths. abrirMapaNaPaulista
 * registers the position and the geocoder answer before the activity opens, then waits until the
 * map holds one marker.
 */
package br.com.norvolin.unity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.SearchView;

import br.com.norvolin.unity.MapaLocalizacao.LocalizarEnderecoActivity;
import br.com.norvolin.unity.MapaLocalizacao.MapaActivity;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = GeocoderDeTeste.class)
public class MapaTest extends TesteBase {

    /**
     * The address line expected for the Paulista Address built by endereco: street and number
     * joined by a comma, then ' - ' and the bairro, then city/state, then ' - CEP: ' and the
     * postal code.
     */
    private static final String PAULISTA = "Avenida Paulista, 1578 - Bela Vista São Paulo/SP - CEP: 01310-200";

    @Test
    public void usarEsteEnderecoDevolveOEnderecoDaLocalizacaoAtual() {
        MapaActivity mapa = abrirMapaNaPaulista();
        assertEquals(PAULISTA, texto(mapa.findViewById(android.R.id.content), R.id.txtEndereco1));
        Marker marcador = mapaNaTela(mapa).getMarcadores().get(0);
        assertEquals(new LatLng(-23.561684, -46.655981), marcador.getPosition());
        assertEquals("Avenida Paulista", marcador.getTitle());

        // The confirmation dialog quotes PAULISTA; its positive button finishes the screen with
        // result code 1 and the endereco extra.
        mapa.findViewById(R.id.botaoUsarEsteEndereco).performClick();
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Deseja utilizar o endereço: " + PAULISTA, shadowOf(pergunta).getMessage().toString());
        pergunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(mapa.isFinishing());
        assertEquals(1, shadowOf(mapa).getResultCode());
        // The extra is JSON, so Gson rebuilds it as a ClasseEndereco; the coordinates must match
        // exactly, hence the zero delta.
        ClasseEndereco devolvido = new Gson().fromJson(shadowOf(mapa).getResultIntent().getStringExtra("endereco"), ClasseEndereco.class);
        assertEquals("Avenida Paulista", devolvido.getLogradouro());
        assertEquals("1578", devolvido.getNumero());
        assertEquals("01310-200", devolvido.getCep());
        assertEquals(-23.561684, devolvido.getLatitude(), 0);
        assertEquals(-46.655981, devolvido.getLongitude(), 0);
    }

    @Test
    public void enderecoPesquisadoEEscolhidoVoltaAoMapa() {
        MapaActivity mapa = abrirMapaNaPaulista();
        // Registers two answers for the text search before it is typed; the second one, number
        // 1200, is the one picked later.
        GeocoderDeTeste.responderABusca("Rua Augusta", Arrays.asList(
                endereco("Rua Augusta", "500", "Consolação", "01305-000", -23.553036, -46.652458),
                endereco("Rua Augusta", "1200", "Cerqueira César", "01304-001", -23.558710, -46.660120)));

        mapa.findViewById(R.id.botaoOutroEndereco).performClick();
        // Robolectric does not launch the search screen itself, so the test opens it from the
        // captured intent and later hands its result back with receiveResult, which calls the
        // map's onActivityResult.
        ShadowActivity.IntentForResult pedido = shadowOf(mapa).getNextStartedActivityForResult();
        LocalizarEnderecoActivity busca = abrir(LocalizarEnderecoActivity.class, pedido.intent);
        ((SearchView) busca.findViewById(R.id.minhaSearchView)).setQuery("Rua Augusta", true);
        // setQuery with submit set to true fires the search at once, so the waiting dialog must be
        // showing now and closed once the two rows are listed.
        Dialog aguarde = ShadowDialog.getLatestDialog();
        assertTrue(aguarde.isShowing());
        ListView enderecos = (ListView) busca.findViewById(R.id.listaEnderecos);
        aguardar(() -> enderecos.getChildCount() == 2);
        assertFalse(aguarde.isShowing());
        assertEquals("Rua Augusta, 500", texto(enderecos.getChildAt(0), R.id.labelEndereco1));
        // Each row splits the address: the first label holds street and number, the second bairro,
        // city and state, so row 1 reads Cerqueira César, São Paulo/SP.
        assertEquals("Cerqueira César, São Paulo/SP", texto(enderecos.getChildAt(1), R.id.labelEndereco2));

        enderecos.performItemClick(enderecos.getChildAt(1), 1, 1);
        assertTrue(busca.isFinishing());
        shadowOf(mapa).receiveResult(pedido.intent, shadowOf(busca).getResultCode(), shadowOf(busca).getResultIntent());

        // The picked address reads with ' - ' before the city as well, unlike the GPS line in
        // PAULISTA, and the map keeps a single marker at the picked point.
        assertEquals("Rua Augusta, 1200 - Cerqueira César - São Paulo/SP - CEP: 01304-001",
                texto(mapa.findViewById(android.R.id.content), R.id.txtEndereco1));
        List<Marker> marcadores = mapaNaTela(mapa).getMarcadores();
        assertEquals(1, marcadores.size());
        assertEquals(new LatLng(-23.558710, -46.660120), marcadores.get(0).getPosition());
        assertEquals("Rua Augusta", marcadores.get(0).getTitle());
    }

    @Test
    public void aoVoltarAoMapaOGpsSegueAtualizandoOEndereco() {
        localizarAparelhoEm(-23.561684, -46.655981);
        GeocoderDeTeste.responderEm(-23.561684, -46.655981,
                endereco("Avenida Paulista", "1578", "Bela Vista", "01310-200", -23.561684, -46.655981));
        GeocoderDeTeste.responderEm(-23.5873, -46.6576,
                endereco("Rua Domingos de Morais", "2000", "Vila Mariana", "04010-100", -23.5873, -46.6576));
        // Built through an ActivityController rather than abrir so the test can pause and resume
        // it and check that location updates still arrive afterwards.
        ActivityController<MapaActivity> tela = Robolectric.buildActivity(MapaActivity.class).setup();
        aguardar(() -> mapaNaTela(tela.get()).getMarcadores().size() == 1);

        // The pause and resume come before the new fix, so the address line below must change even
        // though the screen went through onPause.
        tela.pause().resume();
        Location novaPosicao = new Location(LocationManager.GPS_PROVIDER);
        novaPosicao.setLatitude(-23.5873);
        novaPosicao.setLongitude(-46.6576);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(novaPosicao);
        shadowOf(getMainLooper()).idle();
        assertEquals("Rua Domingos de Morais, 2000 - Vila Mariana São Paulo/SP - CEP: 04010-100",
                texto(tela.get().findViewById(android.R.id.content), R.id.txtEndereco1));
        // Driving the controller through pause, stop and destroy ends this activity's lifecycle
        // before the test returns.
        tela.pause().stop().destroy();
    }

    @Test
    public void umaPosicaoSemRespostaDoGeocoderAindaMoveOMarcador() {
        MapaActivity mapa = abrirMapaNaPaulista();
        // With no geocoder answer for this point the address line is not checked; only the marker
        // must follow the raw coordinates.
        GeocoderDeTeste.semRespostaEm(-23.5873, -46.6576);
        Location novaPosicao = new Location(LocationManager.GPS_PROVIDER);
        novaPosicao.setLatitude(-23.5873);
        novaPosicao.setLongitude(-46.6576);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(novaPosicao);
        shadowOf(getMainLooper()).idle();

        assertEquals(new LatLng(-23.5873, -46.6576), mapaNaTela(mapa).getMarcadores().get(0).getPosition());
    }

    @Test
    public void semPermissaoOMapaFechaEComGpsDesligadoOfereceAtivar() {
        // Opened before the fine location permission is granted, the map asks for it; a denied
        // result shows the toast and finishes the screen.
        MapaActivity semPermissao = abrir(MapaActivity.class);
        ShadowActivity.PermissionsRequest pedido = shadowOf(semPermissao).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, pedido.requestedPermissions[0]);
        semPermissao.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Para utilizar esta funcionalidade, é necessário permitir que o aplicativo acesse a sua localização",
                ShadowToast.getTextOfLatestToast());
        assertTrue(semPermissao.isFinishing());

        // Second half: the permission is now granted but the GPS provider is disabled, so opening
        // the map offers to enable it, and the positive button starts
        // ACTION_LOCATION_SOURCE_SETTINGS.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        abrir(MapaActivity.class);
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("O Serviço de Localização está desativado. Deseja ativar agora?", shadowOf(pergunta).getMessage().toString());
        pergunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    private MapaActivity abrirMapaNaPaulista() {
        localizarAparelhoEm(-23.561684, -46.655981);
        GeocoderDeTeste.responderEm(-23.561684, -46.655981,
                endereco("Avenida Paulista", "1578", "Bela Vista", "01310-200", -23.561684, -46.655981));
        MapaActivity mapa = abrir(MapaActivity.class);
        aguardar(() -> mapaNaTela(mapa).getMarcadores().size() == 1);
        return mapa;
    }

    private GoogleMap mapaNaTela(MapaActivity mapa) {
        return mapaDe((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.mapFragment));
    }

    /**
     * Builds a pt-BR Address with city São Paulo, state SP and country BR fixed; the street goes
     * to thoroughfare, the number to subThoroughfare and the bairro to subLocality.
     */
    private static Address endereco(String rua, String numero, String bairro, String cep, double latitude, double longitude) {
        Address endereco = new Address(new Locale("pt", "BR"));
        endereco.setThoroughfare(rua);
        endereco.setSubThoroughfare(numero);
        endereco.setSubLocality(bairro);
        endereco.setLocality("São Paulo");
        endereco.setAdminArea("SP");
        endereco.setPostalCode(cep);
        endereco.setCountryCode("BR");
        endereco.setLatitude(latitude);
        endereco.setLongitude(longitude);
        return endereco;
    }
}
