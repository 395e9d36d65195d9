/*
 * Has setters only: once the member's details and the friend's contact are filled in, its fields
 * are read only through reflection, as when serialized to JSON. Each field name becomes a JSON key
 * exactly as written, so renaming one changes what is sent.
 */
package br.com.norvolin.unity.ObjetoDominio;

/**
 * Data holder for a referral of a friend, sent as Gson JSON.
 */
public class ClasseIndicacao {

    /**
     * Gson writes this int as 0 when unset, while null strings are left out by default.
     */
    private int CodigoAssociacao;
    private String CpfAssociado;
    private String EmailAssociado;
    private String NomeAssociado;
    private String TelefoneAssociado;
    private String PlacaVeiculoAssociado;
    private String NomeAmigo;
    private String TelefoneAmigo;
    private String EmailAmigo;
    /**
     * Observacao is free text and may stay null.
     */
    private String Observacao;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public void setPlacaVeiculoAssociado(String placaVeiculoAssociado) {
        PlacaVeiculoAssociado = placaVeiculoAssociado;
    }

    public void setNomeAmigo(String nomeAmigo) {
        NomeAmigo = nomeAmigo;
    }

    public void setTelefoneAmigo(String telefoneAmigo) {
        TelefoneAmigo = telefoneAmigo;
    }

    public void setEmailAmigo(String emailAmigo) {
        EmailAmigo = emailAmigo;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }
}
