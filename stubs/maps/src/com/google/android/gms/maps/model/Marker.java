package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps (not the real library): a marker kept by GoogleMap, never drawn.
 */
public final class Marker {
    private final LatLng position;
    private final String title;

    /**
     * Public only so that GoogleMap, in another package, can build it.
     */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
