/*
 * Keeps per-user session data in the app's default SharedPreferences and holds a process-wide
 * token and version in static fields, which are not saved. Login and password are stored as plain
 * strings. User and association objects are stored as JSON through Gson. The association record is
 * saved with the day it was written, so atualizarDadosAssociacao can ask for a refresh once per
 * calendar day. The static CPF and CNPJ check-digit validators need no instance. An instance needs
 * an Activity only to reach the application context.
 */
package br.com.norvolin.unity.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import br.com.norvolin.unity.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.R;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.InputMismatchException;

public class Globals {
    Context context;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    Gson gson;

    /**
     * Lives only as long as the process and starts as null until setToken is called; nothing here
     * writes it to preferences.
     */
    private static String _token = null;
    private static String _versao = null;


    public static void setToken(String token) {
        _token = token;
    }

    public static String getToken() {
        return _token;
    }

    public static void setVersao(String versao) {
        _versao = versao;
    }

    public static String getVersao() {
        return _versao;
    }


    public Globals(Activity activity) {
        // Keeps the application context rather than the Activity, so holding a Globals instance
        // does not keep a finished screen alive.
        this.context = activity.getApplicationContext();
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // This shared editor is used by the login and logoff methods; the two gravar methods open
        // their own editor instead.
        editor = sharedPref.edit();
        gson = new Gson();

    }

    public void GravarLogin(String loginAtual, String password) {
        editor.putString("login", loginAtual);
        editor.putString("senha", password);
        // commit writes to disk synchronously, so a read right after returns the new values.
        editor.commit();
    }

    public void efetuarLogoff() {
        editor.putString("login", "");
        editor.putString("senha", "");
        // In SharedPreferences, putting null removes the key, so consultarDadosUser later parses
        // an empty string and returns null.
        editor.putString("DadosUsuario", null);
        editor.commit();
    }

    public String consultarLogin() {
        return sharedPref.getString("login", "");
    }

    public String consultarSenha() {
        return sharedPref.getString("senha", "");
    }

    public boolean isUsuarioLogado(){
        String login = consultarLogin();
        String senha = consultarSenha();
        ClasseAssociado usuario = consultarDadosUser();

        // All four checks must pass: a saved login and password alone do not count as logged in
        // without a stored user that has a name.
        return !TextUtils.isEmpty(login) && !TextUtils.isEmpty(senha) && usuario != null && usuario.getNome() != null;
    }

    public void gravarDadosUser(ClasseAssociado dadosUsuario){

        try {

            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putString("DadosUsuario", gson.toJson(dadosUsuario));

            editor.commit();

        } catch (Exception err) {
            Log.d("Global", "ErroGravarDadosUsuario : " + err.getMessage().toString());
        }
    }

    public ClasseAssociado consultarDadosUser() {

        // This default survives only if parsing throws; when nothing is stored, Gson returns null
        // for the empty string, so callers must handle null.
        ClasseAssociado usuario = new ClasseAssociado();

        try {

            usuario = gson.fromJson(sharedPref.getString("DadosUsuario",""), ClasseAssociado.class);


        } catch (Exception err) {
            Log.d("Global", "ErroLerDadosUsuario : " + err.getMessage().toString());

        }

        return usuario;
    }

    public int consultarCodigoAssociacaoPadrao() {

        return context.getResources().getInteger(R.integer.CODIGOASSOCIACAO);
    }

    public ClasseAssociacao consultarDadosAssociacao() {

        ClasseAssociacao associacao = new ClasseAssociacao();

        try {

            // Returns null when no association has been saved, because the default "" makes Gson
            // return null.
            associacao = gson.fromJson(sharedPref.getString("DadosAssociacao",""), ClasseAssociacao.class);

        } catch (Exception err) {
            Log.d("Global", "ErroLerrDadosUsuario : " + err.getMessage().toString());

        }

        return associacao;
    }

    public void gravarDadosAssociacao(ClasseAssociacao associacao) {

        try {

            SharedPreferences.Editor editor = sharedPref.edit();
            // The record and its date stamp go into the same commit, so they are written together.
            editor.putString("DadosAssociacao", gson.toJson(associacao));

            Date dataAtualizacao = new Date();
            // Must stay in the same pattern and default time zone as atualizarDadosAssociacao,
            // because the two values are compared as plain strings.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dataFormatada = dateFormat.format(dataAtualizacao);

            editor.putString("DataUltimaAtualizacao", dataFormatada);

            editor.commit();

        } catch (Exception err) {
            Log.d("Global", "ErroGravarDadosAssociacao : " + err.getMessage().toString());
        }
    }

    /**
     * Returns true when no association with a positive code is stored, or when the saved stamp is
     * not today. On the first run the stamp is "", which never equals today's date, so the result
     * is true.
     */
    public boolean atualizarDadosAssociacao(){

        ClasseAssociacao associacao = consultarDadosAssociacao();

        // Stays 0 when nothing is stored, which alone forces a refresh through the
        // codigoAssociacao <= 0 test.
        int codigoAssociacao = 0;

        if(associacao != null){
            codigoAssociacao = associacao.getCodigo();
        }


        Date novaData = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dataAtualFormatada = dateFormat.format(novaData);

        String dataUltimaAtualizacao = consultarDataUltimaAtualizacao();

        return codigoAssociacao <= 0 || !TextUtils.equals(dataAtualFormatada, dataUltimaAtualizacao);
    }

    public String consultarDataUltimaAtualizacao(){

        return sharedPref.getString("DataUltimaAtualizacao","");
    }

