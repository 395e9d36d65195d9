package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Maps (not the real library): there is nothing to initialize.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Always 0, the value the real library returns on success.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
