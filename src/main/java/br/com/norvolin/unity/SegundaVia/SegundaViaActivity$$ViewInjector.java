/*
 * Binds SegundaViaActivity's toolbar, txtTituloActivity and txtNomeUsuarioBoasVindas fields to
 * their views by id. It also attaches a click listener to botaoVoltar that calls the activity's
 * botaoVoltar method. Every lookup is required, so a missing view makes inject fail with a message
 * naming the field or method. reset clears the three fields but leaves the click listener on the
 * view.
 */
package br.com.norvolin.unity.SegundaVia;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SegundaViaActivity$$ViewInjector<T extends SegundaViaActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.minhatoolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.minhatoolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        target.txtTituloActivity = finder.castView(view, R.id.txtTituloActivity, "field 'txtTituloActivity'");
        view = finder.findRequiredView(source, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        target.txtNomeUsuarioBoasVindas = finder.castView(view, R.id.txtNomeUsuarioBoasVindas, "field 'txtNomeUsuarioBoasVindas'");
        view = finder.findRequiredView(source, R.id.botaoVoltar, "method 'botaoVoltar'");
        // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps are
        // collapsed before botaoVoltar runs.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.botaoVoltar();
                    }
                });
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.txtTituloActivity = null;
        target.txtNomeUsuarioBoasVindas = null;
    }
}
