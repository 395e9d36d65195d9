/*
 * Holds one side-menu entry: its name, an int icon value and an active flag. Plain getters and
 * setters pass these through, and the class is Serializable.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

public class ClasseMenuLateral implements Serializable {

    /**
     * These fields are package-private, so code in the same package can change them without the
     * setters. menuAtivo starts as false, and iconeMenu starts as 0.
     */
    String nomeMenu;
    int iconeMenu;
    boolean menuAtivo;

    public String getNomeMenu() {
        return nomeMenu;
    }

    public void setNomeMenu(String nomeMenu) {
        this.nomeMenu = nomeMenu;
    }

    public int getIconeMenu() {
        return iconeMenu;
    }

    public void setIconeMenu(int iconeMenu) {
        this.iconeMenu = iconeMenu;
    }

    public boolean isMenuAtivo() {
        return menuAtivo;
    }

    public void setMenuAtivo(boolean menuAtivo) {
        this.menuAtivo = menuAtivo;
    }
}
