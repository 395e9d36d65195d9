/*
 * Robolectric tests of rules kept outside any screen. They cover when Globals counts a member as
 * logged in and when it asks for a data refresh. They cover how the network helper library labels
 * and rates the active connection, and how its receiver reports changes on a bus. They also check
 * how failed server replies reach the screens through the app's bus. conectar and tipoDaRede drive
 * the shadow ConnectivityManager's active network, and a temporary HttpServer replaces the regular
 * server to return chosen status codes.
 */
package br.com.norvolin.unity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import br.com.fenvomex.networkhelper.NetworkChangeEvent;
import br.com.fenvomex.networkhelper.NetworkHelper;
import br.com.fenvomex.networkhelper.NetworkReceiver;
import br.com.fenvomex.networkhelper.ion.IonHelper;
import br.com.norvolin.unity.Evento.AssociacaoEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import servidor.ServidorAssociacao;

import static android.os.Looper.getMainLooper;
import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UNKNOWN;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegrasTest extends TesteBase {

    private ConnectivityManager conectividade() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void conectar(int tipo, int subtipo) {
        // A connected, available network of the given type and subtype; the helper reads only this
        // active network info.
        shadowOf(conectividade()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, tipo, subtipo, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Makes that network active, then returns the label NetworkHelper reports for it.
     */
    private String tipoDaRede(int tipo, int subtipo) {
        conectar(tipo, subtipo);
        return NetworkHelper.getNetworkType(app);
    }

    @Test
    public void loginEAtualizacaoDaAssociacaoDependemDoQueEstaGuardado() {
        // Globals is built over a bare Activity so no app screen loads or stores anything on its
        // own.
        Globals globals = new Globals(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(globals.isUsuarioLogado());
        // With nothing stored a refresh is due.
        assertTrue(globals.atualizarDadosAssociacao());

        carregarAssociacao();
        // Right after a load dated today no refresh is due, while a date of yesterday (line below)
        // makes one due again.
        assertFalse(globals.atualizarDadosAssociacao());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("DataUltimaAtualizacao", LocalDate.now().minusDays(1).toString()).commit();
        assertTrue(globals.atualizarDadosAssociacao());
        // Storing a blank ClasseAssociacao leaves a refresh due.
        globals.gravarDadosAssociacao(new ClasseAssociacao());
        assertTrue(globals.atualizarDadosAssociacao());

        logar("52998224725", "maria123");
        assertTrue(globals.isUsuarioLogado());
        // Storing the CPF with an empty password does not count as logged in.
        globals.GravarLogin("52998224725", "");
        assertFalse(globals.isUsuarioLogado());
        globals.GravarLogin("52998224725", "maria123");
        // After efetuarLogoff, storing the same full credentials again still does not count as
        // logged in.
        globals.efetuarLogoff();
        assertFalse(globals.isUsuarioLogado());
        globals.GravarLogin("52998224725", "maria123");
        assertFalse(globals.isUsuarioLogado());
    }

    @Test
    public void oReceptorDeRedeAvisaNoBarramentoOTipoDaRedeESeEstaOnline() {
        List<NetworkChangeEvent> eventos = new ArrayList<>();
        Bus bus = new Bus();
        // Otto delivers to @Subscribe methods found on the registered object, so an anonymous
        // object is enough to collect the events.
        bus.register(new Object() {
            @Subscribe
            public void mudou(NetworkChangeEvent evento) {
                eventos.add(evento);
            }
        });
        // The receiver posts on the buses handed to addBus; it is registered for
        // CONNECTIVITY_ACTION like the system would trigger it.
        NetworkReceiver.addBus(bus);
        app.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        conectar(TYPE_WIFI, 0);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Each broadcast is delivered only when the main looper runs, so the looper is idled after
        // each send.
        shadowOf(getMainLooper()).idle();
        shadowOf(conectividade()).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();

        assertEquals(2, eventos.size());
        assertEquals(TYPE_WIFI, eventos.get(0).mode);
        assertTrue(eventos.get(0).isOnline);
        // With no active network the event carries mode -1 and offline.
        assertEquals(-1, eventos.get(1).mode);
        assertFalse(eventos.get(1).isOnline);
    }

    @Test
    public void aRedeEClassificadaPeloTipoEPelaVelocidade() {
        // Wi-Fi counts as fast whatever the subtype; on mobile LTE and UMTS are fast, EDGE and
        // unknown are not, and ethernet is not fast either.
        assertTrue(NetworkHelper.isConnectionFast(TYPE_WIFI, NETWORK_TYPE_UNKNOWN));
        assertTrue(NetworkHelper.isConnectionFast(TYPE_MOBILE, NETWORK_TYPE_LTE));
        assertTrue(NetworkHelper.isConnectionFast(TYPE_MOBILE, NETWORK_TYPE_UMTS));
        assertFalse(NetworkHelper.isConnectionFast(TYPE_MOBILE, NETWORK_TYPE_EDGE));
        assertFalse(NetworkHelper.isConnectionFast(TYPE_MOBILE, NETWORK_TYPE_UNKNOWN));
        assertFalse(NetworkHelper.isConnectionFast(TYPE_ETHERNET, 0));

        // Labels: GPRS gives 2G, HSPAP 3G, LTE 4G; an unknown mobile subtype or ethernet gives
        // "?", and no active network gives "-".
        assertEquals("WIFI", tipoDaRede(TYPE_WIFI, 0));
        assertEquals("2G", tipoDaRede(TYPE_MOBILE, NETWORK_TYPE_GPRS));
        assertEquals("3G", tipoDaRede(TYPE_MOBILE, NETWORK_TYPE_HSPAP));
        assertEquals("4G", tipoDaRede(TYPE_MOBILE, NETWORK_TYPE_LTE));
        assertEquals("?", tipoDaRede(TYPE_MOBILE, NETWORK_TYPE_UNKNOWN));
        assertEquals("?", tipoDaRede(TYPE_ETHERNET, 0));
        shadowOf(conectividade()).setActiveNetworkInfo(null);
        assertEquals("-", NetworkHelper.getNetworkType(app));
    }

    @Test
    public void todoStatus4xxE5xxEhFalhaDoServidorESo500TemMensagemPropria() throws IOException {
        // The regular server is stopped to free its port, and the failing server binds the same
        // port so the app's requests reach it unchanged.
        int porta = servidor.porta();
        servidor.parar();
        // One-element arrays let the handler lambda read values the loop changes, since captured
        // locals must be effectively final.
        int[] status = new int[1];
        String[] resposta = {"{\"Erro\":\"falhou\"}"};
        HttpServer falho = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        falho.createContext("/", troca -> {
            byte[] corpo = resposta[0].getBytes(UTF_8);
            // The content length is the byte count of the UTF-8 body, not the character count.
            troca.sendResponseHeaders(status[0], corpo.length);
            troca.getResponseBody().write(corpo);
            troca.close();
        });
        falho.start();
        List<AssociacaoEvento> eventos = new ArrayList<>();
        Object tela = new Object() {
            @Subscribe
            public void recebeu(AssociacaoEvento evento) {
                eventos.add(evento);
            }
        };
        // Registered on the app's own bus and removed in finally, so the collector never outlives
        // this test.
        BusProvider.getInstance().register(tela);
        try {
            for (int s : new int[]{500, 404, 403, 401, 502}) {
                status[0] = s;
                // Each status is requested in turn; waiting for exactly one more event ties each
                // status to one event, in order.
                new AssociacaoRepositorio(app).consularAssociacao(7, "1.0");
                int esperados = eventos.size() + 1;
                aguardar(() -> eventos.size() == esperados);
            }
            // A 200 whose body is not JSON of the asked type is an error too, not a crash.
            status[0] = 200;
            // A 200 whose body is HTML, not JSON.
            resposta[0] = "<html>manutenção</html>";
            List<Exception> erros = new ArrayList<>();
            // Calls IonHelper directly with a TypeToken of the expected class, so the failure
            // shows up as onError.
            new IonHelper.Builder<ClasseAssociacao>(app).load("GET", "http://localhost:" + porta + "/")
                    .asPojo(new TypeToken<ClasseAssociacao>() {}, new IonHelper.IonHelperListener<ClasseAssociacao>() {
                        public void onResult(ClasseAssociacao resultado) {}
                        public void onError(Exception erro) { erros.add(erro); }
                    });
            aguardar(() -> erros.size() == 1);
        } finally {
            BusProvider.getInstance().unregister(tela);
            falho.stop(0);
            // The regular server is restarted on the same port because TesteBase's @After stops
            // servidor.
            servidor = ServidorAssociacao.iniciar(porta);
        }

        // Only 500 gets its own text; for example 502 yields "Falha no Servidor. Erro 400 404",
        // the same as 404, 403 and 401.
        assertEquals("Falha no Servidor. Erro 500", eventos.get(0).mensagemErro);
        assertEquals("Falha no Servidor. Erro 400 404", eventos.get(1).mensagemErro);
        // Events 1 to 4 are the non-500 statuses; none carries association data.
        for (AssociacaoEvento resultado : eventos.subList(1, 5)) {
            assertEquals("Falha no Servidor. Erro 400 404", resultado.mensagemErro);
            assertNull(resultado.retornoAssociacao);
        }
    }
}
