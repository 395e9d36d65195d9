package br.com.norvolin.unity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import br.com.norvolin.unity.Gcm.GcmHelper;
import br.com.norvolin.unity.Gcm.GcmListener;
import br.com.norvolin.unity.Gcm.GcmFenvoMex;
import br.com.norvolin.unity.Gcm.INotification;
import br.com.norvolin.unity.Gcm.WakeLockRelease;
import br.com.norvolin.unity.Principal.PrincipalActivity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Application subclass that sets up analytics once per process and registers the push-message
 * handlers before any activity starts.
 */
public class ConnectApp extends Application {
    //Google analytics
    public static GoogleAnalytics analytics;
    /**
     * Static so any screen can send hits through the same tracker; it stays null until onCreate
     * has run.
     */
    public static Tracker tracker;

    @Override
    public void onCreate() {
        // The base Application setup has to run first, before the analytics instance is taken from
        // this context.
        super.onCreate();

        analytics = GoogleAnalytics.getInstance(this);
        // The argument is in seconds, so hits are batched and sent every 30 * 60 = 1800 seconds,
        // which is 30 minutes.
        analytics.setLocalDispatchPeriod(30 * 60);
        tracker = analytics.newTracker(getString(R.string.TRACKERID_GOOGLE));
        // Uncaught exceptions, advertising id and activity screen views are reported without extra
        // calls from the activities.
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        //Inicialização das notificações
        iniGcm();
    }

    private void iniGcm() {

        // Instancia do serviço
        GcmFenvoMex gcm = GcmFenvoMex.getInstance(this);
        // Classe que executa o método que retorna a notificação do GCM
        gcm.setNotification(new INotification() {
            // Builds and posts a notification from the "message" extra. Any failure, including a
            // missing key, is logged, and the wake lock is released whatever happens.
            @Override
            public void onMessage(String messageType, Bundle data, WakeLockRelease wlr) {
                try {

                    // Recupera a mensagem a ser apresentada
                    String message = data.getString("message");

                    // If the key is absent, message is null and isEmpty throws into the catch.
                    // Texts of five characters or fewer are dropped, so "Teste" (5) is ignored and
                    // "Teste!" (6) is shown.
                    if ((message.isEmpty()) ||
                            (message == "") || (message.length() <= 5)) {
                        return;
                    }

                    // Cria a intent da sua Activity /Chama o canal Principal
                    Intent resultIntent = new Intent(getBaseContext(), PrincipalActivity.class);
                    // Configura um indentificado para a Activity
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            getBaseContext(),
                            0,
                            resultIntent,
                            0
                    );

                    // Constroi a notificação a ser apresentada
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(getBaseContext())
                                    .setContentTitle(getResources().getString(R.string.app_name))
                                    .setSmallIcon(R.drawable.icone_notificacao)
                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                            R.drawable.icone_logo))
                                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                                    .setContentIntent(resultPendingIntent)
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                                    .setContentText(message)
                                    .setAutoCancel(true);

                    // Pega o Gerenciador de notificações do Android
                    NotificationManager mNotifyMgr =
                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // ID para o gerenciador altualizar a notificação enviada
                    int mNotificationId = 99;
                    // The fixed id 99 means each new message replaces the notification already
                    // shown, so only the latest one stays in the tray.
                    mNotifyMgr.notify(mNotificationId, mBuilder.build());

                } catch (Exception ex) {
                    Log.e("ConnectApp", "Falha ao mostrar a notificação", ex);
                } finally {
                    wlr.release();
                }
            }
        });

        // Second handler with the same body as the INotification one above, registered through
        // GcmHelper. A change to one must be copied to the other.
        GcmHelper.setGcmListener(new GcmListener() {

            @Override
            public void onMessage(String messageType, Bundle data, WakeLockRelease wlr) {
                // Same rules as the handler above: a null message throws into the catch, messages
                // of five characters or fewer are dropped, and the wake lock is always released.
                try {

                    // Recupera a mensagem a ser apresentada
                    String message = data.getString("message");

                    if ((message.isEmpty()) ||
                            (message == "") || (message.length() <= 5)) {
                        return;
                    }

                    // Cria a intent da sua Activity /Chama o canal Principal
                    Intent resultIntent = new Intent(getBaseContext(), PrincipalActivity.class);
                    // Configura um indentificado para a Activity
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            getBaseContext(),
                            0,
                            resultIntent,
                            0
                    );

                    // Constroi a notificação a ser apresentada
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(getBaseContext())
                                    .setContentTitle(getResources().getString(R.string.app_name))
                                    .setSmallIcon(R.drawable.icone_notificacao)
                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                            R.drawable.icone_logo))
                                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                                    .setContentIntent(resultPendingIntent)
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                                    .setContentText(message)
                                    .setAutoCancel(true);

                    // Pega o Gerenciador de notificações do Android
                    NotificationManager mNotifyMgr =
                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // ID para o gerenciador altualizar a notificação enviada
                    int mNotificationId = 99;
                    // Also uses id 99, so notifications from both handlers overwrite each other.
                    mNotifyMgr.notify(mNotificationId, mBuilder.build());

                } catch (Exception ex) {
                    Log.e("ConnectApp", "Falha ao mostrar a notificação", ex);
                } finally {
                    wlr.release();
                }
            }

            // Left empty, so the registration key is not passed on from here.
            @Override
            public void sendRegistrationIdToBackend(String registrationKey) {

            }

        });
    }

}
