/*
 * Wraps the intent started by a WakefulBroadcastReceiver; release completes it, which releases
 * that receiver's wake lock.
 */
package br.com.norvolin.unity.Gcm;

import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class WakeLockRelease {
    private final Intent mWakefulIntent;

    WakeLockRelease(Intent wakefulIntent) {
        mWakefulIntent = wakefulIntent;
    }

    public void release() {
        WakefulBroadcastReceiver.completeWakefulIntent(mWakefulIntent);
    }
}
