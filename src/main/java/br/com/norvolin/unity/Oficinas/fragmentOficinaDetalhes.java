/*
 * Shows one workshop's details on a page. novaInstancia stores the workshop as a serializable
 * argument, and onCreateView reads it back, fills the text fields and photo through
 * preencherDadosTela, and wires the phone, photo and route buttons to outside intents. A MapView
 * then places a marker on the workshop's coordinates and zooms to it. Because a MapView follows
 * its host's lifecycle, onResume, onPause, onDestroy and onLowMemory forward each call to it.
 */
package br.com.norvolin.unity.Oficinas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.unity.PopUp.PopUpActivity;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class  fragmentOficinaDetalhes extends Fragment {

    TextView txtNomeOficina;
    TextView txtDescricaoCurtaOficina;
    TextView txtDescricaoOficina;
    TextView txtEnderecoOficina;
    TextView txtEmailOficina;
    LinearLayout botaoTelefone1Linha;
    LinearLayout botaoTelefone2Linha;
    TextView botaoTelefone1Oficina;
    TextView botaoTelefone2Oficina;
    ImageView imagemOficina;
    Button botaoRotas;
    ClasseOficinas _oficina;
    Globals globals;
    GoogleMap map, mGoogleMap;
    MapView mapView;


    /**
     * The framework keeps arguments and hands them back when the fragment is recreated, so
     * onCreateView reads the workshop from them rather than from a field set here. On any
     * exception, null is returned.
     */
    public static fragmentOficinaDetalhes novaInstancia(ClasseOficinas oficina){
        fragmentOficinaDetalhes fragmentOficinaDetalhes = null;
        try{
            fragmentOficinaDetalhes = new fragmentOficinaDetalhes();
            Bundle args = new Bundle();
            args.putSerializable("Oficina", oficina);
            fragmentOficinaDetalhes.setArguments(args);
        }catch (Exception ex){
            ex.printStackTrace();
            fragmentOficinaDetalhes = null;
        }
        return fragmentOficinaDetalhes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(
                    R.layout.fragment_oficina_detalhes,
                    container, false);
            txtNomeOficina = (TextView) rootView
                    .findViewById(R.id.txtNomeOficina);
            txtDescricaoOficina = (TextView) rootView
                    .findViewById(R.id.txtDescricaoOficina);
            txtDescricaoCurtaOficina = (TextView) rootView
                    .findViewById(R.id.txtDescricaoCurtaOficina);
            txtEnderecoOficina = (TextView) rootView
                    .findViewById(R.id.txtEnderecoOficina);
            imagemOficina = (ImageView) rootView.findViewById(R.id.imagemOficinaCredenciada);
            txtEmailOficina = (TextView)rootView.findViewById(R.id.txtEmailOficina);
            botaoTelefone1Linha = (LinearLayout) rootView.findViewById(R.id.botaoTelefone1Linha);
            botaoTelefone1Oficina = (TextView)rootView.findViewById(R.id.botaoTelefone1Oficina);
            botaoTelefone2Linha = (LinearLayout)rootView.findViewById(R.id.botaoTelefone2Linha);
            botaoTelefone2Oficina = (TextView)rootView.findViewById(R.id.botaoTelefone2Oficina);
            // Read before the listeners and preencherDadosTela, all of which use _oficina.
            _oficina = (ClasseOficinas) getArguments().getSerializable(
                    "Oficina");



            botaoTelefone1Oficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds "tel:" plus the stored text. ACTION_DIAL only opens the dialer with
                    // the number filled in and needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"+_oficina.getTelefone1()));
                    startActivity(intent);
                }
            });

            botaoTelefone2Oficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"+_oficina.getTelefone2()));
                    startActivity(intent);
                }
            });

            preencherDadosTela(_oficina);

            imagemOficina
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Without a photo the tap does nothing; preencherDadosTela has already
                            // hidden the image in that case.
                            if(_oficina.getFoto() != null)
                            {
                                Intent popup = new Intent(getContext(), PopUpActivity.class);
                                // Passes the photo's string form, the Base64 text, to
                                // PopUpActivity under "imagem".
                                popup.putExtra("imagem", _oficina.getFoto().toString());
                                startActivity(popup);
                            }
                        }
                    });
            botaoRotas = (Button) rootView.findViewById(R.id.botaoRotas);
            botaoRotas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With latitude -23.5 and longitude -46.6 the URI is
                    // "google.navigation:q=-23.5,-46.6", which asks a navigation app for a route
                    // to that point.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("google.navigation:q="+_oficina.getLatitude()+","+_oficina.getLongitude()));
                    startActivity(intent);
                }
            });

            mapView = (MapView) rootView.findViewById(R.id.mapView);
            // The MapView must receive onCreate with the saved state before getMap returns a
            // usable map.
            mapView.onCreate(savedInstanceState);
            map = mapView.getMap();
            // The recenter button is hidden while the location layer is on. setMyLocationEnabled
            // throws a SecurityException without location permission, and the catch below then
            // skips the marker and camera.
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.setMyLocationEnabled(true);

            map.addMarker(new MarkerOptions()
                    .position(new LatLng(_oficina.getLatitude(), _oficina.getLongitude()))
                    .title(_oficina.getNome()));

            // Initializes the maps factories before CameraUpdateFactory is used on the next line.
            MapsInitializer.initialize(this.getActivity());
            // Zoom level 16 is street level, centred on the marker.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(_oficina.getLatitude(), _oficina.getLongitude()), 16);
            map.animateCamera(cameraUpdate);
        } catch (Exception ex) {
            // The inflated view is still returned, so a failing map setup leaves the details
            // filled above on the page instead of a blank one.
            ex.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // mapView is null if onCreateView failed before assigning it, and this call would then throw.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the map release its resources together with the fragment.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    /**
     * Called with _oficina, so the parameter and the field are the same object. Any exception ends
     * the remaining steps silently, leaving later views as they were inflated.
     */
    private void preencherDadosTela(ClasseOficinas oficina) {
        try {
            txtNomeOficina.setText(oficina.getNome());
            // Html.fromHtml throws on null, so a missing description shows an empty one.
            txtDescricaoCurtaOficina
                    .setText(Html.fromHtml(oficina.getDescricaoCurta() == null ? "" : oficina.getDescricaoCurta()));
            txtDescricaoOficina.setText(Html.fromHtml(oficina
                    .getDescricao() == null ? "" : oficina.getDescricao()));
            txtEnderecoOficina.setText(oficina.getEndereco());
            txtEmailOficina.setText(oficina.getEmail());
            botaoTelefone1Oficina.setText(_oficina.getTelefone1());
            botaoTelefone2Oficina.setText(_oficina.getTelefone2());
            // Phone 1 is hidden only when null, while phone 2 is also hidden when empty; an empty
            // phone 1 keeps its row with blank text.
            if(_oficina.getTelefone1() == null )
            {
                botaoTelefone1Linha.setVisibility(View.GONE);
            }
            if(_oficina.getTelefone2() == null || _oficina.getTelefone2().isEmpty() )
            {
                botaoTelefone2Linha.setVisibility(View.GONE);
            }
            if (oficina.getFoto() != null) {
                // The photo is Base64 text, and its decoded bytes become a Bitmap. Bytes that are
                // not an image give a null bitmap, which leaves the view empty.
                byte[] decodedString = Base64.decode((String)oficina.getFoto(), Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imagemOficina.setImageBitmap(bm);
            } else {
                // With no photo the image is removed from the layout, so its tap listener never
                // fires.
                imagemOficina.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }
}
