/*
 * Holds a Gson JsonObject reply and an error message, both public.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class IndicacaoEvento {

    public JsonObject retornoIndicacao;
    public String mensagemErro;
}
