/*
 * Holds one vehicle's plate, make, model, colour, chassis, model year and status, all as strings
 * read through getters; it is Serializable because ClasseAssociado, itself Serializable, holds a
 * list of them.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

/**
 * Data holder for one of the member's vehicles.
 */
public class ClasseVeiculo implements Serializable {

    private String Placa;
    private String Marca;
    private String Modelo;
    private String Cor;
    private String Chassi;
    private String Ano_modelo;
    private String Situacao;

    public String getPlaca() {
        return Placa;
    }

    public String getMarca() {
        return Marca;
    }

    public String getModelo() {
        return Modelo;
    }

    public String getCor() {
        return Cor;
    }

    public String getChassi() {
        return Chassi;
    }

    public String getAno_modelo() {
        return Ano_modelo;
    }

    public String getSituacao() {
        return Situacao;
    }
}
