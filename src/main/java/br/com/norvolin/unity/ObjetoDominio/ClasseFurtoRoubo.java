/*
 * Carries one theft or robbery notice both ways: setters fill the member, vehicle, occurrence and
 * location fields of a notice to send, and getters expose plate, occurrence type, opening date and
 * status for the history list. DataAbertura and Status have no setters, so they get values only
 * from a parsed reply.
 */
package br.com.norvolin.unity.ObjetoDominio;

/**
 * Data holder for a theft or robbery notice, as sent and as listed in the history.
 */
public class ClasseFurtoRoubo {

    /**
     * An int, so it is 0 when never set, whereas unset strings stay null.
     */
    private int CodigoAssociacao;
    private String CpfAssociado;
    private String EmailAssociado;
    private String TelefoneAssociado;
    private String NomeAssociado;
    private String PlacaVeiculoAssociado;
    /**
     * Chassi can be set but has no getter, so it is read only through reflection, as when the
     * notice is serialized.
     */
    private String Chassi;
    private String TipoOcorrencia;
    private String Observacao;
    /**
     * Both default to 0.0; Localizacao and Referencia hold the place as text alongside them.
     */
    private double Latitude;
    private double Longitude;
    private String Localizacao;
    private String Referencia;
    /**
     * The opening date is kept as the text received, with no date parsing.
     */
    private String DataAbertura;
    private String Status;

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public String getPlacaVeiculoAssociado() {
        return PlacaVeiculoAssociado;
    }

    public void setPlacaVeiculoAssociado(String placaVeiculoAssociado) {
        PlacaVeiculoAssociado = placaVeiculoAssociado;
    }

    public void setChassi(String chassi) {
        Chassi = chassi;
    }

    public String getTipoOcorrencia() {
        return TipoOcorrencia;
    }

    public void setTipoOcorrencia(String tipoOcorrencia) {
        TipoOcorrencia = tipoOcorrencia;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setLocalizacao(String localizacao) {
        Localizacao = localizacao;
    }

    public void setReferencia(String referencia) {
        Referencia = referencia;
    }

    public String getDataAbertura() {
        return DataAbertura;
    }

    public String getStatus() {
        return Status;
    }
}
