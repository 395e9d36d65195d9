/*
 * Lets a logged-in member refer a friend and send the referral to the association. onCreate binds
 * the views, fills and locks the member's data from the stored user, and builds a plate list for
 * the spinner. Pressing send runs validarCampos and then enviarIndicacao: the first copies the
 * form into the shared String fields, and the second reads them to build the request body. placa
 * is the one exception, being set only by the spinner listener. The reply is handled in
 * retornoRepositorio, which the bus reaches only while the activity is registered between onCreate
 * and onDestroy.
 */
package br.com.norvolin.unity.IndiqueAmigo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterListaSimples;
import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.Evento.IndicacaoEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.ObjetoDominio.ClasseIndicacao;
import br.com.norvolin.unity.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class IndiqueUmAmigo extends ActionBarActivity {

	@InjectView(R.id.minhatoolbar)
	Toolbar toolbar;

	@InjectView(R.id.txtTituloActivity)
	TextView txtTituloActivity;

	@InjectView(R.id.txtNomeUsuarioBoasVindas)
	TextView txtNomeUsuarioBoasVindas;

	@InjectView(R.id.txtCpfAssociado)
	EditText txtCpfAssociado;

	@InjectView(R.id.txtNomeAssociado)
	EditText txtNomeAssociado;

	@InjectView(R.id.txtTelefoneAssociado)
	EditText txtTelefoneAssociado;

	@InjectView(R.id.txtEmailAssociado)
	EditText txtEmailAssociado;

	@InjectView(R.id.txtPlacaBeneficiada)
	Spinner txtPlacaBeneficiada;

	@InjectView(R.id.txtNomeAmigo)
	EditText txtNomeAmigo;

	@InjectView(R.id.txtTelefoneAmigo)
	EditText txtTelefoneAmigo;

	@InjectView(R.id.txtEmailAmigo)
	EditText txtEmailAmigo;

	/**
	 * Created once in onCreate and shown for each send; it is closed either by retornoRepositorio
	 * or by the catch in enviarIndicacao.
	 */
	ProgressDialog progress;

	Globals globals;

	/**
	 * Stored user, or null when none. The spinner only gets entries past the hint when this is
	 * non-null, and the selection listener relies on that when it indexes the vehicle list.
	 */
	ClasseAssociado associado;

	/**
	 * Filled by validarCampos on each send attempt and read by enviarIndicacao; placa stays null
	 * until an active vehicle is chosen in the spinner.
	 */
	String cpf, nome, telefone, email, placa, nomeIndicado, emailIndicado, telefoneIndicado;

	Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indique_um_amigo);
		// Must run before any use of the injected fields below, which are null until then.
		ButterKnife.inject(this);
		setSupportActionBar(toolbar);

		txtTituloActivity.setText(R.string.titulo_activity_indiqueamigo);

		ConnectAppAnalytics.sendScreenName("IndiqueUmAmigo");

		progress = new ProgressDialog(this);
		progress.setMessage("Enviando . . .");
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Registered from here until onDestroy, so a reply that arrives while the screen is paused
		// is still delivered.
		BusProvider.getInstance().register(this);

		// The CPF field takes digits only, the phone fields get a phone keypad and the email
		// fields get an email keyboard.
		txtCpfAssociado.setInputType(InputType.TYPE_CLASS_NUMBER);
		txtTelefoneAmigo.setInputType(InputType.TYPE_CLASS_PHONE);
		txtTelefoneAssociado.setInputType(InputType.TYPE_CLASS_PHONE);
		txtEmailAssociado.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		txtEmailAmigo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		globals = new Globals(this);
		gson = new Gson();

		// Seta nome do usuario; with no stored user the greeting is left as it is and the null
		// check below leaves the fields open for typing.
		associado = globals.consultarDadosUser();
		if (associado != null) {
			// Shows only the first word of the name, so a name of three words greets with just the
			// first.
			txtNomeUsuarioBoasVindas.setText(associado.getNome().split(" ")[0]);
		}

		List<String> listaVeiculos;
		adapterListaSimples adapter;

		if (associado != null) {

			txtCpfAssociado.setText(associado.getCpf());
			txtNomeAssociado.setText(associado.getNome());
			txtTelefoneAssociado.setText(associado.getTelefone());
			txtEmailAssociado.setText(associado.getEmail());

			// CPF and name come from the stored user and are locked, while phone and email stay
			// editable.
			txtNomeAssociado.setEnabled(false);
			txtCpfAssociado.setEnabled(false);

			listaVeiculos = new ArrayList<>();
			// Index 0 is a hint, so spinner position p maps to vehicle p - 1 in the member's list.
			listaVeiculos.add("Selecione a placa do seu veículo...");

			if (associado.getListaVeiculos() != null) {
				for (int i = 0; i < associado.getListaVeiculos().size(); i++) {
					listaVeiculos.add(associado.getListaVeiculos().get(i).getPlaca());
				}
			}

			// The hint entry is always there, so a list of only the hint means no vehicles.
			if (listaVeiculos.size() > 1) {
				adapter = new adapterListaSimples(getBaseContext(), listaVeiculos);
				txtPlacaBeneficiada.setAdapter(adapter);
			} else {
				Toast.makeText(getBaseContext(), "Ocorreu uma falha ao buscar suas informações. Efetue um novo LOGIN para continuar ou entre em contato com sua Associação.", Toast.LENGTH_LONG).show();
			}

		} else {
			txtNomeAssociado.setEnabled(true);
			txtCpfAssociado.setEnabled(true);
		}

		txtPlacaBeneficiada.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the hint; position 2, for example, picks vehicle index 1. Only a
				// vehicle whose situation is ATIVO sets placa. Any other choice resets the spinner
				// to the hint and clears placa, so validation will reject it.
				if (position > 0) {
					ClasseVeiculo veiculo = associado.getListaVeiculos().get(position - 1);
					if (veiculo.getSituacao().equals("ATIVO")) {
						placa = veiculo.getPlaca();
					} else {
						Toast.makeText(getBaseContext(), "Veículo selecionado encontra-se INATIVO!", Toast.LENGTH_LONG).show();
						txtPlacaBeneficiada.setSelection(0);
						placa = null;
					}
				} else {
					placa = null;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate so the bus stops holding this activity.
		BusProvider.getInstance().unregister(this);
	}

	@OnClick(R.id.botaoEnviarIndicacao)
	public void botaoEnviarIndicacaoClick() {
		if (validarCampos()) {
			enviarIndicacao();
		}
	}

	/**
	 * Copies every field into the shared strings, then runs the checks in a fixed order and toasts
	 * only the first failure. The friend's email and the member's name, phone and email are read
	 * but not checked. The CPF field passes if it is valid as either a CPF or a CNPJ.
	 */
	public boolean validarCampos() {

		boolean valido = false;

		cpf = txtCpfAssociado.getText().toString();

		nome = txtNomeAssociado.getText().toString();

		telefone = txtTelefoneAssociado.getText().toString();

		email = txtEmailAssociado.getText().toString();

		nomeIndicado = txtNomeAmigo.getText().toString();

		telefoneIndicado = txtTelefoneAmigo.getText().toString();

		emailIndicado = txtEmailAmigo.getText().toString();

		if (TextUtils.isEmpty(nomeIndicado)) {
			Toast.makeText(this, "Favor preencher o campo NOME DO AMIGO", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(telefoneIndicado)) {
			Toast.makeText(this, "Favor preencher o campo TELEFONE AMIGO", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(cpf)) {
			Toast.makeText(this, "Favor preencher o campo CPF", Toast.LENGTH_SHORT).show();
		} else if (!Globals.cpfValido(cpf) && !Globals.cnpjValido(cpf)) {
			Toast.makeText(this, "Favor conferir o CPF/CNPJ informado!", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(placa)) {
			Toast.makeText(this, "Favor selecionar a placa do veículo que deseja o benefício", Toast.LENGTH_SHORT).show();
		} else {
			valido = true;
		}

		return valido;

	}

	/**
	 * Relies on validarCampos having just filled the strings. Builds a ClasseIndicacao from them
	 * and the default association code. Gson turns it into JSON inside a body with the keys
	 * Indicacao, Remetente and Copias. The association's referral email is used as the sender and
	 * as the only copy.
	 */
	private void enviarIndicacao() {

		try {

			ClasseIndicacao indicacao = new ClasseIndicacao();

			indicacao.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
			indicacao.setCpfAssociado(cpf);
			indicacao.setEmailAssociado(email);
			indicacao.setNomeAssociado(nome);
			indicacao.setTelefoneAssociado(telefone);
			indicacao.setPlacaVeiculoAssociado(placa);
			indicacao.setNomeAmigo(nomeIndicado);
			indicacao.setTelefoneAmigo(telefoneIndicado);
			indicacao.setEmailAmigo(emailIndicado);
			indicacao.setObservacao("");


			// Wrapped in an array so Gson writes Copias as a JSON list.
			String[] listaCopias = {globals.consultarDadosAssociacao().getEmailIndiqueAmigo()};
			String corpoPost = "{'Indicacao' : " + gson.toJson(indicacao) + "," +
					"'Remetente':'" + globals.consultarDadosAssociacao().getEmailIndiqueAmigo() + "'," +
					"'Copias':" + gson.toJson(listaCopias) +
					"}";

			// Shown before the send call; it is dismissed in retornoRepositorio, or in the catch
			// below when the send throws.
			progress.show();
			// Nothing is returned here; the activity reacts to the outcome in retornoRepositorio.
			AssociacaoRepositorio.AssociacaoRepositorio(this).enviarIndicacao(corpoPost);

		} catch (Exception e) {
			progress.dismiss();
			Toast.makeText(getBaseContext(), "Falha ao enviar cotação!" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Dismisses the dialog first so it closes on every outcome. A null mensagemErro means a reply
	 * arrived: a JSON null under Sucesso asks the user to retry, and any other value counts as
	 * success. A non-null mensagemErro is shown as is. Any exception while reading the reply falls
	 * to a generic failure toast.
	 */
	@Subscribe
	public void retornoRepositorio(IndicacaoEvento indicacaoEvento) {
		try {

			progress.dismiss();

			if (indicacaoEvento.mensagemErro == null) {

				JsonElement jsonElement = indicacaoEvento.retornoIndicacao.get("Sucesso");

				if (jsonElement.isJsonNull())
					Toast.makeText(getBaseContext(), "Servidor não retornou nenhuma informação. Tente novamente por favor!",
							Toast.LENGTH_SHORT).show();
				else {
					Toast.makeText(getBaseContext(), "Solicitaçao enviada com sucesso!!",
							Toast.LENGTH_LONG).show();
					// The screen closes only on success, so after an error the user can correct
					// the form and send again.
					finish();
				}
			} else {
				Toast.makeText(this, indicacaoEvento.mensagemErro, Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Closes the screen without sending anything.
	 */
	@OnClick(R.id.botaoVoltar)
	public void botaoVoltar() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate o menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activitys, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item is handled here; every selection goes to the default behaviour.
		return super.onOptionsItemSelected(item);
	}
}
