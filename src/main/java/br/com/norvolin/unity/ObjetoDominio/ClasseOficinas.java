/*
 * Holds one workshop's details, coordinates, contacts and the member's rating, read-only through
 * getters; Serializable lets it be put whole in an Intent or Bundle.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

/**
 * Data holder for one accredited workshop, with the rating the member gave it.
 */
public class ClasseOficinas implements Serializable {

    private int Id;
    private String Nome;
    /**
     * Declared as Object, so Gson fills it according to the JSON: a string stays a String, an
     * object becomes a map and null stays null; the type must be checked before use.
     */
    private Object Foto;
    /**
     * 0 when the data has no rating.
     */
    private int AvaliacaoUsuario;
    private double Latitude;
    private double Longitude;
    private String Telefone1;
    private String Telefone2;
    private String DescricaoCurta;
    private String Descricao;
    private String Endereco;
    private String Email;

    public int getId() {
        return Id;
    }

    public String getNome() {
        return Nome;
    }

    public Object getFoto() {
        return Foto;
    }

    public int getAvaliacaoUsuario() {
        return AvaliacaoUsuario;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getTelefone1() {
        return Telefone1;
    }

    public String getTelefone2() {
        return Telefone2;
    }

    public String getDescricaoCurta() {
        return DescricaoCurta;
    }

    public String getDescricao() {
        return Descricao;
    }

    public String getEndereco() {
        return Endereco;
    }

    public String getEmail() {
        return Email;
    }
}
