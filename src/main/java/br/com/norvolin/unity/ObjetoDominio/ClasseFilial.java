/*
 * Holds one branch's name, address, coordinates, description and contacts, read-only through
 * getters; being Serializable, a list of branches can be put in a Bundle.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

/**
 * Data holder for one of the association's branches.
 */
public class ClasseFilial implements Serializable {

    private String Nome;
    private String Endereco;
    private double Latitude;
    private double Longitude;
    private String Descricao;
    private String Email;
    /**
     * Up to three phone numbers; any that the data lacks stays null, so each must be checked
     * before it is shown or dialed.
     */
    private String Telefone1;
    private String Telefone2;
    private String Telefone3;

    public String getNome() {
        return Nome;
    }

    public String getEndereco() {
        return Endereco;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getDescricao() {
        return Descricao;
    }

    public String getEmail() {
        return Email;
    }

    public String getTelefone1() {
        return Telefone1;
    }

    public String getTelefone2() {
        return Telefone2;
    }

    public String getTelefone3() {
        return Telefone3;
    }
}
