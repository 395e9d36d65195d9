/*
 * Carries a Gson JsonObject payload and an error message, both initially null.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class PushEvento {

    public JsonObject retornoPush;
    public String mensagemErro;
}
