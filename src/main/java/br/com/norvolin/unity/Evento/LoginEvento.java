package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

/**
 * Pairs a JsonObject login reply with an error string; both start as null.
 */
public class LoginEvento {

    public JsonObject retornoLogin;
    public String mensagemErro;
}
