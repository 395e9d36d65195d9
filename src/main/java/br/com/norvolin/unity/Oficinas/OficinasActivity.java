/*
 * Loads the workshop list for the signed-in member and lets them rate a workshop. onCreate reads
 * the member's CPF and default association code from Globals, then queries once location
 * permission is settled. The repository's reply comes back on the Otto bus to retornoRepositorio,
 * which parses the JSON into listaOficinas and builds the RecyclerView. A rating goes through a
 * confirmation dialog, and its bus reply triggers a fresh query. The single ProgressDialog is
 * shown by each request and dismissed by each reply.
 */
package br.com.norvolin.unity.Oficinas;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterGridOficinasSinistro;
import br.com.norvolin.unity.Evento.OficinaAvaliacaoEvento;
import br.com.norvolin.unity.Evento.OficinaEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;
import br.com.norvolin.unity.Util.Localizacao;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * Lists workshops for the user's default association and sends star ratings; results arrive as bus
 * events while the activity is between onCreate and onDestroy.
 */
public class OficinasActivity extends ActionBarActivity implements
		Localizacao.LocalicacaoListiner, adapterGridOficinasSinistro.OficinasListiner {

	Gson gson;
	String cpfAssociado;
	int codigoAssociacao;
	Globals globals;
	/**
	 * Request code matched in onRequestPermissionsResult to pick out this activity's location
	 * request.
	 */
	private static final int ACCESS_LOCATION = 1;

	@InjectView(R.id.minhatoolbar)
	Toolbar toolbar;

	@InjectView(R.id.txtNomeUsuarioBoasVindas)
	TextView txtNomeUsuarioBoasVindas;

	@InjectView(R.id.txtTituloActivity)
	TextView txtTituloActivity;

	List<ClasseOficinas> listaOficinas;
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oficinas);
		ButterKnife.inject(this);
		setSupportActionBar(toolbar);
		txtTituloActivity.setText(R.string.titulo_activity_sinistro);
		progress = new ProgressDialog(this);
		progress.setMessage("Carregando . . . ");
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		globals = new Globals(this);
		// Keeps the first word of the stored name, so "Ana Souza" becomes "Ana".
		txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome()
				.split(" ")[0]);
		cpfAssociado = globals.consultarDadosUser().getCpf();
		codigoAssociacao = globals.consultarCodigoAssociacaoPadrao();

		// Registered from here until onDestroy, before any request, so a reply that comes while
		// the screen is paused is still delivered.
		BusProvider.getInstance().register(this);

		// When permission must be requested, the query waits for onRequestPermissionsResult
		// instead.
		if (getLocationPermission(null)) ConsultarOficinas();
	}

	private boolean getLocationPermission(View v){
		boolean permitido = true;
		// Below API 23 permissions are granted at install, so true is returned without a check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_LOCATION);
				permitido = false;
			}
		}
		return permitido;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == ACCESS_LOCATION) {
			// grantResults is not read, so the query runs once the dialog closes, whichever answer
			// was given.
			ConsultarOficinas();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
		// A load still running leaves the spinner showing; it goes with the screen.
		progress.dismiss();
	}

	public void ConsultarOficinas() {
		// The result is delivered as an OficinaEvento on the bus, where the spinner shown next is
		// dismissed.
		AssociacaoRepositorio.AssociacaoRepositorio(this).consultarOficina(
				codigoAssociacao, cpfAssociado);
		progress.show();
	}

	/**
	 * Otto picks the handler by parameter type, so this and the rating overload can share a name.
	 * A null mensagemErro marks success. A JSON null under "ListaOficinas" gives the short failure
	 * toast, while an exception thrown while reading or parsing gives the generic long one.
	 */
	@Subscribe
	public void retornoRepositorio(OficinaEvento _oficinas) {
		try {
			progress.dismiss();
			if (_oficinas.mensagemErro == null) {
				JsonElement jsonElement = _oficinas.retornoOficina
						.get("ListaOficinas");
				if (jsonElement.isJsonNull()) {
					Toast.makeText(
							getBaseContext(),
							"Falha ao buscar informações de Oficinas! Nossa equipe será notificada.",
							Toast.LENGTH_SHORT).show();
				} else {
					gson = new Gson();
					// Gson reads the element as an array, and Arrays.asList wraps it in a
					// fixed-size list that replaces the previous one.
					listaOficinas = Arrays.asList(gson.fromJson(jsonElement,
							ClasseOficinas[].class));
					montarLista();
				}
			} else {
				Toast.makeText(
						this,
						_oficinas.mensagemErro,
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			Toast.makeText(this,
					"Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!",
					Toast.LENGTH_LONG).show();
		}
	}

	@Subscribe
	public void retornoRepositorio(OficinaAvaliacaoEvento oficinaAvaliacaoEvento) {
		try {
			progress.dismiss();
			ConsultarOficinas();
		} catch (Exception ex) {
			Toast.makeText(this,
					"Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Rebuilds the RecyclerView on each successful load, with a vertical layout and a new adapter
	 * over listaOficinas and the member's CPF. Errors here are only printed, so a failed build
	 * leaves the previous list or an empty view without any toast.
	 */
	public void montarLista() {
		try {
			RecyclerView recyclerView = (RecyclerView) findViewById(R.id.cardList);
			// Tells RecyclerView that adapter changes never alter its own size, so it can skip
			// measuring itself again.
			recyclerView.setHasFixedSize(true);
			LinearLayoutManager llm = new LinearLayoutManager(this);
			llm.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(llm);

			adapterGridOficinasSinistro adapterListaSinistro = new adapterGridOficinasSinistro(
					this, recyclerView, listaOficinas, this.cpfAssociado);
			recyclerView.setAdapter(adapterListaSinistro);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@OnClick(R.id.botaoVoltar)
	public void botaoVoltar() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activitys, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void AtualizarMapa(ClasseEndereco end) {
	}

	@Override
	public void avaliarOficinaComEstrelas(final int qtdEstrelas, final ClasseOficinas oficina) {
		new AlertDialog.Builder(this)
				.setTitle("Avaliação")
				.setMessage("Deseja avaliar com " + qtdEstrelas + " estrelas a: " + oficina.getNome())
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						progress.show();
						// The reply arrives as an OficinaAvaliacaoEvento, whose handler dismisses
						// this spinner and reloads the list.
						AssociacaoRepositorio.AssociacaoRepositorio(
								OficinasActivity.this).enviarAvaliacaoOficina(
								oficina.getId(), cpfAssociado, qtdEstrelas);
					}
				})
				.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
					// Cancel sends nothing; the dialog closes on the button press.
					public void onClick(DialogInterface dialog, int id) {
					}
				})
				.show();
	}
}
