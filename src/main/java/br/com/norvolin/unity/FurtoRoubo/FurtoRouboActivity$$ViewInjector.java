/*
 * Binds FurtoRouboActivity's layout to its fields through ButterKnife. inject looks up each view
 * by id in source, casts it into the matching target field and attaches a click listener to the
 * back button that calls botaoVoltar. reset nulls the injected fields so the activity drops its
 * view references. inject must run after the layout exists, because every lookup here is required.
 */
package br.com.norvolin.unity.FurtoRoubo;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.SlidingTabLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FurtoRouboActivity$$ViewInjector<T extends FurtoRouboActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted string names the field
    // in that error.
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
    // DebouncingOnClickListener drops a second click that arrives right after the first, so one
    // tap cannot finish the activity twice.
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
   * Clears only the fields; the click listener set in inject stays on its view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target._tabs = null;
    target._pager = null;
    target.txtNomeUsuarioBoasVindas = null;
  }
}
