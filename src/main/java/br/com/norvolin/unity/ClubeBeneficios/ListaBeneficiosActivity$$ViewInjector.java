/*
 * Binds the benefit list screen's toolbar, title, list and greeting views to the activity's
 * fields, then gives the back button a listener that drops rapid repeat taps and calls
 * botaoVoltar. Each lookup needs the id to exist in the layout and the view to match the field's
 * type, or binding stops with an error naming the field.
 */
package br.com.norvolin.unity.ClubeBeneficios;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ListaBeneficiosActivity$$ViewInjector<T extends br.com.norvolin.unity.ClubeBeneficios.ListaBeneficiosActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.ListBeneficios, "field 'listViewBeneficios'");
    target.listViewBeneficios = finder.castView(view, R.id.ListBeneficios, "field 'listViewBeneficios'");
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
   * Clears the four bound fields; the back button keeps its listener and the list keeps any
   * adapter already set.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.listViewBeneficios = null;
    target.txtNomeUsuarioBoasVindas = null;
  }
}
