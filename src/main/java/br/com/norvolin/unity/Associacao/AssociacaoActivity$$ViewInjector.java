/*
 * Binds the views of AssociacaoActivity to its fields and wires its back button, for ButterKnife
 * to run when the activity injects itself. inject looks up each view by id in source, casts it to
 * the field's type and stores it on target. The back button gets a click listener that calls
 * target.botaoVoltar(). reset nulls the view fields again.
 */
package br.com.norvolin.unity.Associacao;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AssociacaoActivity$$ViewInjector<T extends br.com.norvolin.unity.Associacao.AssociacaoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup here is required, so a layout missing the id fails at injection, with the quoted
    // text naming the field, rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    view = finder.findRequiredView(source, R.id.listaConhecaAssociacao, "field 'listaConhecaAssociacao'");
    target.listaConhecaAssociacao = finder.castView(view, R.id.listaConhecaAssociacao, "field 'listaConhecaAssociacao'");
    view = finder.findRequiredView(source, R.id.txtVersaoApp, "field 'txtVersaoApp'");
    target.txtVersaoApp = finder.castView(view, R.id.txtVersaoApp, "field 'txtVersaoApp'");
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    // The debouncing listener drops taps that come in quick succession, so a double tap calls
    // botaoVoltar once.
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
   * Only the five view fields are cleared, because the back button is bound to a method and has no
   * field.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.listaConhecaAssociacao = null;
    target.txtVersaoApp = null;
  }
}
