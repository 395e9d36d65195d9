/*
 * Holds one workshop photo record as private fields: an id, an incident date string, a
 * description, and before and after photos typed as Object. The getters and setters pass values
 * through unchanged, and the class is Serializable.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

public class ClasseOficinasFotos implements Serializable {

    private int Id;
    private String DataSinistro;
    private String Descricao;
    /**
     * Both photos are typed Object, so callers must cast them to the type actually stored. For
     * Java serialization of this object to succeed, whatever is stored here must itself be
     * serializable.
     */
    private Object FotoAntes;
    private Object FotoDepois;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDataSinistro() {
        return DataSinistro;
    }

    public void setDataSinistro(String dataSinistro) {
        DataSinistro = dataSinistro;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public Object getFotoAntes() {
        return FotoAntes;
    }

    public void setFotoAntes(Object fotoAntes) {
        FotoAntes = fotoAntes;
    }

    public Object getFotoDepois() {
        return FotoDepois;
    }

    public void setFotoDepois(Object fotoDepois) {
        FotoDepois = fotoDepois;
    }
}
