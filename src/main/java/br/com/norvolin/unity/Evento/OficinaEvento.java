/*
 * Holds a Gson JSON payload and an error message, both null until assigned.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class OficinaEvento {

    public JsonObject retornoOficina;
    public String mensagemErro;
}
