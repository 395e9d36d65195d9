/*
 * Holds one association's settings as private fields behind getters and setters: its code and
 * name, several contact emails and phones, an about text, and lists of banners, document links,
 * assistance causes, services and specialties. Getters return the stored values and references as
 * they are, and setters store the caller's values with no copying or checks. The three assistance
 * lists have getters only, so nothing in this class ever fills them. Because the class is
 * Serializable, Java serialization writes the listed objects along with it.
 */
package br.com.norvolin.unity.ObjetoDominio;

import java.io.Serializable;
import java.util.List;

public class ClasseAssociacao implements Serializable {

    /**
     * A primitive int that defaults to 0 when it is never set.
     */
    private int Codigo;
    private String Nome;
    private String EmailCotacao;
    private String EmailAssistencia;
    private String TelefoneAssistencia;
    /**
     * The three assistance phone fields are independent of each other; none falls back to another
     * when it is null.
     */
    private String TelefoneAssistencia3;
    private String TelefoneAssistencia2;
    private String TelefoneFurtoRoubo;
    private String TelefoneAssociacao;
    private String EmailIndiqueAmigo;
    private String EmailFurtoRoubo;
    private String EmailSegundaViaFatura;
    /**
     * ListaBanner holds plain Strings, while ListaBanners further down holds ClasseListaBanners
     * objects. The two are separate lists, and setting one leaves the other untouched.
     */
    private List<String> ListaBanner;
    private List<ClasseLinkDocumento> ListaLinkDocumento;
    private String TextoAssociacao;
    private List<ClasseListaBanners> ListaBanners;
    /**
     * These three lists have no setter, and no code in this class assigns them, so on a new
     * instance their getters return null unless the lists are filled by some means other than
     * these accessors.
     */
    private List<ClasseCausaAssistencia> ListaCausasAssistencia;
    private List<ClasseServicosAssistencia> ListaServicosAssistencia;
    private List<ClasseEspecialidadeAssistencia> ListaEspecialidadesAssistencia;

    public int getCodigo() {
        return Codigo;
    }

    public void setCodigo(int codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getEmailCotacao() {
        return EmailCotacao;
    }

    public void setEmailCotacao(String emailCotacao) {
        EmailCotacao = emailCotacao;
    }

    public String getEmailAssistencia() {
        return EmailAssistencia;
    }

    public void setEmailAssistencia(String emailAssistencia) {
        EmailAssistencia = emailAssistencia;
    }

    public String getTelefoneAssistencia() {
        return TelefoneAssistencia;
    }

    public void setTelefoneAssistencia(String telefoneAssistencia) {
        TelefoneAssistencia = telefoneAssistencia;
    }

    public String getTelefoneAssistencia3() {
        return TelefoneAssistencia3;
    }

    public void setTelefoneAssistencia3(String telefoneAssistencia3) {
        TelefoneAssistencia3 = telefoneAssistencia3;
    }

    public String getTelefoneAssistencia2() {
        return TelefoneAssistencia2;
    }

    public void setTelefoneAssistencia2(String telefoneAssistencia2) {
        TelefoneAssistencia2 = telefoneAssistencia2;
    }

    public String getTelefoneFurtoRoubo() {
        return TelefoneFurtoRoubo;
    }

    public void setTelefoneFurtoRoubo(String telefoneFurtoRoubo) {
        TelefoneFurtoRoubo = telefoneFurtoRoubo;
    }

    public String getTelefoneAssociacao() {
        return TelefoneAssociacao;
    }

    public void setTelefoneAssociacao(String telefoneAssociacao) {
        TelefoneAssociacao = telefoneAssociacao;
    }

    public String getEmailIndiqueAmigo() {
        return EmailIndiqueAmigo;
    }

    public void setEmailIndiqueAmigo(String emailIndiqueAmigo) {
        EmailIndiqueAmigo = emailIndiqueAmigo;
    }

    public String getEmailFurtoRoubo() {
        return EmailFurtoRoubo;
    }

    public void setEmailFurtoRoubo(String emailFurtoRoubo) {
        EmailFurtoRoubo = emailFurtoRoubo;
    }

    public String getEmailSegundaViaFatura() {
        return EmailSegundaViaFatura;
    }

    public void setEmailSegundaViaFatura(String emailSegundaViaFatura) {
        EmailSegundaViaFatura = emailSegundaViaFatura;
    }

    /**
     * Returns the stored list reference itself, not a copy. Adding to or removing from the
     * returned list changes this object's list, and the same holds for every list getter in the
     * class.
     */
    public List<String> getListaBanner() {
        return ListaBanner;
    }

    /**
     * Stores the caller's list reference, so any later change the caller makes to that list is
     * visible through this object.
     */
    public void setListaBanner(List<String> listaBanner) {
        ListaBanner = listaBanner;
    }

    public List<ClasseLinkDocumento> getListaLinkDocumento() {
        return ListaLinkDocumento;
    }

    public void setListaLinkDocumento(List<ClasseLinkDocumento> listaLinkDocumento) {
        ListaLinkDocumento = listaLinkDocumento;
    }

    public String getTextoAssociacao() {
        return TextoAssociacao;
    }

    public void setTextoAssociacao(String textoAssociacao) {
        TextoAssociacao = textoAssociacao;
    }

    public List<ClasseListaBanners> getListaBanners() {
        return ListaBanners;
    }

    public void setListaBanners(List<ClasseListaBanners> listaBanners) {
        ListaBanners = listaBanners;
    }

    /**
     * Can return null, as noted on the field, so a caller must check before iterating.
     */
    public List<ClasseCausaAssistencia> getListaCausasAssistencia() {
        return ListaCausasAssistencia;
    }

    public List<ClasseServicosAssistencia> getListaServicosAssistencia() {
        return ListaServicosAssistencia;
    }

    public List<ClasseEspecialidadeAssistencia> getListaEspecialidadesAssistencia() {
        return ListaEspecialidadesAssistencia;
    }
}
