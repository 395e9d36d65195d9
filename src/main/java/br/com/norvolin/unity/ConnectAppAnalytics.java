package br.com.norvolin.unity;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Sends screen views through the tracker that ConnectApp sets up.
 */
public class ConnectAppAnalytics {

    public static void sendScreenName(String nomeTela) {
        // The screen name stays on the shared tracker, so later hits carry it too.
        ConnectApp.tracker.setScreenName(nomeTela);
        ConnectApp.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
