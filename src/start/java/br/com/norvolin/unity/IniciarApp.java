package br.com.norvolin.unity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import servidor.ServidorAssociacao;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric the way Android would: the association server stand-in comes up
 * first, then Robolectric creates ConnectApp and the activity that the manifest names as launcher.
 * Prints the texts on the screen and saves a picture of it (target/tela.png, or -Dtela=path).
 * Run with: mvn test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class IniciarApp {

    /**
     * This has no assertions, so it passes unless startup throws. Its results are the printed
     * texts and the saved image.
     */
    @Test
    public void iniciar() throws Exception {
        // Started before the activity so the requests made during setup find it listening. It is
        // stopped in the finally block even when setup throws.
        ServidorAssociacao servidor = ServidorAssociacao.iniciar(8765);
        try {
            Context contexto = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest, so this opens whatever activity is
            // declared as launcher. If none is declared it is null and the next line throws.
            Intent lancador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
            Class<? extends Activity> classe = Class.forName(lancador.getComponent().getClassName()).asSubclass(Activity.class);
            Activity tela = Robolectric.buildActivity(classe, lancador).setup().get();

            // Ion answers on the main looper: idle it until the association has been stored, then a
            // little longer for the banner images.
            long limite = System.currentTimeMillis() + 15000;
            // The loop ends when the association is stored or after 15 seconds. Timing out is not
            // an error: the screen is captured as it stands.
            while (!PreferenceManager.getDefaultSharedPreferences(contexto).contains("DadosAssociacao")
                    && System.currentTimeMillis() < limite) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
            // 40 rounds of 50 ms advance the looper clock by about 2 seconds. They also give about
            // 2 seconds of real time to work running on other threads.
            for (int i = 0; i < 40; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }

            View raiz = tela.getWindow().getDecorView();
            System.out.println("Tela: " + tela.getClass().getSimpleName());
            imprimirTextos(raiz);
            // This uses the size the decor view got from setup(). A zero width or height makes
            // createBitmap throw.
            Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
            raiz.draw(new Canvas(imagem));
            String arquivo = System.getProperty("tela", "target/tela.png");
            try (FileOutputStream saida = new FileOutputStream(arquivo)) {
                imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
            }
            System.out.println("Imagem da tela: " + arquivo);
        } finally {
            servidor.parar();
        }
    }

    private static void imprimirTextos(View view) {
        // A view that is invisible or gone is skipped with its whole subtree, so only texts the
        // user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimirTextos(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
