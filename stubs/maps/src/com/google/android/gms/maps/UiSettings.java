package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps (not the real library): only records the flags it is given.
 */
public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
