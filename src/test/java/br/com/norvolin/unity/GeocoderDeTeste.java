package br.com.norvolin.unity;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Geocoder for the tests: what it answers at a point or for a search text. Robolectric's own
 * ShadowGeocoder keeps its answers per instance, and the app builds a new Geocoder at each call.
 */
@Implements(Geocoder.class)
public class GeocoderDeTeste {

    /**
     * A point's key is its two doubles joined as "lat,lng", so a lookup matches only the exact
     * same values. Search texts share this map.
     */
    private static final Map<String, List<Address>> respostas = new HashMap<>();

    static void responderEm(double latitude, double longitude, Address endereco) {
        respostas.put(latitude + "," + longitude, Collections.singletonList(endereco));
    }

    /** Answers null at that point, as a device with no geocoding service does. */
    static void semRespostaEm(double latitude, double longitude) {
        // This null is stored and returned as null. An unknown key yields an empty list instead.
        respostas.put(latitude + "," + longitude, null);
    }

    static void responderABusca(String texto, List<Address> enderecos) {
        respostas.put(texto, enderecos);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maximo) {
        return primeiros(latitude + "," + longitude, maximo);
    }

    @Implementation
    protected List<Address> getFromLocationName(String texto, int maximo) {
        return primeiros(texto, maximo);
    }

    private static List<Address> primeiros(String chave, int maximo) {
        // With three addresses stored and maximo 1, only the first is returned. A maximo larger
        // than the list returns the whole list.
        List<Address> enderecos = respostas.getOrDefault(chave, Collections.emptyList());
        return enderecos == null ? null : enderecos.subList(0, Math.min(maximo, enderecos.size()));
    }

    @Resetter
    public static void reset() {
        respostas.clear();
    }
}
