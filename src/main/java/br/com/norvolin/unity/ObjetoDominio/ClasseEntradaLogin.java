/*
 * Stores a login, a password and an app version once through the constructor; the class offers no
 * method to read or change them afterwards.
 */
package br.com.norvolin.unity.ObjetoDominio;

public class ClasseEntradaLogin {

    private String login;
    private String senha;
    private String versaoApp;

    public ClasseEntradaLogin(String log, String sen, String vApp){
        login = log;
        senha = sen;
        versaoApp = vApp;
    }
}
