/*
 * Binds the views of WebViewActivity to its fields and wires its back button, for ButterKnife to
 * run during the activity's inject call. inject finds each required view by id, casts it into the
 * field that follows the quoted name, and makes the back button call botaoVoltar. reset clears the
 * four view fields.
 */
package br.com.norvolin.unity.Associacao;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WebViewActivity$$ViewInjector<T extends br.com.norvolin.unity.Associacao.WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The webView id is stored in the field minhaWebView, as the quoted description names it.
    view = finder.findRequiredView(source, R.id.webView, "field 'minhaWebView'");
    target.minhaWebView = finder.castView(view, R.id.webView, "field 'minhaWebView'");
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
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
    target.minhaWebView = null;
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
  }
}
