/*
 * Holds one banner entry as private fields: an id, the association code, a link, an external link,
 * a target screen name and a description. The getters and setters pass values through unchanged,
 * and the class is Serializable.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

public class ClasseListaBanners implements Serializable {

    private int Id;
    private int CodigoAssociacao;
    /**
     * Link, LinkExterno and TelaDestino are independent fields. Nothing here requires exactly one
     * of them to be set, so a reader must handle any mix of null and non-null values.
     */
    private String Link;
    private String LinkExterno;
    private String TelaDestino;
    private String Descricao;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getLinkExterno() {
        return LinkExterno;
    }

    public void setLinkExterno(String linkExterno) {
        LinkExterno = linkExterno;
    }

    public String getTelaDestino() {
        return TelaDestino;
    }

    public void setTelaDestino(String telaDestino) {
        TelaDestino = telaDestino;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }
}
