/*
 * Shows a Google map centred either on the device's position or on an address picked in
 * LocalizarEnderecoActivity, and returns the chosen address to its caller as JSON. Every resume
 * runs verificarGps, which checks the location permission and the GPS provider; the first time
 * both pass it creates Localizacao and requests the map, and setUpMap then reads position and
 * address from Localizacao to place the marker, camera and label. Localizacao pushes later fixes
 * through AtualizarMapa, which redraws the same way. A picked address arrives in onActivityResult
 * and replaces the marker, while onPause, the back button and confirming an address stop the GPS.
 */
package br.com.norvolin.unity.MapaLocalizacao;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Localizacao;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

public class MapaActivity extends ActionBarActivity implements Localizacao.LocalicacaoListiner {

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    @InjectView(R.id.botaoUsarEsteEndereco)
    Button botaoUsarEsteEndereco;

    @InjectView(R.id.botaoOutroEndereco)
    RelativeLayout botaoOutroEndereco;

    @InjectView(R.id.txtEndereco1)
    TextView labelEndereco;

    /**
     * Request code that onRequestPermissionsResult matches to recognise its own permission
     * request.
     */
    private static final int ACCESS_LOCATION = 1;
    /**
     * Kept so that a resume with GPS enabled can dismiss it and createNoGpsDialog does not stack a
     * second one.
     */
    AlertDialog mNoGpsDialog;

    /**
     * Null until permission and GPS checks pass, or the permission is granted; onPause and
     * botaoVoltar test for that.
     */
    Localizacao localizacao;
    Gson gson;
    /**
     * Address shown in labelEndereco and returned on confirm; null until the first fix or pick,
     * which botaoUsarEsteEnderecoClick checks.
     */
    ClasseEndereco enderecoSelecionado;
    Double latitude;
    Double longitude;
    /**
     * Set once an address picked in LocalizarEnderecoActivity is shown; GPS fixes would replace it.
     */
    boolean enderecoPesquisado;

    /**
     * Set only in onMapReady; setUpMap and onActivityResult use it and rely on that callback
     * having run.
     */
    GoogleMap mGoogleMap;

