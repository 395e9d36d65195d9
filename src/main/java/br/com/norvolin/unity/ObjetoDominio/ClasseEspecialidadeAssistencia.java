/*
 * Holds one assistance specialty as private fields: a specialty code, its description, the service
 * code it belongs to and an association code. Each getter and setter passes its value through
 * unchanged, and the class is Serializable.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

public class ClasseEspecialidadeAssistencia implements Serializable {
    private String CodigoEspecialidade;
    private String DescricaoEspecialidade;
    /**
     * The service code is stored as a String, matching the String service codes in
     * ClasseAssistencia24h. Nothing in this class checks that the code exists.
     */
    private String CodigoServico;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    /**
     * This field is declared after its accessors. Java resolves fields anywhere in the class body,
     * so the order has no effect.
     */
    private int CodigoAssociacao;

    public String getCodigoEspecialidade() {
        return CodigoEspecialidade;
    }

    public void setCodigoEspecialidade(String codigoEspecialidade) {
        CodigoEspecialidade = codigoEspecialidade;
    }

    public String getDescricaoEspecialidade() {
        return DescricaoEspecialidade;
    }

    public void setDescricaoEspecialidade(String descricaoEspecialidade) {
        DescricaoEspecialidade = descricaoEspecialidade;
    }

    public String getCodigoServico() {
        return CodigoServico;
    }

    public void setCodigoServico(String codigoServico) {
        CodigoServico = codigoServico;
    }
}
