/*
 * Holds a Gson JSON payload and an error message, both public and null until set.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class AssistenciaEvento {

    public JsonObject retornoAssistencia24h;
    public String mensagemErro;

}
