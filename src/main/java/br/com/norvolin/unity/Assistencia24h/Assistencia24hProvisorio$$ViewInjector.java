/*
 * ButterKnife injector for Assistencia24hProvisorio: inject looks up three phone labels, three
 * dial rows, the toolbar, the title and the greeting by id in source, casts each into the target
 * field of the same name, and sets a debouncing click listener on the back button that calls
 * botaoVoltar. reset sets those nine fields back to null. Every lookup is required, so the layout
 * must hold all ten ids, even for the second and third rows that the activity may later hide.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Assistencia24hProvisorio$$ViewInjector<T extends br.com.norvolin.unity.Assistencia24h.Assistencia24hProvisorio>
        implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the declared type of the field, here TextView; a view of another type
    // fails with the quoted description in the message.
    view = finder.findRequiredView(source, R.id.txtTelefoneAssistencia, "field 'txtTelefoneAssistencia'");
    target.txtTelefoneAssistencia = finder.castView(view, R.id.txtTelefoneAssistencia, "field 'txtTelefoneAssistencia'");
    // The row field is a LinearLayout, so the cast here is to LinearLayout.
    view = finder.findRequiredView(source, R.id.botaoTelefoneAssistencia, "field 'botaoTelefoneAssistencia'");
    target.botaoTelefoneAssistencia = finder.castView(view, R.id.botaoTelefoneAssistencia, "field 'botaoTelefoneAssistencia'");
    view = finder.findRequiredView(source, R.id.txtTelefoneAssistencia2, "field 'txtTelefoneAssistencia2'");
    target.txtTelefoneAssistencia2 = finder.castView(view, R.id.txtTelefoneAssistencia2, "field 'txtTelefoneAssistencia2'");
    view = finder.findRequiredView(source, R.id.botaoTelefoneAssistencia2, "field 'botaoTelefoneAssistencia2'");
    target.botaoTelefoneAssistencia2 = finder.castView(view, R.id.botaoTelefoneAssistencia2, "field 'botaoTelefoneAssistencia2'");
    view = finder.findRequiredView(source, R.id.txtTelefoneAssistencia3, "field 'txtTelefoneAssistencia3'");
    target.txtTelefoneAssistencia3 = finder.castView(view, R.id.txtTelefoneAssistencia3, "field 'txtTelefoneAssistencia3'");
    view = finder.findRequiredView(source, R.id.botaoTelefoneAssistencia3, "field 'botaoTelefoneAssistencia3'");
    target.botaoTelefoneAssistencia3 = finder.castView(view, R.id.botaoTelefoneAssistencia3, "field 'botaoTelefoneAssistencia3'");
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    // Only the click is bound for botaoVoltar; no field holds this view, so reset has nothing to
    // clear for it.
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
   * Nulls the same nine fields that inject set, so the views can be released.
   */
  @Override public void reset(T target) {
    target.txtTelefoneAssistencia = null;
    target.botaoTelefoneAssistencia = null;
    target.txtTelefoneAssistencia2 = null;
    target.botaoTelefoneAssistencia2 = null;
    target.txtTelefoneAssistencia3 = null;
    target.botaoTelefoneAssistencia3 = null;
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
  }
}
