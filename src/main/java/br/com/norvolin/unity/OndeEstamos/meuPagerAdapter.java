/*
 * Supplies a ViewPager with a list page and a map page, both built from the same list of branches
 * given to the constructor.
 */
package br.com.norvolin.unity.OndeEstamos;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.norvolin.unity.ObjetoDominio.ClasseFilial;

import java.util.List;

/**
 * Pages of the tabbed screen: Lista first, then Mapa.
 */
public class meuPagerAdapter extends FragmentPagerAdapter {

    private final List<ClasseFilial> listaOndeEstamos;

    public meuPagerAdapter(FragmentManager fm, List<ClasseFilial> listaOndeEstamos, Context context) {
        super(fm);
        this.listaOndeEstamos = listaOndeEstamos;
    }

    @Override
    public Fragment getItem(int position) {
        // Both pages receive the same list reference here; any position but 0 yields the map page,
        // and getCount limits positions to 0 and 1.
        return position == 0 ? fragmentOndeEstamosLista.novaInstancia(listaOndeEstamos) : fragmentOndeEstamosMapa.novaInstancia(listaOndeEstamos);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Lista" : "Mapa";
    }
}