    /**
     * Checks an 11-digit CPF with the mod-11 scheme on its last two digits. Input of the wrong
     * length or with any non-digit is rejected first, as are all-same-digit strings and one fixed
     * sequence.
     */
    public static boolean cpfValido(String cpf) {

        boolean blnRetorno = false;

        if (cpf.length() != 11
                || !TextUtils.isDigitsOnly(cpf)
                || cpf.contains("00000000000")
                || cpf.contains("11111111111")
                || cpf.contains("22222222222")
                || cpf.contains("33333333333")
                || cpf.contains("44444444444")
                || cpf.contains("55555555555")
                || cpf.contains("66666666666")
                || cpf.contains("77777777777")
                || cpf.contains("88888888888")
                || cpf.contains("99999999999")
                || cpf.contains("00000000191")
                ) {
            return false;
        }

        int intCont;
        int intSoma = 0;
        // The first check digit weights digits one to nine from 10 down to 2.
        int intPeso = 10;
        int intDigitoVerificador1;
        int intDigitoVerificador2;
        int intDigitoVerificador1Validado;
        int intDigitoVerificador2Validado;

        intDigitoVerificador1 = Integer.valueOf(cpf.substring(9, 10));
        intDigitoVerificador2 = Integer.valueOf(cpf.substring(10, 11));

        //valida o primeiro digito verificador
        for (intCont = 0; intCont < 9; intCont++) {
            intSoma = intSoma + Integer.valueOf(cpf.substring(intCont, intCont + 1)) * intPeso;
            intPeso--;
        }

        // A remainder of 0 or 1 gives digit 0. Otherwise the digit is 11 minus the remainder: a
        // sum of 190 leaves 190 % 11 = 3, giving 8.
        if ((intSoma % 11) < 2) {
            intDigitoVerificador1Validado = 0;
        } else {
            intDigitoVerificador1Validado = (11 - (intSoma % 11));
        }

        //valida o segundo digito verificador
        intSoma = 0;
        // The second pass adds the first check digit, weighting ten digits from 11 down to 2.
        intPeso = 11;

        for (intCont = 0; intCont < 10; intCont++) {
            intSoma = intSoma + Integer.valueOf(cpf.substring(intCont, intCont + 1)) * intPeso;
            intPeso--;
        }

        if ((intSoma % 11) < 2) {
            intDigitoVerificador2Validado = 0;
        } else {
            intDigitoVerificador2Validado = (11 - (intSoma % 11));
        }

        //se os dois digitos verificadores estiverem ok retorna true
        if (intDigitoVerificador1Validado == intDigitoVerificador1 && intDigitoVerificador2Validado == intDigitoVerificador2) {
            blnRetorno = true;
        }

        return blnRetorno;
    }

    /**
     * Checks a 14-digit CNPJ by recomputing its last two characters with the mod-11 scheme.
     * Weights run from right to left and cycle from 2 to 9. Only the length and ten all-same-digit
     * strings are rejected up front; the characters are not tested for being digits.
     */
    public static boolean cnpjValido(String CNPJ) {
        // This starting value is always overwritten by the digit comparison below.
        boolean blnRetorno = true;
        // considera-se erro CNPJ's formados por uma sequencia de numeros iguais
        if (CNPJ.equals("00000000000000") || CNPJ.equals("11111111111111") ||
                CNPJ.equals("22222222222222") || CNPJ.equals("33333333333333") ||
                CNPJ.equals("44444444444444") || CNPJ.equals("55555555555555") ||
                CNPJ.equals("66666666666666") || CNPJ.equals("77777777777777") ||
                CNPJ.equals("88888888888888") || CNPJ.equals("99999999999999") ||
                (CNPJ.length() != 14))
            return (false);

        // Calculo dos digitos verificadores
        char dig13, dig14;
        int sm, i, r, num, peso;

        try {
            sm = 0;
            peso = 2;
            // Goes over the first 12 characters from position 11 down to 0. Weights run 2 to 9 and
            // then wrap back to 2, so position 11 gets 2, position 4 gets 9, position 3 gets 2
            // again and position 0 gets 5.
            for (i = 11; i >= 0; i--) {
                // converte o i-esimo caractere do CNPJ em um numero:
                // por exemplo, transforma o caractere '0' no
                // inteiro 0
                // (48 e a posicao de '0' na tabela ASCII)
                num = CNPJ.charAt(i) - 48;
                sm = sm + (num * peso);
                peso = peso + 1;
                if (peso == 10)
                    peso = 2;
            }

            r = sm % 11;

            // A remainder of 0 or 1 gives '0'. Otherwise 11 - r is turned back into a character: r
            // = 4 gives 7, and 7 + 48 is '7'.
            if ((r == 0) || (r == 1))
                dig13 = '0';
            else
                dig13 = (char) ((11 - r) + 48);

            // Calculo do 2o. Digito Verificador
            sm = 0;
            peso = 2;
            // Same cycling weights over 13 characters, now including the first check digit, so
            // position 0 ends with weight 6.
            for (i = 12; i >= 0; i--) {
                num = CNPJ.charAt(i) - 48;
                sm = sm + (num * peso);
                peso = peso + 1;
                if (peso == 10)
                    peso = 2;
            }

            r = sm % 11;
            if ((r == 0) || (r == 1))
                dig14 = '0';
            else
                dig14 = (char) ((11 - r) + 48);

            // Verifica se os dígitos calculados conferem com os dígitos informados
            if ((dig13 == CNPJ.charAt(12)) && (dig14 == CNPJ.charAt(13)))
                blnRetorno = true;
            else
                blnRetorno = false;

        } catch (InputMismatchException erro) {
            blnRetorno = false;
        }

        return (blnRetorno);
    }
}
