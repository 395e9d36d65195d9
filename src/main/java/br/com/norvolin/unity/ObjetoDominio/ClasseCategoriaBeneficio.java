/*
 * With no setters or constructor, its fields are filled only by reflection, as a JSON parser does;
 * a missing IdCategoria or QtdBeneficios stays 0.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

/**
 * Data holder for one category of the benefits club.
 */
public class ClasseCategoriaBeneficio implements Serializable {

    private int IdCategoria;
    private String Categoria;
    private int QtdBeneficios;

    public int getIdCategoria() {
        return IdCategoria;
    }

    public String getCategoria() {
        return Categoria;
    }

    public int getQtdBeneficios() {
        return QtdBeneficios;
    }
}
