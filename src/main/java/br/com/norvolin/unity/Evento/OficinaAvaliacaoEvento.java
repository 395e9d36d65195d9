/*
 * Carries a JsonObject reply and an error message as public fields.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class OficinaAvaliacaoEvento {

    public JsonObject retornoOficinaAvaliacao;
    public String mensagemErro;
}
