package br.com.norvolin.unity.Gcm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import br.com.norvolin.unity.R;

/**
 * Registers the device with the push service and keeps its registration id in shared
 * preferences "gcmHelper".
 */
public class GcmHelper {
    private static final String PREFS = "gcmHelper";
    private static final String KEY_REG_ID = "registration_id";

    /**
     * Static, so one listener serves the whole process and outlives the Activity that set it.
     */
    private static GcmListener gcmListener;

    public GcmHelper() {
    }

    /**
     * Only one listener is kept; a new one replaces the previous.
     */
    public static void setGcmListener(GcmListener listener) {
        gcmListener = listener;
    }

    static GcmListener getGcmListener() {
        return gcmListener;
    }

    /**
     * Empty when nothing is stored.
     */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, "");
    }

    /**
     * Registers on a background thread, stores the id there, then hands it to the listener on
     * the main thread. A failed registration is only logged.
     */
    public static void init(Activity activity) {
        // The application context keeps the thread from holding a reference to the Activity.
        final Context context = activity.getApplicationContext();
        // Read before the thread starts, on the calling thread.
        final String senderId = context.getString(R.string.gcm_sender_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String registrationId;
                try {
                    // register does blocking network I/O, which is why this runs off the main
                    // thread.
                    registrationId = GoogleCloudMessaging.getInstance(context).register(senderId);
                } catch (IOException e) {
                    GcmUtils.Logger.e("Registration failed: " + e);
                    // Nothing is stored and the listener is not called. A later init call tries
                    // again from the start.
                    return;
                }
                // Stored before the listener runs, since it reads the id back.
                storeRegistrationId(context, registrationId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the post runs, so the latest one set receives
                        // the id. With none set, the id is only stored.
                        GcmListener listener = gcmListener;
                        if (listener != null)
                            listener.sendRegistrationIdToBackend(registrationId);
                    }
                });
            }
        }, "GcmHelper").start();
    }

    private static void storeRegistrationId(Context context, String registrationId) {
        // commit writes synchronously, so the id is in the preferences before the main-thread
        // post.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REG_ID, registrationId).commit();
        GcmUtils.Logger.d("Registration id stored");
    }
}
