package br.com.norvolin.unity.Gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Passes each push message to GcmHelper's listener, which must release the wake lock. Without
 * extras or a listener the wake lock is released here.
 */
public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        Bundle extras = intent.getExtras();
        // Read before branching so the listener receives the message type along with the extras.
        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
        GcmListener listener = GcmHelper.getGcmListener();

        // Every path must release the wake lock exactly once: the listener through
        // WakeLockRelease, or the else branch.
        if (extras != null && !extras.isEmpty() && listener != null) {
            // Runs on the service's worker thread, not the main thread.
            listener.onMessage(messageType, extras, new WakeLockRelease(intent));
        } else {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
