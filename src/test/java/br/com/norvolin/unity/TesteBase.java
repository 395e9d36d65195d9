package br.com.norvolin.unity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.norvolin.unity.Associado.LoginAssociadoActivity;
import br.com.norvolin.unity.MapaLocalizacao.MapaActivity;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.Principal.PrincipalActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import servidor.ServidorAssociacao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh association server stand-in, and closes the screens it opened so
 * that none stays registered on the app's bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

    protected ServidorAssociacao servidor;
    protected Application app;
    /**
     * Controllers of the screens opened through abrir, closed in reverse order after each test.
     */
    private final List<ActivityController<?>> abertas = new ArrayList<>();

    @Before
    public void iniciarServidor() {
        // A fixed port; RegrasTest frees it and takes it over in the middle of a test.
        servidor = ServidorAssociacao.iniciar(8765);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void fecharTudo() {
        // Runs what the last taps left queued: ButterKnife's click debouncing re-enables clicks
        // (a static flag, shared by every later test) only from a runnable on the main looper.
        shadowOf(getMainLooper()).idle();
        // The last screen opened is closed first, as the back stack would be.
        for (int i = abertas.size() - 1; i >= 0; i--) {
            try {
                abertas.get(i).pause().stop().destroy();
            } catch (RuntimeException jaFechada) {
                // a screen that finished itself is already past pause
            }
        }
        // Stopping frees the port for the next test's iniciar.
        servidor.parar();
    }

    protected <T extends Activity> T abrir(Class<T> classe, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(classe, intent);
        // Added before setup, so a screen whose setup throws is still closed afterwards.
        abertas.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T abrir(Class<T> classe) {
        return abrir(classe, new Intent(app, classe));
    }

    /** Opens the screen the app asked to start last, checking it is the expected one. */
    protected <T extends Activity> T abrirIniciada(Class<T> classe) {
        // Takes the start off the queue: a second call looks for a later start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nenhuma tela iniciada", intent);
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        return abrir(classe, intent);
    }

    /** Runs the main looper (where Ion answers) until the condition holds, for ten seconds at most. */
    protected void aguardar(BooleanSupplier condicao) {
        // The ten seconds are wall-clock time, not looper time.
        long limite = System.currentTimeMillis() + 10000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                fail("a condição esperada não ocorreu");
            }
            // Each turn moves the looper clock on by 20 ms and runs what is due, so delayed tasks
            // are reached too.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the home screen, which loads the association's data from the server and stores it. */
    protected PrincipalActivity carregarAssociacao() {
        PrincipalActivity principal = abrir(PrincipalActivity.class);
        // Loading is done once the "DadosAssociacao" key has been stored.
        aguardar(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("DadosAssociacao"));
        return principal;
    }

    /** Logs in through the login screen, as the member does. */
    protected void logar(String cpf, String senha) {
        LoginAssociadoActivity login = abrir(LoginAssociadoActivity.class);
        ((EditText) login.findViewById(R.id.txtLogin)).setText(cpf);
        ((EditText) login.findViewById(R.id.txtSenha)).setText(senha);
        login.findViewById(R.id.botaoEntrar).performClick();
        // Login is done once a non-empty "login" has been stored.
        aguardar(() -> !PreferenceManager.getDefaultSharedPreferences(app).getString("login", "").isEmpty());
    }

    /** Types the text into the screen's field with that id. */
    protected void digitar(Activity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    /**
     * Taps the view with that id and runs the main looper, where ButterKnife's click listeners
     * enable themselves again (until then they ignore every further tap).
     */
    protected void tocar(Activity tela, int id) {
        tela.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The text the view with that id shows, inside raiz, without leading or trailing blanks. */
    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString().trim();
    }

    /** The side menu's rows as laid out on screen, each under the title it shows (the row is what the user taps). */
    protected Map<String, View> menuLateral(PrincipalActivity principal) {
        RecyclerView menu = (RecyclerView) principal.findViewById(R.id.recyclerListaLateral);
        // Robolectric does not lay views out on its own. Measuring with unspecified specs and
        // laying out at 600x2000 makes the RecyclerView create its rows. A row past 2000 px would
        // not be created.
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 2000);
        // A LinkedHashMap keeps the on-screen order that PrincipalTest compares. A repeated title
        // keeps only its last row.
        Map<String, View> linhas = new LinkedHashMap<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            linhas.put(((TextView) item.findViewById(R.id.txtTituloMenu)).getText().toString(), item.findViewById(R.id.linhaMenuLateral));
        }
        return linhas;
    }

    /** The view of page n of the screen's ViewPager (R.id.viewPager). */
    protected View pagina(FragmentActivity tela, int n) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A page not
        // yet created has no fragment and this throws.
        return tela.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + n).getView();
    }

    /** Grants the location permission and gives the device a GPS fix there, as its last known location. */
    protected void localizarAparelhoEm(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(latitude);
        local.setLongitude(longitude);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // A provider has to be enabled, or its last known location is not returned.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, local);
    }

    /** The map a map fragment hands to the screen that shows it. */
    protected GoogleMap mapaDe(SupportMapFragment fragmento) {
        AtomicReference<GoogleMap> mapa = new AtomicReference<>();
        // The callback may arrive later on the main looper, hence the wait.
        fragmento.getMapAsync(mapa::set);
        aguardar(() -> mapa.get() != null);
        return mapa.get();
    }

    /**
     * Taps the form's location row, which opens MapaActivity, and answers as MapaActivity does when
     * the member confirms "Rua Domingos de Morais, 2000 - Vila Mariana - São Paulo/SP - CEP: 04010-100"
     * (-23.5873, -46.6576).
     */
    protected void escolherEnderecoNoMapa(Activity tela, View linhaLocalizacao) {
        linhaLocalizacao.performClick();
        // The location row starts MapaActivity for a result; this reads that request.
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(MapaActivity.class.getName(), pedido.intent.getComponent().getClassName());
        ClasseEndereco endereco = new ClasseEndereco();
        endereco.setLogradouro("Rua Domingos de Morais");
        endereco.setNumero("2000");
        endereco.setBairro("Vila Mariana");
        endereco.setCidade("São Paulo");
        endereco.setEstados("SP");
        endereco.setCep("04010-100");
        endereco.setLatitude(-23.5873);
        endereco.setLongitude(-46.6576);
        // The address goes back as JSON in the "endereco" extra, with result code 1.
        shadowOf(tela).receiveResult(pedido.intent, 1, new Intent().putExtra("endereco", new Gson().toJson(endereco)));
    }
}
