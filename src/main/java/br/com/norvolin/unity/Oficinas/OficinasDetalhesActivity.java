/*
 * Shows one workshop's details in tabs. onCreate inflates the layout, injects the views, sets the
 * toolbar and title, and greets the user by first name. It reads the workshop passed as the
 * serializable intent extra "oficina" and gives that object to the pager adapter. The tab strip is
 * attached to the pager only after the adapter is set, and the back button finishes the activity.
 */
package br.com.norvolin.unity.Oficinas;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Globals;
import br.com.norvolin.unity.Util.SlidingTabLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

public class OficinasDetalhesActivity extends ActionBarActivity {

	Gson gson;
	ClasseOficinas _oficina;

	@InjectView(R.id.minhatoolbar)
	Toolbar toolbar;

	@InjectView(R.id.txtNomeUsuarioBoasVindas)
	TextView txtNomeUsuarioBoasVindas;

	@InjectView(R.id.txtTituloActivity)
	TextView txtTituloActivity;

	@InjectView(R.id.tabs)
	SlidingTabLayout _tabs;
	

	@InjectView(R.id.viewPager)
	ViewPager _pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oficina_detalhes);
		ButterKnife.inject(this);
		setSupportActionBar(toolbar);
		txtTituloActivity.setText(R.string.titulo_activity_sinistro);
		// The caller must put a ClasseOficinas under the lowercase key "oficina".
		_oficina = (ClasseOficinas) getIntent().getSerializableExtra("oficina");
		Globals globals = new Globals(this);
		// Keeps the text before the first space, so "Ana Souza" shows "Ana".
		txtNomeUsuarioBoasVindas.setText(globals.consultarDadosUser().getNome()
				.split(" ")[0]);
		meuPagerAdapterOficinas pagerAdapter= new meuPagerAdapterOficinas(getSupportFragmentManager(), _oficina);
		_pager.setAdapter(pagerAdapter);

		// Each tab gets an equal share of the strip's width.
		_tabs.setDistributeEvenly(true);
		
	 	_tabs.setViewPager(_pager);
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
		return super.onOptionsItemSelected(item);
	}
}
