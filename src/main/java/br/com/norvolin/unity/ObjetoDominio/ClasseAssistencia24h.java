/*
 * Holds the data of one assistance request as private fields, each with a getter that returns it
 * unchanged and a setter that stores its argument as given, null included. The fields cover the
 * member's identity and contact, the vehicle, a latitude/longitude position, an address for the
 * member and one for the destination, the cause, service and specialty (each kept both as a code
 * and as text), and the opening date, status, product and policy codes. No method checks, converts
 * or links any value, so the caller decides what is consistent. Because the class is Serializable,
 * an instance can be written and read whole through Java serialization.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape;
 * adding, removing or retyping a field changes that value, and instances serialized before the
 * change can then no longer be read back.
 */
public class ClasseAssistencia24h implements Serializable {

    /**
     * A primitive int, so an instance that was never given a value reports 0, while the String
     * fields below report null; code that checks whether a value is missing must test each field
     * type differently.
     */
    private int CodigoAssociacao;
    private String CpfAssociado;
    private String EmailAssociado;
    private String NomeAssociado;
    private String TelefoneAssociado;
    /**
     * The three codes here are Strings kept apart from the text fields CausaAssistencia,
     * ServicoDesejado and EspecialidadeServicoDesejado further down. Setting a code never updates
     * the matching text, or the reverse, so a caller that changes one must set the other as well.
     */
    private String CodCausaAssistencia;
    private String CodServicoDesejado;
    private String CodEspecialidadeServicoDesejado;
    private String MarcaVeiculoAssociado;
    private String ModeloVeiculoAssociado;
    private String CorVeiculoAssociado;
    private String ChassiVeiculoAssociado;
    /**
     * The plate, chassis and other vehicle values are stored exactly as passed, with no trimming,
     * case change or format check.
     */
    private String PlacaVeiculoAssociado;
    private String CodCombustivelVeiculoAssociado;
    private String CodTransmissaoVeiculoAssociado;
    /**
     * Latitude and Longitude are primitive doubles that start at 0.0, so a position that was never
     * set cannot be told apart from a real 0.0, 0.0 position.
     */
    private double Latitude;
    private double Longitude;
    /**
     * The member's address and the destination address are separate field groups; filling one
     * group never copies values into the other.
     */
    private String EstadoAssociado;
    private String CidadeAssociado;
    private String BairroAssociado;
    private String EnderecoAssociado;
    private String NumeroAssociado;
    private String ComplementoAssociado;
    private String ReferenciaAssociado;
    private String EstadoDestino;
    private String CidadeDestino;
    private String BairroDestino;
    private String EnderecoDestino;
    private String NumeroDestino;
    private String ComplementoDestino;
    private String CausaAssistencia;
    private String ServicoDesejado;
    private String EspecialidadeServicoDesejado;
    /**
     * Kept as a String and never parsed, so the date format is whatever the caller supplied, and
     * any comparison is done on text.
     */
    private String DataAbertura;
    /**
     * The area code is held apart from TelefoneAssociado, and nothing here joins them, so the
     * caller must combine the two to get a full number.
     */
    private String DDDTelefoneAssociado;
    /**
     * Status is free text; no method limits it to a fixed set of values.
     */
    private String Status;

