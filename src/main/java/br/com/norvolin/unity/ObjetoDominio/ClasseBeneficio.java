package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

/**
 * Data holder for one benefit of the benefits club; Imagem holds Base64 text.
 */
public class ClasseBeneficio implements Serializable {

    private String Titulo;
    private String Empresa;
    private String Descricao;
    private String DescricaoLonga;
    /**
     * Declared as Object, so Gson yields a String for a JSON string and null for a JSON null.
     */
    private Object Imagem;

    public String getTitulo() {
        return Titulo;
    }

    public String getEmpresa() {
        return Empresa;
    }

    public String getDescricao() {
        return Descricao;
    }

    public String getDescricaoLonga() {
        return DescricaoLonga;
    }

    public Object getImagem() {
        return Imagem;
    }
}
