/*
 * Callbacks for incoming GCM messages and for passing a new registration token on.
 */
package br.com.norvolin.unity.Gcm;

import android.os.Bundle;

public interface GcmListener {

    void onMessage(String messageType, Bundle data, WakeLockRelease wakeLockRelease);

    void sendRegistrationIdToBackend(String registerId);
}
