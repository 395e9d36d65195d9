/*
 * Binds PrincipalActivity's views and button clicks through ButterKnife's Finder. inject looks up
 * each required view by id in the source, casts it and stores it in one of four fields, then gives
 * five buttons a click listener that calls the matching activity method. reset undoes only the
 * field part.
 */
package br.com.norvolin.unity.Principal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PrincipalActivity$$ViewInjector<T extends br.com.norvolin.unity.Principal.PrincipalActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are bound first, then listeners. A required id that is absent from the source makes
   * findRequiredView fail, so the layout must contain all nine ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the binding, so a missing view can be reported as, for example,
    // the field 'toolbar'.
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.minhatoolbar, "field 'toolbar'");
    // castView returns the view typed as the field's declared type, here Toolbar, so no explicit
    // cast is written.
    target.toolbar = finder.castView(view, br.com.norvolin.unity.R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.recyclerListaLateral, "field 'recyclerViewListaLateral'");
    target.recyclerViewListaLateral = finder.castView(view, br.com.norvolin.unity.R.id.recyclerListaLateral, "field 'recyclerViewListaLateral'");
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.labelAreaDoAssociado, "field 'labelAreaDoAssociado'");
    target.labelAreaDoAssociado = finder.castView(view, br.com.norvolin.unity.R.id.labelAreaDoAssociado, "field 'labelAreaDoAssociado'");
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.menu_lateral, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, br.com.norvolin.unity.R.id.menu_lateral, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.botaoAssociado, "method 'onClickBotaoAssociado'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that comes before the first
    // has been handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is declared final so this anonymous listener can capture it. The clicked view
          // p0 is not passed on.
          target.onClickBotaoAssociado();
        }
      });
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.botaoCotacao, "method 'onClickBotaoCotacao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBotaoCotacao();
        }
      });
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.botaoAssociacao, "method 'onClickBotaoAssociacao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBotaoAssociacao();
        }
      });
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.botaoClubeBeneficios, "method 'onClickBotaoClubeBeneficio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBotaoClubeBeneficio();
        }
      });
    view = finder.findRequiredView(source, br.com.norvolin.unity.R.id.botaoBaseProxima, "method 'onClickBotaoBaseProxima'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBotaoBaseProxima();
        }
      });
  }

  /**
   * Only the four view fields are set to null. The click listeners stay attached to the views,
   * which this method cannot reach.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.recyclerViewListaLateral = null;
    target.labelAreaDoAssociado = null;
    target.mDrawerLayout = null;
  }
}
