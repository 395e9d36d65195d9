package br.com.norvolin.unity.Gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives com.google.android.c2dm.intent.RECEIVE and hands the message to GcmIntentService
 * while holding a wake lock, which the service's listener releases.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is retargeted to the service with its extras intact. startWakefulService
        // takes the wake lock that completeWakefulIntent later releases.
        ComponentName comp = new ComponentName(context, GcmIntentService.class);
        startWakefulService(context, intent.setComponent(comp));
        // Push broadcasts are ordered; a result can only be set on those.
        if (isOrderedBroadcast())
            setResultCode(Activity.RESULT_OK);
    }
}
