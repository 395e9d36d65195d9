/*
 * Carries a reply for fragmentHistoricoFurtoRoubo, which treats a null error as success and reads
 * ListaFurtoRoubo.
 */
package br.com.norvolin.unity.Evento;

import com.google.gson.JsonObject;

public class FurtoRouboHistoricoEvento {

    public JsonObject retornoFurtoRoubo;
    public String mensagemErro;
}
