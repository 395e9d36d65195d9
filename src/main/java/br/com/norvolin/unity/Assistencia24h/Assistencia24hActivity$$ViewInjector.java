/*
 * ButterKnife injector for Assistencia24hActivity: inject finds each annotated view in source by
 * id, casts it into the matching target field and attaches a debouncing click listener that calls
 * botaoVoltar; reset sets the injected fields back to null.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Assistencia24hActivity$$ViewInjector<T extends br.com.norvolin.unity.Assistencia24h.Assistencia24hActivity>
        implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.tabs, "field '_tabs'");
    target._tabs = finder.castView(view, R.id.tabs, "field '_tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field '_pager'");
    target._pager = finder.castView(view, R.id.viewPager, "field '_pager'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    // Debouncing drops clicks that arrive before the current one is handled, so a double tap calls
    // botaoVoltar once.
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
   * Only the five view fields are cleared; the back button's listener is not detached here.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target._tabs = null;
    target._pager = null;
    target.txtNomeUsuarioBoasVindas = null;
  }
}
