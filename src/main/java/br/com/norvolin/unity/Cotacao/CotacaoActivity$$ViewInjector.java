/*
 * Binds CotacaoActivity's layout views to its fields and routes its button clicks to its methods.
 * When the activity calls ButterKnife.inject, ButterKnife finds this class by its name and runs
 * inject, passing a Finder that searches the activity's view hierarchy. inject must therefore run
 * after the layout is set, and reset clears the same fields afterwards.
 */
package br.com.norvolin.unity.Cotacao;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets one injector serve CotacaoActivity and any subclass, since it only touches
 * fields and methods declared there.
 */
public class CotacaoActivity$$ViewInjector<T extends br.com.norvolin.unity.Cotacao.CotacaoActivity> implements ButterKnife.Injector<T>
{
    /**
     * Each id is looked up with findRequiredView, which throws when the view is absent and uses
     * the quoted text to name the field or method in that error; castView then casts the view to
     * the field's declared type. One missing id stops the whole injection at that point.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Reused for every lookup, so each listener below is set on the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        // The description names both the field and the click method because this one view serves
        // both.
        view = finder.findRequiredView(source, R.id.botaoCarro, "field 'botaoCarro' and method 'botaoCarro'");
        target.botaoCarro = finder.castView(view, R.id.botaoCarro, "field 'botaoCarro'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // botaoCarro once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.botaoCarro();
            }
        });
        view = finder.findRequiredView(source, R.id.labelCarro, "field 'labelCarro'");
        target.labelCarro = finder.castView(view, R.id.labelCarro, "field 'labelCarro'");
        view = finder.findRequiredView(source, R.id.botaoCaminhao, "field 'botaoCaminhao' and method 'botaoCaminhao'");
        target.botaoCaminhao = finder.castView(view, R.id.botaoCaminhao, "field 'botaoCaminhao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.botaoCaminhao();
            }
        });
        view = finder.findRequiredView(source, R.id.labelCaminhao, "field 'labelCaminhao'");
        target.labelCaminhao = finder.castView(view, R.id.labelCaminhao, "field 'labelCaminhao'");
        view = finder.findRequiredView(source, R.id.botaoMoto, "field 'botaoMoto' and method 'botaoMoto'");
        target.botaoMoto = finder.castView(view, R.id.botaoMoto, "field 'botaoMoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.botaoMoto();
            }
        });
        view = finder.findRequiredView(source, R.id.labelMoto, "field 'labelMoto'");
        target.labelMoto = finder.castView(view, R.id.labelMoto, "field 'labelMoto'");
        // The seven text fields are bound the same way, with no listener; the activity reads them
        // only when the send button is tapped.
        view = finder.findRequiredView(source, R.id.txtCpfUsuario, "field 'txtCpfUsuario'");
        target.txtCpfUsuario = finder.castView(view, R.id.txtCpfUsuario, "field 'txtCpfUsuario'");
        view = finder.findRequiredView(source, R.id.txtNomeUsuario, "field 'txtNomeUsuario'");
        target.txtNomeUsuario = finder.castView(view, R.id.txtNomeUsuario, "field 'txtNomeUsuario'");
        view = finder.findRequiredView(source, R.id.txtTelefoneUsuario, "field 'txtTelefoneUsuario'");
        target.txtTelefoneUsuario = finder.castView(view, R.id.txtTelefoneUsuario, "field 'txtTelefoneUsuario'");
        view = finder.findRequiredView(source, R.id.txtEmailUsuario, "field 'txtEmailUsuario'");
        target.txtEmailUsuario = finder.castView(view, R.id.txtEmailUsuario, "field 'txtEmailUsuario'");
        view = finder.findRequiredView(source, R.id.txtMarca, "field 'txtMarca'");
        target.txtMarca = finder.castView(view, R.id.txtMarca, "field 'txtMarca'");
        view = finder.findRequiredView(source, R.id.txtModelo, "field 'txtModelo'");
        target.txtModelo = finder.castView(view, R.id.txtModelo, "field 'txtModelo'");
        view = finder.findRequiredView(source, R.id.txtAnoModelo, "field 'txtAnoModelo'");
        target.txtAnoModelo = finder.castView(view, R.id.txtAnoModelo, "field 'txtAnoModelo'");
        // The send and back buttons get only a click listener; the activity keeps no field for
        // them.
        view = finder.findRequiredView(source, R.id.botaoEnviarCotacao, "method 'botaoEnviarCotacaoClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.botaoEnviarCotacaoClick();
            }
        });
        // Bound last, so a missing botaoVoltar id throws after every field above has already been
        // assigned.
        view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.botaoVoltar();
            }
        });
    }

    /**
     * Sets all sixteen bound fields back to null; the click listeners stay attached to the views.
     */
    public void reset(T target)
    {
        target.toolbar = null;
        target.txtTituloActivity = null;
        target.txtNomeUsuarioBoasVindas = null;
        target.botaoCarro = null;
        target.labelCarro = null;
        target.botaoCaminhao = null;
        target.labelCaminhao = null;
        target.botaoMoto = null;
        target.labelMoto = null;
        target.txtCpfUsuario = null;
        target.txtNomeUsuario = null;
        target.txtTelefoneUsuario = null;
        target.txtEmailUsuario = null;
        target.txtMarca = null;
        target.txtModelo = null;
        target.txtAnoModelo = null;
    }
}
