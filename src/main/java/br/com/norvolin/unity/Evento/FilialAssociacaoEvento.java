/*
 * Pairs a Gson JSON reply with an error-message string, both initially null.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class FilialAssociacaoEvento {

    public JsonObject retornoFilial;
    public String mensagemErro;
}
