package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the GCM client (not the real library). The push service is not rebuilt: register
 * makes up a token here, and only what GcmHelper and GcmIntentService call is provided.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static GoogleCloudMessaging instance;

    private String token;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null)
            instance = new GoogleCloudMessaging();
        return instance;
    }

    /**
     * Blocking, so call it off the main thread. The token is made once per process and then
     * handed out again, as the service keeps one per app.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty())
            throw new IllegalArgumentException("No senderIds");
        // Unlike the real client, nothing goes over the network, so this never throws IOException.
        if (token == null)
            token = "stub-" + UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    /**
     * MESSAGE_TYPE_MESSAGE for a RECEIVE intent without its own "message_type" extra; null for
     * any other intent.
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction()))
            return null;
        String tipo = intent.getStringExtra("message_type");
        return tipo != null ? tipo : MESSAGE_TYPE_MESSAGE;
    }
}
