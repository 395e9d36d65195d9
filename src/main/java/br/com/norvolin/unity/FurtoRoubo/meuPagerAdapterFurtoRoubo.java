/*
 * Supplies a ViewPager with the two theft and robbery pages, a new notice and the history, each
 * made for the member passed to the constructor.
 */
package br.com.norvolin.unity.FurtoRoubo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;

/**
 * Pages of the tabbed screen: Novo Aviso first, then Histórico.
 */
public class meuPagerAdapterFurtoRoubo extends FragmentPagerAdapter {

    private final ClasseAssociado associado;

    public meuPagerAdapterFurtoRoubo(FragmentManager fm, ClasseAssociado associado) {
        super(fm);
        this.associado = associado;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the history page; getCount keeps positions to 0 and 1.
        return position == 0 ? fragmentNovoAviso.novaInstancia(associado) : fragmentHistoricoFurtoRoubo.novaInstancia(associado);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Novo Aviso" : "Histórico";
    }
}
