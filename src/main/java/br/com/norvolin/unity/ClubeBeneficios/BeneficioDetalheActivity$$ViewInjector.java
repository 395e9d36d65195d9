/*
 * Binds the benefit detail screen's views to the activity's fields and connects the back button's
 * click to botaoVoltar; reset clears the same fields again. inject looks up each view by id in
 * source and then casts it to the field's type. It does this one field at a time in a fixed order,
 * so the first id missing from the layout, or the first view of the wrong type, stops binding with
 * an error that names the field from its description string.
 */
package br.com.norvolin.unity.ClubeBeneficios;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BeneficioDetalheActivity$$ViewInjector<T extends br.com.norvolin.unity.ClubeBeneficios.BeneficioDetalheActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    // The field imagemEmpresa is filled from the imagemBeneficio id; the description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.imagemBeneficio, "field 'imagemEmpresa'");
    target.imagemEmpresa = finder.castView(view, R.id.imagemBeneficio, "field 'imagemEmpresa'");
    view = finder.findRequiredView(source, R.id.labelEmpresa, "field 'labelEmpresa'");
    target.labelEmpresa = finder.castView(view, R.id.labelEmpresa, "field 'labelEmpresa'");
    view = finder.findRequiredView(source, R.id.labelDescricao, "field 'labelDescricao'");
    target.labelDescricao = finder.castView(view, R.id.labelDescricao, "field 'labelDescricao'");
    view = finder.findRequiredView(source, R.id.textoDescricaoLonga, "field 'textoDescricaoLonga'");
    target.textoDescricaoLonga = finder.castView(view, R.id.textoDescricaoLonga, "field 'textoDescricaoLonga'");
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    // The back button gets no field; its debouncing listener drops rapid repeat taps and calls
    // botaoVoltar, which finishes the activity.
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
   * Nulls only the seven view fields; the listener set on the back button stays attached to that
   * view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.imagemEmpresa = null;
    target.labelEmpresa = null;
    target.labelDescricao = null;
    target.textoDescricaoLonga = null;
  }
}
