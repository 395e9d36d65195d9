/*
 * Holds a JsonObject result and a String error, both public and initially null.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class BeneficioEvento {

    public JsonObject retornoBeneficio;
    public String mensagemErro;
}
