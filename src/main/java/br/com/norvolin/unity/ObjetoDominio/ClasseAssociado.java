package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;
import java.util.List;

/**
 * Data holder for the logged-in member, as the server sends it on login and as it is
 * stored in the preferences.
 */
public class ClasseAssociado implements Serializable {

    /**
     * Field names are capitalized because Gson matches them to JSON keys exactly as written.
     */
    private String Nome;
    private String Cpf;
    private String Telefone;
    private String Email;
    private List<ClasseVeiculo> ListaVeiculos;

    public String getNome() {
        return Nome;
    }

    public String getCpf() {
        return Cpf;
    }

    public String getTelefone() {
        return Telefone;
    }

    public String getEmail() {
        return Email;
    }

    public List<ClasseVeiculo> getListaVeiculos() {
        // A null list is possible when the key is absent from the JSON.
        return ListaVeiculos;
    }
}