    /**
     * Starts at 15 and rises by one per my-location tap while still 18 or less, so four taps reach
     * 19 and it stops there.
     */
    int zoomCamera = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapa);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_mapa);
        gson = new Gson();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (localizacao != null) {
            localizacao.stopGPS();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume means coming back from the location settings with GPS on
        // continues without user action.
        verificarGps();
    }

    public void verificarGps() {

        if (getLocationPermission(null)) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // With the provider off, nothing else runs until a later resume finds it enabled.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                createNoGpsDialog();
            } else {
                if (mNoGpsDialog != null)
                    mNoGpsDialog.dismiss();

                // Localizacao and the map are set up only once; later resumes restart the GPS
                // updates that onPause stopped, unless a picked address is shown.
                if (localizacao == null) {
                    localizacao = new Localizacao(this);
                    setUpMapIfNeeded();
                } else if (!enderecoPesquisado) {
                    localizacao.getLocalizacao();
                }
            }
        }
    }

    private void createNoGpsDialog() {
        // Builds a dialog only if none exists or the last one is hidden, so repeated resumes show
        // one dialog.
        if (mNoGpsDialog == null || !mNoGpsDialog.isShowing()) {
            mNoGpsDialog = new AlertDialog.Builder(this)
                    .setMessage("O Serviço de Localização está desativado. Deseja ativar agora?")
                    .setPositiveButton("Ativar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The user returns through onResume, which checks the provider again.
                            startActivity(callGPSSettingIntent);
                        }
                    })
                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            // Closes the screen with no result.
                            finish();
                        }
                    })
                    .create();
            mNoGpsDialog.show();
        }
    }

    /**
     * Below API 23 the permission is granted at install, so this returns true. From API 23 without
     * the grant it starts an asynchronous request and returns false, and the flow continues in
     * onRequestPermissionsResult. The view parameter is not read.
     */
    private boolean getLocationPermission(View view) {
        boolean isPermitted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Ask for ACCESS_FINE_LOCATION when it has not been granted yet
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                isPermitted = false;
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        ACCESS_LOCATION);
            }
        }

        return isPermitted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case ACCESS_LOCATION: {
                //If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Unlike verificarGps, this path creates Localizacao without checking the GPS
                    // provider.
                    localizacao = new Localizacao(this);
                    setUpMapIfNeeded();
                } else {
                    Toast.makeText(this, "Para utilizar esta funcionalidade, é necessário permitir que o aplicativo acesse a sua localização",
                            Toast.LENGTH_LONG).show();
                    finish();
                }
                return;
            }
        }
    }

    private void setUpMapIfNeeded() {
        try {
            // If the fragment is missing, the cast or getMapAsync throws and the catch below only
            // logs it.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.mapFragment);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mGoogleMap = googleMap;
                    // Allowed here because the location permission was confirmed before this
                    // method was reached.
                    mGoogleMap.setMyLocationEnabled(true);

                    mGoogleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                        @Override
                        public boolean onMyLocationButtonClick() {
                            // Returning true below consumes the tap, so the map skips its own
                            // camera move and setUpMap re-centres at the raised zoom.
                            if (zoomCamera <= 18)
                                zoomCamera ++;

                            setUpMap();
                            return true;
                        }
                    });
                    setUpMap();
                }
            });
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    /**
     * Reads coordinates and address from localizacao, replaces the marker, animates to zoomCamera,
     * then stores the address and fills the label. Any exception along the way shows a toast;
     * steps already done before the failure stay applied.
     */
    private void setUpMap() {
        try {
            latitude = localizacao.getLatitude();
            longitude = localizacao.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate cam = CameraUpdateFactory.newLatLngZoom(latLng, zoomCamera);
            MarkerOptions options = new MarkerOptions().position(latLng).title(localizacao.getEndereco().getLogradouro());

            // Clearing first leaves exactly one marker on the map.
            mGoogleMap.clear();
            mGoogleMap.addMarker(options);
            mGoogleMap.animateCamera(cam);
            enderecoSelecionado = localizacao.getEndereco();
            // Example output: "Rua X, 12 - Centro Cidade/UF - CEP: 00000-000"; onActivityResult
            // puts " - " between district and city instead of a space.
            labelEndereco.setText(enderecoSelecionado.getLogradouro() + ", " + enderecoSelecionado.getNumero() + " - " + enderecoSelecionado.getBairro() + " " + enderecoSelecionado.getCidade() + "/" + enderecoSelecionado.getEstados() + " - CEP: " + enderecoSelecionado.getCep());
        }catch (Exception e){
            Toast.makeText(this, "Falha ao obter endereço! Reinicie o seu dispositivo e verifique se o serviço de localização está ativo!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activitys, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.botaoUsarEsteEndereco)
    public void botaoUsarEsteEnderecoClick() {
        // Null until a first fix or a pick arrives, in which case a toast asks the user to wait.
        if (enderecoSelecionado != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle("Alerta")
                    .setMessage("Deseja utilizar o endereço: " + labelEndereco.getText())
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent result = new Intent();
                            // Same contract as LocalizarEnderecoActivity: result code 1 and a JSON
                            // string under "endereco".
                            result.putExtra("endereco", gson.toJson(enderecoSelecionado));
                            setResult(1, result);
                            localizacao.stopGPS();
                            finish();
                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            dialog.show();
        } else {
            Toast.makeText(this, "Aguarde o carregamento do endereço", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.botaoOutroEndereco, R.id.imageButton})
    public void botaoOutroEndereco() {
        // Request code 0 is never checked; onActivityResult looks only at the result code.
        Intent outroEndereco = new Intent(this, LocalizarEnderecoActivity.class);
        startActivityForResult(outroEndereco, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 comes only from a row tap in LocalizarEnderecoActivity; its back button gives a
        // cancelled result, so data is not read then.
        if (resultCode == 1) {
            // The extra was stored as a String, which is Serializable, so toString returns the
            // original JSON for Gson to parse.
            enderecoSelecionado = gson.fromJson(data.getSerializableExtra("endereco").toString(), ClasseEndereco.class);
            // onActivityResult runs before onResume, so verificarGps already sees this flag and
            // does not restart the GPS stopped in onPause; no fix then overwrites the picked
            // address.
            enderecoPesquisado = true;
            latitude = enderecoSelecionado.getLatitude();
            longitude = enderecoSelecionado.getLongitude();
            labelEndereco.setText(enderecoSelecionado.getLogradouro() + ", " + enderecoSelecionado.getNumero() + " - " + enderecoSelecionado.getBairro() + " - " + enderecoSelecionado.getCidade() + "/" + enderecoSelecionado.getEstados() + " - CEP: " + enderecoSelecionado.getCep());

            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate cam = CameraUpdateFactory.newLatLngZoom(latLng, zoomCamera);
            MarkerOptions options = new MarkerOptions().position(latLng).title(enderecoSelecionado.getLogradouro());

            mGoogleMap.clear();
            mGoogleMap.addMarker(options);
            // moveCamera jumps straight to the address, whereas setUpMap animates.
            mGoogleMap.moveCamera(cam);
        }
    }

    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar() {

        // Null when the permission or GPS check never passed.
        if (localizacao != null) {
            localizacao.stopGPS();
        }

        finish();
    }

    @Override
    public void AtualizarMapa(ClasseEndereco end) {
        enderecoSelecionado = end;
        setUpMap();
    }
}
