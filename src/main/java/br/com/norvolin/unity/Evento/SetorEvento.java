/*
 * Holds a JsonObject reply plus an error message as public fields.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class SetorEvento {

    public JsonObject retornoSetor;
    public String mensagemErro;
}
