/*
 * Binds the views of LocalizarEnderecoActivity's layout into its fields and wires the back button
 * to its botaoVoltar method, as a ButterKnife injector; reset clears those fields again.
 */
package br.com.norvolin.unity.MapaLocalizacao;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;

public class LocalizarEnderecoActivity$$ViewInjector<T extends br.com.norvolin.unity.MapaLocalizacao.LocalizarEnderecoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.minhaSearchView, "field 'minhaSearchView'");
    target.minhaSearchView = finder.castView(view, R.id.minhaSearchView, "field 'minhaSearchView'");
    view = finder.findRequiredView(source, R.id.listaEnderecos, "field 'listaEnderecos'");
    target.listaEnderecos = finder.castView(view, R.id.listaEnderecos, "field 'listaEnderecos'");
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // runs botaoVoltar once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.botaoVoltar();
        }
      });
  }

  /**
   * Only the four view fields are cleared; the click listener stays attached to the back button.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.minhaSearchView = null;
    target.listaEnderecos = null;
  }
}
