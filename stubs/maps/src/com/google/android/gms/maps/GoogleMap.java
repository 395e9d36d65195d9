package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Maps (not the real library). The renderer and Google's servers are not
 * rebuilt: this keeps the markers and the camera it was given and draws nothing.
 */
public final class GoogleMap {

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> marcadores = new ArrayList<Marker>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationButtonListener;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only records the flag; no location permission is checked.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        marcadores.add(marker);
        return marker;
    }

    public void clear() {
        marcadores.clear();
    }

    /**
     * Takes effect at once, as moveCamera does; nothing is animated.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.posicao;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.posicao;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        // The listener is only stored and never called, whereas the real map calls it when its
        // location button is tapped.
        myLocationButtonListener = listener;
    }

    /**
     * Stand-in only (no such method in the real API): the markers on the map, oldest first.
     */
    public List<Marker> getMarcadores() {
        return Collections.unmodifiableList(new ArrayList<Marker>(marcadores));
    }
}
