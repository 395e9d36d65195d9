/*
 * Binds the category screen's toolbar, title and greeting views to the activity's fields and
 * connects the back button's click to botaoVoltar through a listener that drops rapid repeat taps.
 * The list view is looked up by the activity itself.
 */
package br.com.norvolin.unity.ClubeBeneficios;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BeneficiosActivity$$ViewInjector<T extends br.com.norvolin.unity.ClubeBeneficios.BeneficiosActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.botaoVoltar();
        }
      });
  }

  /**
   * Clears only the three bound fields; the back button's listener stays on its view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
  }
}
