/*
 * Holds one document link for an association: an id, the association code, the link, a
 * description, and flags for whether it is active and whether it is for members only. Plain
 * getters and setters pass the values through unchanged.
 */
package br.com.norvolin.unity.ObjetoDominio;

public class ClasseLinkDocumento {
    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * directly, bypassing the setters. Both boolean flags default to false, and the ints default
     * to 0.
     */
    int Id;
    int CodigoAssociacao;
    String Link;
    String Descricao;
    boolean Ativo;
    boolean SomenteAssociado;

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

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public boolean isAtivo() {
        return Ativo;
    }

    public void setAtivo(boolean ativo) {
        Ativo = ativo;
    }

    public boolean isSomenteAssociado() {
        return SomenteAssociado;
    }

    public void setSomenteAssociado(boolean somenteAssociado) {
        SomenteAssociado = somenteAssociado;
    }
}
