/*
 * Binds the eleven view fields of IndiqueUmAmigo to the views in its layout and hooks the send and
 * back buttons to its click methods. inject looks up each view in source through the finder, casts
 * it to the field's type and stores it on the target. It then attaches a click listener to each
 * button that calls the matching method on the target. reset later clears the stored fields, so
 * calls are expected in the order inject, then reset.
 */
package br.com.norvolin.unity.IndiqueAmigo;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by IndiqueUmAmigo so the injector can set its package-level fields and call its
 * click methods directly.
 */
public class IndiqueUmAmigo$$ViewInjector<T extends IndiqueUmAmigo> implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so an ID missing from the layout fails with the
     * quoted field or method description instead of leaving a field null; the single view variable
     * is reused for each lookup.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        view = finder.findRequiredView(source, R.id.txtCpfAssociado, "field 'txtCpfAssociado'");
        target.txtCpfAssociado = finder.castView(view, R.id.txtCpfAssociado, "field 'txtCpfAssociado'");
        view = finder.findRequiredView(source, R.id.txtNomeAssociado, "field 'txtNomeAssociado'");
        target.txtNomeAssociado = finder.castView(view, R.id.txtNomeAssociado, "field 'txtNomeAssociado'");
        view = finder.findRequiredView(source, R.id.txtTelefoneAssociado, "field 'txtTelefoneAssociado'");
        target.txtTelefoneAssociado = finder.castView(view, R.id.txtTelefoneAssociado, "field 'txtTelefoneAssociado'");
        view = finder.findRequiredView(source, R.id.txtEmailAssociado, "field 'txtEmailAssociado'");
        target.txtEmailAssociado = finder.castView(view, R.id.txtEmailAssociado, "field 'txtEmailAssociado'");
        view = finder.findRequiredView(source, R.id.txtPlacaBeneficiada, "field 'txtPlacaBeneficiada'");
        target.txtPlacaBeneficiada = finder.castView(view, R.id.txtPlacaBeneficiada, "field 'txtPlacaBeneficiada'");
        view = finder.findRequiredView(source, R.id.txtNomeAmigo, "field 'txtNomeAmigo'");
        target.txtNomeAmigo = finder.castView(view, R.id.txtNomeAmigo, "field 'txtNomeAmigo'");
        view = finder.findRequiredView(source, R.id.txtTelefoneAmigo, "field 'txtTelefoneAmigo'");
        target.txtTelefoneAmigo = finder.castView(view, R.id.txtTelefoneAmigo, "field 'txtTelefoneAmigo'");
        view = finder.findRequiredView(source, R.id.txtEmailAmigo, "field 'txtEmailAmigo'");
        target.txtEmailAmigo = finder.castView(view, R.id.txtEmailAmigo, "field 'txtEmailAmigo'");
        // The two buttons get no field on the target; their views are only given listeners, and
        // the description names the method they trigger.
        view = finder.findRequiredView(source, R.id.botaoEnviarIndicacao, "method 'botaoEnviarIndicacaoClick'");
        // DebouncingOnClickListener passes a click to doClick but drops rapid repeats, so one
        // burst of taps calls botaoEnviarIndicacaoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.botaoEnviarIndicacaoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.botaoVoltar();
            }
        });
    }

    /**
     * Clears only the eleven view fields; the click listeners set in inject stay attached to the
     * button views.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.txtTituloActivity = null;
        target.txtNomeUsuarioBoasVindas = null;
        target.txtCpfAssociado = null;
        target.txtNomeAssociado = null;
        target.txtTelefoneAssociado = null;
        target.txtEmailAssociado = null;
        target.txtPlacaBeneficiada = null;
        target.txtNomeAmigo = null;
        target.txtTelefoneAmigo = null;
        target.txtEmailAmigo = null;
    }
}
