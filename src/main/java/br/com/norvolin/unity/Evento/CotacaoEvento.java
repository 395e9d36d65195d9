/*
 * Carries a Gson JsonObject reply and an error message, both public fields.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class CotacaoEvento {

    public JsonObject retornoCotacao;
    public  String mensagemErro;

}
