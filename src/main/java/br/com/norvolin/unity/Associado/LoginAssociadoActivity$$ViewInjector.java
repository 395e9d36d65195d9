/*
 * Fills the login activity's view fields from the inflated layout and hooks the Entrar and Voltar
 * buttons to the activity's methods; reset clears the fields again. Each lookup goes through
 * findRequiredView, which fails with the quoted description when the id is missing from the
 * layout, so a renamed id shows up as soon as the screen binds. The target's fields are assigned
 * directly, so they cannot be private.
 */
package br.com.norvolin.unity.Associado;

import android.view.View;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the header, the login form and the vehicle list, and the enter and back buttons.
 */
public class LoginAssociadoActivity$$ViewInjector<T extends LoginAssociadoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        view = finder.findRequiredView(source, R.id.txtLogin, "field 'txtLogin'");
        target.txtLogin = finder.castView(view, R.id.txtLogin, "field 'txtLogin'");
        view = finder.findRequiredView(source, R.id.txtSenha, "field 'txtSenha'");
        target.txtSenha = finder.castView(view, R.id.txtSenha, "field 'txtSenha'");
        view = finder.findRequiredView(source, R.id.linhaLogin, "field 'linhaLogin'");
        // No cast here because the field is declared as a plain View.
        target.linhaLogin = view;
        view = finder.findRequiredView(source, R.id.recyclerVeiculos, "field 'recyclerVeiculos'");
        target.recyclerVeiculos = finder.castView(view, R.id.recyclerVeiculos, "field 'recyclerVeiculos'");
        view = finder.findRequiredView(source, R.id.botaoEntrar, "method 'botaoEntrar'");
        // DebouncingOnClickListener lets one tap through and ignores further taps until the main
        // thread has moved on, so a fast double tap on Entrar calls botaoEntrar once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.botaoEntrar();
                    }
                });
        view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.botaoVoltar();
                    }
                });
    }

    /**
     * Only the fields are nulled; the click listeners stay on the button views, and they still
     * hold the target activity.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.txtTituloActivity = null;
        target.txtNomeUsuarioBoasVindas = null;
        target.txtLogin = null;
        target.txtSenha = null;
        target.linhaLogin = null;
        target.recyclerVeiculos = null;
    }
}
