/*
 * Pairs a Gson JSON object of categories with an error message string.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class CategoriaBeneficioEvento {

    public JsonObject retornoCategorias;
    public String mensagemErro;

}
