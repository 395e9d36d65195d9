/*
 * Handler that GcmFenvoMex passes each push message to, together with its WakeLockRelease.
 */
package br.com.norvolin.unity.Gcm;

import android.os.Bundle;

public interface INotification {
    void onMessage(String messageType, Bundle data, WakeLockRelease wakeLockRelease);
}
