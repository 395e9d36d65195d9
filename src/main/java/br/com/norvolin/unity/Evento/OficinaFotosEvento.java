/*
 * Pairs a JsonObject reply with an error-message string, both public.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class OficinaFotosEvento {

    public JsonObject retornoOficina;
    public String mensagemErro;
}
