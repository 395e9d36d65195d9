/*
 * Shows the branches passed in as fragment arguments as markers on a Google map held in a child
 * SupportMapFragment. novaInstancia stores the list under "listaOndeEstamos", and onCreateView
 * reads it back and starts setUpMapIfNeeded. setUpMapIfNeeded waits for the map asynchronously;
 * onMapReady keeps it in mGoogleMap, turns on the my-location layer and calls setUpMap. setUpMap
 * adds one marker per branch and centres the camera on the device position from Localizacao, or on
 * a fixed point when that position is zero. Each step catches its exceptions and prints them
 * instead of passing them up.
 */
package br.com.norvolin.unity.OndeEstamos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.norvolin.unity.ObjetoDominio.ClasseFilial;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Localizacao;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.List;

public class fragmentOndeEstamosMapa extends Fragment{

    List<ClasseFilial> _listaOndeEstamos;

    public static fragmentOndeEstamosMapa novaInstancia(List<ClasseFilial> listaOndeEstamos){
        // Returns null instead of throwing if the arguments cannot be built, for example when the
        // list is not Serializable.
        fragmentOndeEstamosMapa frag=null;
        try {
            frag= new fragmentOndeEstamosMapa();
            Bundle bundle = new Bundle();
            bundle.putSerializable("listaOndeEstamos", (Serializable) listaOndeEstamos);
            frag.setArguments(bundle);
        }catch (Exception e){
            e.printStackTrace();
            frag = null;
        }
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=null;
        // On any failure the view is returned as null, so the fragment is left without a UI rather
        // than crashing the activity.
        try {
             view = inflater.inflate(R.layout.fragment_onde_estamos_mapa, container, false);
             _listaOndeEstamos = (List<ClasseFilial>) getArguments().getSerializable("listaOndeEstamos");
             setUpMapIfNeeded();
        }catch (Exception e){
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    /**
     * Assigned only inside onMapReady, and setUpMap runs only from that callback, so setUpMap
     * always sees the map already set.
     */
    GoogleMap mGoogleMap;

    private void setUpMapIfNeeded(){
        try {
            // The map fragment has to be declared in fragment_onde_estamos_mapa with id
            // mapFragment; if the lookup finds nothing, the exception is only printed and no
            // markers appear.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
            mapFragment.getMapAsync(new OnMapReadyCallback(){
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mGoogleMap = googleMap;
                    mGoogleMap.setMyLocationEnabled(true);
                    setUpMap();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setUpMap() {
        try {
            // One marker per entry of the list read in onCreateView, titled with that branch's
            // name.
            for (int i = 0; i < _listaOndeEstamos.size(); i++) {
                mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(_listaOndeEstamos.get(i).getLatitude(), _listaOndeEstamos.get(i).getLongitude()))
                        .title(_listaOndeEstamos.get(i).getNome()));

            }
            // Zoom 10 is used when centring on the device; the fallback below changes it to 2 for
            // a much wider view.
            int zoom = 10;
            Localizacao localizacao = new Localizacao(getActivity());
            Double latitude = localizacao.getLatitude();
            Double longitude = localizacao.getLongitude();
            // sem localização conhecida: posição fixa com zoom afastado
            if (latitude == 0 || longitude == 0) {
                // A single coordinate equal to zero is enough to switch to this fixed point; both
                // do not have to be zero.
                latitude = -14.963516;
                longitude = -48.058884;
                zoom = 2;
            }
            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate cam = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            mGoogleMap.moveCamera(cam);
            // The Localizacao instance is needed only for this one reading, so its GPS is stopped
            // once the camera has moved.
            localizacao.stopGPS();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
