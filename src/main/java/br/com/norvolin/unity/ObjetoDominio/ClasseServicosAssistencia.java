package br.com.norvolin.unity.ObjetoDominio;

/**
 * Data holder for one service of a 24h assistance request.
 */
public class ClasseServicosAssistencia {

    private String Codigo;
    private String Descricao;

    public String getCodigo() {
        return Codigo;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }
}
