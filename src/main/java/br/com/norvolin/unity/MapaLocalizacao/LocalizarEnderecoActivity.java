/*
 * Lets the user type an address, geocodes it into at most ten ClasseEndereco entries, lists them,
 * and hands the tapped one back to the caller as JSON. A submitted query shows the progress dialog
 * and calls buscarEndereco, which runs getEnderecosPorNome on a worker thread and then, on the UI
 * thread, stores the result in _listaEnderecos and shows it through a new adapter. Tapping a row
 * reads _listaEnderecos at that position, so the field and the adapter must hold the same list.
 * The result goes out with code 1 under the extra "endereco"; the back button finishes with no
 * result.
 */
package br.com.norvolin.unity.MapaLocalizacao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterLocalizarEndereco;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Localizacao;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizarEnderecoActivity extends ActionBarActivity implements Localizacao.LocalicacaoListiner {

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtTituloActivity)
    TextView txtTituloActivity;

    /**
     * Created once in onCreate and reused by every search: shown on submit, dismissed by
     * buscarEndereco.
     */
    ProgressDialog progress;

    @InjectView(R.id.minhaSearchView)
    SearchView minhaSearchView;

    @InjectView(R.id.listaEnderecos)
    ListView listaEnderecos;

    Gson gson;

    /**
     * Same list the adapter shows, so a row position indexes it directly; null before any search
     * and after a lookup that found nothing or failed.
     */
    List<ClasseEndereco> _listaEnderecos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localizar_endereco);
        // Must come after setContentView, since it looks the views up in that layout; the injected
        // fields are null until it runs.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        txtTituloActivity.setText(R.string.titulo_activity_mapa);
        progress = new ProgressDialog(this);
        progress.setMessage("Buscando endereços, aguarde...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        gson = new Gson();

        listaEnderecos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent result = new Intent();
                    // Any exception here, such as a position outside the list, becomes a toast and
                    // the activity stays open.
                    ClasseEndereco enderecoSelecionado = _listaEnderecos.get(position);
                    result.putExtra("endereco", gson.toJson(enderecoSelecionado));
                    // Result code 1 is the value MapaActivity.onActivityResult tests for; the
                    // address travels as a JSON string.
                    setResult(1, result);
                    finish();
                } catch (Exception error) {
                    Toast.makeText(getBaseContext(), "Falha ao acessar lista: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        minhaSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                progress.show();
                minhaSearchView.clearFocus();
                // buscarEndereco dismisses the dialog once the results are on screen.
                buscarEndereco(query);
                // Returning true marks the submit as handled, so SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView; a lookup starts only on
                // submit.
                return false;
            }
        });
        minhaSearchView.setFocusable(true);
        minhaSearchView.requestFocus();
        // With iconifiedByDefault off, the search field opens expanded and, after requestFocus,
        // ready for typing.
        minhaSearchView.setIconifiedByDefault(false);
    }

    /**
     * Replaces the list with the results for pesquisa, then dismisses the progress dialog. The
     * lookup runs on a background thread, since the geocoder blocks; the list is set on the UI
     * thread. Any exception there is only logged, and the previous list stays on screen.
     */
    public void buscarEndereco(final String pesquisa) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread because the geocoder blocks; the list may come back null.
                final List<ClasseEndereco> enderecos = getEnderecosPorNome(pesquisa);
                // Views may only be changed on the UI thread, so the list is swapped there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            _listaEnderecos = enderecos;
                            adapterLocalizarEndereco adapter = new adapterLocalizarEndereco(LocalizarEnderecoActivity.this, _listaEnderecos);
                            listaEnderecos.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Outside the try so the dialog closes even when building the adapter
                        // throws.
                        progress.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Copies street, number, district, city, state, postal code, country code and coordinates of
     * each geocoder match into a ClasseEndereco, in result order. Returns null, not an empty list,
     * when nothing matches or the geocoder throws IOException; parts the geocoder does not know
     * come back null from Address.
     */
    public List<ClasseEndereco> getEnderecosPorNome(String query) {
        Geocoder gc = new Geocoder(this, Locale.getDefault());
        List<ClasseEndereco> enderecosEncontrados = new ArrayList<ClasseEndereco>();

        try {
            // The second argument caps the matches, so even a broad query like a city name yields
            // at most ten rows.
            List<Address> addresses = gc.getFromLocationName(query, 10);
            if (addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    ClasseEndereco enderecoEncontrado = new ClasseEndereco();
                    enderecoEncontrado.setLogradouro(addresses.get(i).getThoroughfare());
                    enderecoEncontrado.setNumero(addresses.get(i).getSubThoroughfare());
                    enderecoEncontrado.setBairro(addresses.get(i).getSubLocality());
                    enderecoEncontrado.setCidade(addresses.get(i).getLocality());
                    enderecoEncontrado.setEstados(addresses.get(i).getAdminArea());
                    enderecoEncontrado.setCep(addresses.get(i).getPostalCode());
                    enderecoEncontrado.setPais(addresses.get(i).getCountryCode());
                    enderecoEncontrado.setLatitude(addresses.get(i).getLatitude());
                    enderecoEncontrado.setLongitude(addresses.get(i).getLongitude());
                    enderecosEncontrados.add(enderecoEncontrado);
                }
            } else {
                // Callers receive null here, which buscarEndereco passes straight into
                // _listaEnderecos.
                enderecosEncontrados = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            enderecosEncontrados = null;
        }

        return enderecosEncontrados;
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

    /**
     * Left empty, so position updates from Localizacao have no effect on this screen.
     */
    @Override
    public void AtualizarMapa(ClasseEndereco end) {

    }

    /**
     * Finishes without setResult, so the caller sees a cancelled result and no "endereco" extra.
     */
    @OnClick(R.id.botaoVoltar)
    public void botaoVoltar(){
        minhaSearchView.clearFocus();
        finish();
    }
}
