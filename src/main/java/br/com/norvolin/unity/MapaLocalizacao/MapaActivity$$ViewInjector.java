/*
 * Binds MapaActivity's toolbar, title, both address buttons and the address label into its fields,
 * and wires four click listeners to its handlers. botaoOutroEndereco is reached from two views,
 * the botaoOutroEndereco layout and imageButton, while botaoUsarEsteEndereco and botaoVoltar each
 * trigger their own handler. reset clears the five view fields but leaves every listener attached.
 */
package br.com.norvolin.unity.MapaLocalizacao;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;

public class MapaActivity$$ViewInjector<T extends br.com.norvolin.unity.MapaLocalizacao.MapaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    // One lookup serves both the field and the click listener, so this view must exist and cast to
    // the field's Button type.
    view = finder.findRequiredView(source, R.id.botaoUsarEsteEndereco, "field 'botaoUsarEsteEndereco' and method 'botaoUsarEsteEnderecoClick'");
    target.botaoUsarEsteEndereco = finder.castView(view, R.id.botaoUsarEsteEndereco, "field 'botaoUsarEsteEndereco'");
    // Clicks arriving before the next frame are ignored, so a fast double tap opens the
    // confirmation dialog once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.botaoUsarEsteEnderecoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.botaoOutroEndereco, "field 'botaoOutroEndereco' and method 'botaoOutroEndereco'");
    // Cast to RelativeLayout here, matching the field, yet it still takes a click listener like
    // any view.
    target.botaoOutroEndereco = finder.castView(view, R.id.botaoOutroEndereco, "field 'botaoOutroEndereco'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.botaoOutroEndereco();
        }
      });
    view = finder.findRequiredView(source, R.id.txtEndereco1, "field 'labelEndereco'");
    target.labelEndereco = finder.castView(view, R.id.txtEndereco1, "field 'labelEndereco'");
    // imageButton has no field; its only job is to open the address search through the same
    // handler as botaoOutroEndereco.
    view = finder.findRequiredView(source, R.id.imageButton, "method 'botaoOutroEndereco'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.botaoOutroEndereco();
        }
      });
    view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.botaoVoltar();
        }
      });
  }

  /**
   * Field reset only; none of the four listeners are removed.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.botaoUsarEsteEndereco = null;
    target.botaoOutroEndereco = null;
    target.labelEndereco = null;
  }
}
