/*
 * Binds OndeEstamosDetalheActivity's annotated views for ButterKnife. inject looks up each
 * required id in the source, casts it to the field's type and stores it on the target. It also
 * attaches a debouncing click listener that calls botaoVoltar. A missing id makes findRequiredView
 * fail, and the quoted text names the field or method concerned. reset sets the same view fields
 * back to null.
 */
package br.com.norvolin.unity.OndeEstamos;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OndeEstamosDetalheActivity$$ViewInjector<T extends OndeEstamosDetalheActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar and the two header texts are the same ids the list screen binds, so both layouts
    // need them.
    view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
    view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
    // Name and description labels that preencherDadosTela fills.
    view = finder.findRequiredView(source, R.id.labelNome, "field 'labelNome'");
    target.labelNome = finder.castView(view, R.id.labelNome, "field 'labelNome'");
    view = finder.findRequiredView(source, R.id.labelDescricao, "field 'labelDescricao'");
    target.labelDescricao = finder.castView(view, R.id.labelDescricao, "field 'labelDescricao'");
    // Address and e-mail text views.
    view = finder.findRequiredView(source, R.id.textoEndereco, "field 'textoEndereco'");
    target.textoEndereco = finder.castView(view, R.id.textoEndereco, "field 'textoEndereco'");
    view = finder.findRequiredView(source, R.id.textoEmail, "field 'textoEmail'");
    target.textoEmail = finder.castView(view, R.id.textoEmail, "field 'textoEmail'");
    // Phone number text views. The activity sets their text and gives each one a dial click
    // listener.
    view = finder.findRequiredView(source, R.id.botaoTelefone1Filial, "field 'botaoTelefone1Filial'");
    target.botaoTelefone1Filial = finder.castView(view, R.id.botaoTelefone1Filial, "field 'botaoTelefone1Filial'");
    view = finder.findRequiredView(source, R.id.botaoTelefone2Filial, "field 'botaoTelefone2Filial'");
    target.botaoTelefone2Filial = finder.castView(view, R.id.botaoTelefone2Filial, "field 'botaoTelefone2Filial'");
    view = finder.findRequiredView(source, R.id.botaoTelefone3Filial, "field 'botaoTelefone3Filial'");
    target.botaoTelefone3Filial = finder.castView(view, R.id.botaoTelefone3Filial, "field 'botaoTelefone3Filial'");
    // The row layouts around each phone. The activity hides a whole row when its number is null or
    // empty.
    view = finder.findRequiredView(source, R.id.botaoTelefone1Linha, "field 'botaoTelefone1Linha'");
    target.botaoTelefone1Linha = finder.castView(view, R.id.botaoTelefone1Linha, "field 'botaoTelefone1Linha'");
    view = finder.findRequiredView(source, R.id.botaoTelefone2Linha, "field 'botaoTelefone2Linha'");
    target.botaoTelefone2Linha = finder.castView(view, R.id.botaoTelefone2Linha, "field 'botaoTelefone2Linha'");
    view = finder.findRequiredView(source, R.id.botaoTelefone3Linha, "field 'botaoTelefone3Linha'");
    target.botaoTelefone3Linha = finder.castView(view, R.id.botaoTelefone3Linha, "field 'botaoTelefone3Linha'");
    // The back button has no field of its own; only its click is bound. Rapid repeat taps are
    // dropped by the debouncing listener.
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

  /**
   * Only the fields are cleared. The listener on the back button view stays attached.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtTituloActivity = null;
    target.txtNomeUsuarioBoasVindas = null;
    target.labelNome = null;
    target.labelDescricao = null;
    target.textoEndereco = null;
    target.textoEmail = null;
    target.botaoTelefone1Filial = null;
    target.botaoTelefone2Filial = null;
    target.botaoTelefone3Filial = null;
    target.botaoTelefone1Linha = null;
    target.botaoTelefone2Linha = null;
    target.botaoTelefone3Linha = null;
  }
}