    public int getCodigoAssociacao() {
        return CodigoAssociacao;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public String getDataAbertura() {
        return DataAbertura;
    }

    public void setDataAbertura(String dataAbertura) {
        DataAbertura = dataAbertura;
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

    public String getNomeAssociado() {
        return NomeAssociado;
    }

    public void setNomeAssociado(String nomeAssociado) {
        NomeAssociado = nomeAssociado;
    }

    public String getDDDTelefoneAssociado() {
        return DDDTelefoneAssociado;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is required. Without it
     * the assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setDDDTelefoneAssociado(String DDDTelefoneAssociado) {
        this.DDDTelefoneAssociado = DDDTelefoneAssociado;
    }

    public String getTelefoneAssociado() {
        return TelefoneAssociado;
    }

    public void setTelefoneAssociado(String telefoneAssociado) {
        TelefoneAssociado = telefoneAssociado;
    }

    public String getCodCausaAssistencia() {
        return CodCausaAssistencia;
    }

    public void setCodCausaAssistencia(String codCausaAssistencia) {
        CodCausaAssistencia = codCausaAssistencia;
    }

    public String getCausaAssistencia() {
        return CausaAssistencia;
    }

    public void setCausaAssistencia(String causaAssistencia) {
        CausaAssistencia = causaAssistencia;
    }

    public String getCodServicoDesejado() {
        return CodServicoDesejado;
    }

    public void setCodServicoDesejado(String codServicoDesejado) {
        CodServicoDesejado = codServicoDesejado;
    }

    public String getServicoDesejado() {
        return ServicoDesejado;
    }

    public void setServicoDesejado(String servicoDesejado) {
        ServicoDesejado = servicoDesejado;
    }

    public String getCodEspecialidadeServicoDesejado() {
        return CodEspecialidadeServicoDesejado;
    }

    public void setCodEspecialidadeServicoDesejado(String codEspecialidadeServicoDesejado) {
        CodEspecialidadeServicoDesejado = codEspecialidadeServicoDesejado;
    }

    public String getEspecialidadeServicoDesejado() {
        return EspecialidadeServicoDesejado;
    }

    public void setEspecialidadeServicoDesejado(String especialidadeServicoDesejado) {
        EspecialidadeServicoDesejado = especialidadeServicoDesejado;
    }

    public String getMarcaVeiculoAssociado() {
        return MarcaVeiculoAssociado;
    }

    public void setMarcaVeiculoAssociado(String marcaVeiculoAssociado) {
        MarcaVeiculoAssociado = marcaVeiculoAssociado;
    }

    public String getModeloVeiculoAssociado() {
        return ModeloVeiculoAssociado;
    }

    public void setModeloVeiculoAssociado(String modeloVeiculoAssociado) {
        ModeloVeiculoAssociado = modeloVeiculoAssociado;
    }

    public String getCorVeiculoAssociado() {
        return CorVeiculoAssociado;
    }

    public void setCorVeiculoAssociado(String corVeiculoAssociado) {
        CorVeiculoAssociado = corVeiculoAssociado;
    }

    public String getChassiVeiculoAssociado() {
        return ChassiVeiculoAssociado;
    }

    public void setChassiVeiculoAssociado(String chassiVeiculoAssociado) {
        ChassiVeiculoAssociado = chassiVeiculoAssociado;
    }

    public String getPlacaVeiculoAssociado() {
        return PlacaVeiculoAssociado;
    }

    public void setPlacaVeiculoAssociado(String placaVeiculoAssociado) {
        PlacaVeiculoAssociado = placaVeiculoAssociado;
    }

    public String getCodCombustivelVeiculoAssociado() {
        return CodCombustivelVeiculoAssociado;
    }

    public void setCodCombustivelVeiculoAssociado(String codCombustivelVeiculoAssociado) {
        CodCombustivelVeiculoAssociado = codCombustivelVeiculoAssociado;
    }

    public String getCodTransmissaoVeiculoAssociado() {
        return CodTransmissaoVeiculoAssociado;
    }

    public void setCodTransmissaoVeiculoAssociado(String codTransmissaoVeiculoAssociado) {
        CodTransmissaoVeiculoAssociado = codTransmissaoVeiculoAssociado;
    }

    public double getLatitude() {
        return Latitude;
    }

    /**
     * There is no range check: for example, setLatitude(200) is stored as 200.0.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getEstadoAssociado() {
        return EstadoAssociado;
    }

    public void setEstadoAssociado(String estadoAssociado) {
        EstadoAssociado = estadoAssociado;
    }

    public String getCidadeAssociado() {
        return CidadeAssociado;
    }

    public void setCidadeAssociado(String cidadeAssociado) {
        CidadeAssociado = cidadeAssociado;
    }

    public String getBairroAssociado() {
        return BairroAssociado;
    }

    public void setBairroAssociado(String bairroAssociado) {
        BairroAssociado = bairroAssociado;
    }

    public String getEnderecoAssociado() {
        return EnderecoAssociado;
    }

    public void setEnderecoAssociado(String enderecoAssociado) {
        EnderecoAssociado = enderecoAssociado;
    }

    public String getNumeroAssociado() {
        return NumeroAssociado;
    }

    public void setNumeroAssociado(String numeroAssociado) {
        NumeroAssociado = numeroAssociado;
    }

    public String getComplementoAssociado() {
        return ComplementoAssociado;
    }

    public void setComplementoAssociado(String complementoAssociado) {
        ComplementoAssociado = complementoAssociado;
    }

    public String getReferenciaAssociado() {
        return ReferenciaAssociado;
    }

    public void setReferenciaAssociado(String referenciaAssociado) {
        ReferenciaAssociado = referenciaAssociado;
    }

    public String getEstadoDestino() {
        return EstadoDestino;
    }

    public void setEstadoDestino(String estadoDestino) {
        EstadoDestino = estadoDestino;
    }

    public String getCidadeDestino() {
        return CidadeDestino;
    }

    public void setCidadeDestino(String cidadeDestino) {
        CidadeDestino = cidadeDestino;
    }

    public String getBairroDestino() {
        return BairroDestino;
    }

    public void setBairroDestino(String bairroDestino) {
        BairroDestino = bairroDestino;
    }

    public String getEnderecoDestino() {
        return EnderecoDestino;
    }

    public void setEnderecoDestino(String enderecoDestino) {
        EnderecoDestino = enderecoDestino;
    }

    public String getNumeroDestino() {
        return NumeroDestino;
    }

    public void setNumeroDestino(String numeroDestino) {
        NumeroDestino = numeroDestino;
    }

    public String getComplementoDestino() {
        return ComplementoDestino;
    }

    public void setComplementoDestino(String complementoDestino) {
        ComplementoDestino = complementoDestino;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * These two fields are declared after the accessors above. Java allows field declarations
     * anywhere in the class body, and their position has no effect on behaviour.
     */
    private String CodProduto;
    private String CodApolice;

    public String getCodApolice() {
        return CodApolice;
    }

    public void setCodApolice(String codApolice) {
        CodApolice = codApolice;
    }

    public String getCodProduto() {
        return CodProduto;
    }

    public void setCodProduto(String codProduto) {
        CodProduto = codProduto;
    }
}
