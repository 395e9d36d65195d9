/*
 * Binds the details screen's layout views into the activity's fields and wires its button clicks,
 * so the activity can use them right after inject returns. inject finds each view by id in source
 * through the finder, casts it to the field's type and assigns it; a missing required view makes
 * the finder throw, and the description string names the field or method in that error. Four
 * buttons get debouncing listeners that call the matching activity method. reset clears only the
 * view fields; the listeners stay attached to the views.
 */
package br.com.norvolin.unity.SegundaVia;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SegundaViaDetalhesActivity$$ViewInjector<T extends br.com.norvolin.unity.SegundaVia.SegundaViaDetalhesActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup, so each cast or setOnClickListener call must
   * follow its own findRequiredView call.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtDataVencimento, "field 'txtDataVencimento'");
    target.txtDataVencimento = finder.castView(view, R.id.txtDataVencimento, "field 'txtDataVencimento'");
    view = finder.findRequiredView(source, R.id.txtValor, "field 'txtValor'");
    target.txtValor = finder.castView(view, R.id.txtValor, "field 'txtValor'");
    view = finder.findRequiredView(source, R.id.txtCodigoBarras, "field 'txtCodigoBarras'");
    target.txtCodigoBarras = finder.castView(view, R.id.txtCodigoBarras, "field 'txtCodigoBarras'");
    // This button is both stored in a field and given a click listener, so its description names
    // both uses.
    view = finder.findRequiredView(source, R.id.botaoCopiarCodigo, "field 'botaoCopiarCodigo' and method 'botaoCopiarCodigo'");
    target.botaoCopiarCodigo = finder.castView(view, R.id.botaoCopiarCodigo, "field 'botaoCopiarCodigo'");
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap calls the target method only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.botaoCopiarCodigo();
        }
      });
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txtEmailDestino, "field 'txtEmailDestino'");
    target.txtEmailDestino = finder.castView(view, R.id.txtEmailDestino, "field 'txtEmailDestino'");
    view = finder.findRequiredView(source, R.id.txtPlacas, "field 'txtPlacas'");
    target.txtPlacas = finder.castView(view, R.id.txtPlacas, "field 'txtPlacas'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    // The back, view-invoice and send-e-mail buttons are looked up only to attach listeners; no
    // field keeps them, which is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.botaoVoltar();
        }
      });
    view = finder.findRequiredView(source, R.id.botaoVisualizarFatura, "method 'botaoVisualizarFatura'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.botaoVisualizarFatura();
        }
      });
    // The view id and the handler name differ here: the botaoEnviarEmailFatura view calls
    // target.botaoEnviarEmail.
    view = finder.findRequiredView(source, R.id.botaoEnviarEmailFatura, "method 'botaoEnviarEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.botaoEnviarEmail();
        }
      });
  }

  /**
   * Nulls the ten injected view fields; progress, fatura and globals are not view fields and keep
   * their values.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtDataVencimento = null;
    target.txtValor = null;
    target.txtCodigoBarras = null;
    target.botaoCopiarCodigo = null;
    target.txtStatus = null;
    target.txtEmailDestino = null;
    target.txtPlacas = null;
    target.txtNomeUsuarioBoasVindas = null;
  }
}
