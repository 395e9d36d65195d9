/*
 * Robolectric tests of the push path. On first launch an unregistered device sends its token to
 * the server's subscribe endpoint. An incoming message becomes a notification under id 99, unless
 * the message text is short. receberPush replays delivery step by step: broadcast to the receiver,
 * run the looper, take the service intent the receiver started, build that service, give it one
 * start command, and wait until it stops itself.
 */
package br.com.norvolin.unity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import br.com.norvolin.unity.Gcm.GcmFenvoMex;
import br.com.norvolin.unity.Gcm.GcmHelper;
import br.com.norvolin.unity.Gcm.GcmIntentService;
import br.com.norvolin.unity.Principal.PrincipalActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends TesteBase {

    /**
     * The system NotificationManager, whose shadow records every notification posted, by id.
     */
    private NotificationManager notificacoes() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push message as Android does: broadcast to the app's receiver, which starts the service. */
    private void receberPush(String mensagem) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", mensagem));
        // Delivers the broadcast so the receiver runs and starts the service.
        shadowOf(getMainLooper()).idle();
        Intent servico = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), servico.getComponent().getClassName());
        // Runs the service for one command (flags 0, startId 1), as the system would after
        // startService.
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class, servico).create().startCommand(0, 1).get();
        // The service stops itself when it is done with the message, so the assertions that follow
        // see its final effects.
        aguardar(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aoAbrirOAppOAparelhoSemRegistroSeInscreveNoServidorDePush() throws Exception {
        // GcmFenvoMex is a process-wide singleton: it still holds the Application of the first test
        // of this JVM (and the registration id stored there). Hand it this test's app, as a new process would.
        Field contexto = GcmFenvoMex.class.getDeclaredField("context");
        contexto.setAccessible(true);
        contexto.set(GcmFenvoMex.getInstance(app), app);
        // An empty registration id is the precondition for the app to register on launch.
        assertEquals("", GcmHelper.getRegistrationId(app));

        abrir(PrincipalActivity.class);
        // Opening the home screen must lead to a subscribe request reaching the server.
        aguardar(() -> !servidor.recebidos("subscribe").isEmpty());

        JsonObject dispositivo = servidor.recebidos("subscribe").get(0);
        assertFalse(dispositivo.get("Token").getAsString().isEmpty());
        // The token sent must be the same one the app stored, so later launches see a
        // registration.
        assertEquals(GcmHelper.getRegistrationId(app), dispositivo.get("Token").getAsString());
        assertEquals(7, dispositivo.get("CodigoAssociacao").getAsInt());
        assertEquals("android", dispositivo.get("SistemaOperacional").getAsString());
    }

    @Test
    public void umaMensagemRecebidaViraNotificacaoQueAbreOInicio() {
        receberPush("Sua fatura de junho está disponível");

        // The message's notification is posted under id 99; the test reads it back from the shadow
        // by that id.
        Notification notificacao = shadowOf(notificacoes()).getNotification(99);
        assertEquals("Associação", notificacao.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sua fatura de junho está disponível", notificacao.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Sua fatura de junho está disponível", notificacao.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Tapping the notification must open PrincipalActivity, the saved intent inside the
        // PendingIntent.
        assertEquals(PrincipalActivity.class.getName(),
                shadowOf(notificacao.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void mensagemDeCincoLetrasOuMenosNaoGeraNotificacaoEAindaSoltaOWakeLock() {
        // "Teste" has five letters, the longest length that per this test yields no notification.
        receberPush("Teste");

        assertNull(shadowOf(notificacoes()).getNotification(99));
        // Even when nothing is shown, the wake lock taken for the message must end up released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
