/*
 * Holds one invoice's data as private String fields: the plates, the typeable line, the bank
 * number, the issue, due and payment dates, the amounts, a status description and a URL. Every
 * getter and setter passes its value through unchanged, and the class is Serializable. Because the
 * amounts and dates are text, any arithmetic or date logic needs parsing by the caller first.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

public class ClasseFaturas implements Serializable {

    private String Placas;
    private String Linha_digitavel;
    private String Nosso_numero;
    /**
     * The three dates are plain Strings in whatever format they were set, and nothing here parses
     * them.
     */
    private String Data_emissao;
    private String Data_vencimento;
    private String Data_pagamento;
    /**
     * Both amounts are Strings, so comparing them directly compares text, not numbers: "10.00"
     * sorts before "9.00".
     */
    private String Valor;
    private String Valor_pagamento;
    private String Descricao_situacao;
    /**
     * The URL is stored as given, with no format check.
     */
    private String Url;

    public String getPlacas() {
        return Placas;
    }

    public void setPlacas(String placas) {
        Placas = placas;
    }

    public String getLinha_digitavel() {
        return Linha_digitavel;
    }

    public void setLinha_digitavel(String linha_digitavel) {
        Linha_digitavel = linha_digitavel;
    }

    public String getNosso_numero() {
        return Nosso_numero;
    }

    public void setNosso_numero(String nosso_numero) {
        Nosso_numero = nosso_numero;
    }

    public String getData_emissao() {
        return Data_emissao;
    }

    public void setData_emissao(String data_emissao) {
        Data_emissao = data_emissao;
    }

    public String getData_vencimento() {
        return Data_vencimento;
    }

    public void setData_vencimento(String data_vencimento) {
        Data_vencimento = data_vencimento;
    }

    public String getData_pagamento() {
        return Data_pagamento;
    }

    public void setData_pagamento(String data_pagamento) {
        Data_pagamento = data_pagamento;
    }

    public String getValor() {
        return Valor;
    }

    public void setValor(String valor) {
        Valor = valor;
    }

    public String getValor_pagamento() {
        return Valor_pagamento;
    }

    public void setValor_pagamento(String valor_pagamento) {
        Valor_pagamento = valor_pagamento;
    }

    public String getDescricao_situacao() {
        return Descricao_situacao;
    }

    public void setDescricao_situacao(String descricao_situacao) {
        Descricao_situacao = descricao_situacao;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
