/*
 * Supplies a ViewPager with the two assistance pages, each built from the member given to the
 * constructor; the titles follow the same order as the fragments.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;

/**
 * Pages of the tabbed screen: Nova Assistência first, then Minhas Assistências.
 */
public class meuPagerAdapterAssistencia extends FragmentPagerAdapter {

    private final ClasseAssociado associado;

    public meuPagerAdapterAssistencia(FragmentManager fm, ClasseAssociado associado) {
        super(fm);
        this.associado = associado;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when that page's fragment is not already held; any
        // position but 0 gives the second page.
        return position == 0 ? fragmentNovaAssistencia.novaInstancia(associado) : fragmentMinhasAssistencias.novaInstancia(associado);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Nova Assistência" : "Minhas Assistências";
    }
}
