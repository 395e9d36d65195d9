/*
 * Holds a JsonObject result alongside an error message; both default to null.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class FaturaEvento {

    public JsonObject retornoFatura;
    public String mensagemErro;
}
