/*
 * Carries a JsonObject payload and an error message as public, initially null fields.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class FurtoRouboEvento {

    public JsonObject retornoFurtoRoubo;
    public String mensagemErro;
}
