/*
 * Supplies a ViewPager with the Detalhes and Sinistros pages of one workshop, both built from the
 * workshop passed to the constructor.
 */
package br.com.norvolin.unity.Oficinas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.norvolin.unity.ObjetoDominio.ClasseOficinas;

/**
 * Pages of the tabbed screen: Detalhes first, then Sinistros.
 */
public class meuPagerAdapterOficinas extends FragmentPagerAdapter {

    private final ClasseOficinas oficina;

    public meuPagerAdapterOficinas(FragmentManager fm, ClasseOficinas oficina) {
        super(fm);
        this.oficina = oficina;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the Detalhes fragment and every other position the Sinistros one;
        // FragmentPagerAdapter reuses a fragment once it has been made.
        return position == 0 ? fragmentOficinaDetalhes.novaInstancia(oficina) : fragmentOficinaSinistros.novaInstancia(oficina);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Detalhes" : "Sinistros";
    }
}
