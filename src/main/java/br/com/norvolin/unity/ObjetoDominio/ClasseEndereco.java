/*
 * Holds one address as strings plus its coordinates, with a setter for every field and getters for
 * all but Pais. Field names are the JSON keys Gson uses by default, so renaming one changes the
 * JSON passed between screens.
 */
package br.com.norvolin.unity.ObjetoDominio;

/**
 * Data holder for an address found by the geocoder; it travels between screens as Gson JSON.
 */
public class ClasseEndereco {

    /**
     * Gson leaves null strings out of the JSON by default, and they read back as null.
     */
    private String Logradouro;
    private String Numero;
    private String Bairro;
    private String Cidade;
    private String Estados;
    private String Cep;
    private String Pais;
    /**
     * Coordinates are 0.0 until set, and 0.0, 0.0 is itself a valid point, so a zero pair does not
     * show that no position was found.
     */
    private double Latitude;
    private double Longitude;

    public String getLogradouro() {
        return Logradouro;
    }

    public void setLogradouro(String logradouro) {
        Logradouro = logradouro;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public String getBairro() {
        return Bairro;
    }

    public void setBairro(String bairro) {
        Bairro = bairro;
    }

    public String getCidade() {
        return Cidade;
    }

    public void setCidade(String cidade) {
        Cidade = cidade;
    }

    public String getEstados() {
        return Estados;
    }

    public void setEstados(String estados) {
        Estados = estados;
    }

    public String getCep() {
        return Cep;
    }

    public void setCep(String cep) {
        Cep = cep;
    }

    public void setPais(String pais) {
        Pais = pais;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
