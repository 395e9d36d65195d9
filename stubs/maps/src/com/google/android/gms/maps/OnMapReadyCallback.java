package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps (not the real library): receives the map from getMapAsync.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
