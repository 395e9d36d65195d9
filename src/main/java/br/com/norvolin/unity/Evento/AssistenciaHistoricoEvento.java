/*
 * Pairs a Gson JSON payload with an error message; both fields start null.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class AssistenciaHistoricoEvento {

    public JsonObject retornoAssistencia24h;
    public String mensagemErro;
}
