/*
 * Binds OficinasDetalhesActivity's annotated views. inject resolves the toolbar, the two title
 * texts, the tab strip and the pager by id from source and casts each into its target field, then
 * makes the back button call target.botaoVoltar. reset clears the same five fields and leaves the
 * click listener on its view.
 */
package br.com.norvolin.unity.Oficinas;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.SlidingTabLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OficinasDetalhesActivity$$ViewInjector<T extends br.com.norvolin.unity.Oficinas.OficinasDetalhesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    // The tab strip and pager are bound here, so onCreate can hand the pager to the tabs straight
    // after injection.
    view = finder.findRequiredView(source, R.id.tabs, "field '_tabs'");
    target._tabs = finder.castView(view, R.id.tabs, "field '_tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field '_pager'");
    target._pager = finder.castView(view, R.id.viewPager, "field '_pager'");
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    // DebouncingOnClickListener drops taps that follow too quickly after one already handled, so a
    // fast double tap reaches botaoVoltar once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.botaoVoltar();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target._tabs = null;
    target._pager = null;
  }
}
