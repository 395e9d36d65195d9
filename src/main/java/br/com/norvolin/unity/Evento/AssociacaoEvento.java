/*
 * Carries a Gson JsonObject reply plus an error-message string, unset by default.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class AssociacaoEvento {

    public JsonObject retornoAssociacao;
    public String mensagemErro;
}
