/*
 * Binds PopUpActivity's imagemPopUp field to the view with id imagemBeneficioPopUp when inject
 * runs, and fails with the field description if that view is missing. reset sets the field back to
 * null.
 */
package br.com.norvolin.unity.PopUp;

import android.view.View;
import android.widget.ImageView;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;

public class PopUpActivity$$ViewInjector<T extends PopUpActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imagemBeneficioPopUp, "field 'imagemPopUp'");
        target.imagemPopUp = finder.castView(view, R.id.imagemBeneficioPopUp, "field 'imagemPopUp'");
    }

    @Override public void reset(T target) {
        target.imagemPopUp = null;
    }
}
