/*
 * Binds OndeEstamosActivity's annotated views for ButterKnife. inject finds each id in the source,
 * casts the view to the field's type, and stores it on the target. It also wires the back button
 * to botaoVoltar. findRequiredView fails when an id is missing, and the quoted text names the
 * field or method in that error. reset nulls the view fields.
 */
package br.com.norvolin.unity.OndeEstamos;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.SlidingTabLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OndeEstamosActivity$$ViewInjector<T extends OndeEstamosActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    view = finder.findRequiredView(source, R.id.tabs, "field '_tabs'");
    target._tabs = finder.castView(view, R.id.tabs, "field '_tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field '_pager'");
    target._pager = finder.castView(view, R.id.viewPager, "field '_pager'");
    // The back button has no field: it is looked up only to attach a click listener.
    // DebouncingOnClickListener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.botaoVoltar();
        }
      });
  }

  /**
   * Clears only the stored fields. The click listener set in inject stays on the back button view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target._tabs = null;
    target._pager = null;
  }
}
