package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Maps (not the real library): a camera move, applied by GoogleMap.
 */
public final class CameraUpdate {
    final CameraPosition posicao;

    CameraUpdate(CameraPosition posicao) {
        this.posicao = posicao;
    }
}
