/*
 * Holds the data of a quote request as private fields: the association code, a flag for whether
 * the user is already a member, the person's CPF, email, phone and name, and the vehicle's type,
 * brand, model and year. Each getter returns its field unchanged, and each setter stores its
 * argument with no validation. The class is Serializable, so an instance can travel whole through
 * Java serialization.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

public class ClasseCotacao implements Serializable {

    /**
     * A primitive int that is 0 until it is set.
     */
    private int CodigoAssociacao;
    /**
     * Defaults to false, so a quote built without calling setUsuarioAssociado is treated as coming
     * from a non-member by any code that reads this flag.
     */
    private boolean UsuarioAssociado;
    private String CpfAssociado;
    private String EmailAssociado;
    private String TelefoneAssociado;
    private String NomeAssociado;
    private String TipoVeiculo;
    private String MarcaVeiculo;
    private String ModeloVeiculo;
    /**
     * The vehicle year is kept as a String with no numeric check: "2020" and "abc" are both stored
     * as given.
     */
    private String AnoVeiculo;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public boolean isUsuarioAssociado() {
        return UsuarioAssociado;
    }

    public void setUsuarioAssociado(boolean usuarioAssociado) {
        UsuarioAssociado = usuarioAssociado;
    }

    public String getCpfAssociado() {
        return CpfAssociado;
    }

    public void setCpfAssociado(String cpfAssociado) {
        CpfAssociado = cpfAssociado;
    }

    public String getEmailAssociado() {
        return EmailAssociado;
    }

    public void setEmailAssociado(String emailAssociado) {
        EmailAssociado = emailAssociado;
    }

    public String getTelefoneAssociado() {
        return TelefoneAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public String getNomeAssociado() {
        return NomeAssociado;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public String getTipoVeiculo() {
        return TipoVeiculo;
    }

    public void setTipoVeiculo(String tipoVeiculo) {
        TipoVeiculo = tipoVeiculo;
    }

    public String getMarcaVeiculo() {
        return MarcaVeiculo;
    }

    public void setMarcaVeiculo(String marcaVeiculo) {
        MarcaVeiculo = marcaVeiculo;
    }

    public String getModeloVeiculo() {
        return ModeloVeiculo;
    }

    public void setModeloVeiculo(String modeloVeiculo) {
        ModeloVeiculo = modeloVeiculo;
    }

    public String getAnoVeiculo() {
        return AnoVeiculo;
    }

    public void setAnoVeiculo(String anoVeiculo) {
        AnoVeiculo = anoVeiculo;
    }
}
