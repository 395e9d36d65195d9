/*
 * Binds the views of ConhecaAssociacaoActivity to its fields and wires its back button, for
 * ButterKnife to run during the activity's inject call. inject finds each required view by id,
 * casts it into the matching field, and sets a listener on the back button that calls botaoVoltar.
 * reset nulls those fields.
 */
package br.com.norvolin.unity.Associacao;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ConhecaAssociacaoActivity$$ViewInjector<T extends br.com.norvolin.unity.Associacao.ConhecaAssociacaoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    // txtTextoAssociacao is required like the others, so a layout without this id fails at
    // injection, naming the field.
    view = finder.findRequiredView(source, R.id.txtTextoAssociacao, "field 'txtTextoAssociacao'");
    target.txtTextoAssociacao = finder.castView(view, R.id.txtTextoAssociacao, "field 'txtTextoAssociacao'");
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

  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.txtTextoAssociacao = null;
  }
}
