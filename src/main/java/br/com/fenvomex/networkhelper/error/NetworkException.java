/*
 * Checked exception that carries an HTTP status code and the raw response body text next to the
 * message; IonHelper uses -1 as the code when no response came back at all.
 */
package br.com.fenvomex.networkhelper.error;

import android.support.annotation.Nullable;

public class NetworkException extends Exception{

    private int statusCode;
    /**
     * May be null, for example when the response had no body.
     */
    private String jsonError;


    public NetworkException(String detailMessage, int statusCode, @Nullable String jsonError) {
        super(detailMessage);
        this.statusCode = statusCode;
        this.jsonError = jsonError;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getJsonError() {
        return jsonError;
    }

    public void setJsonError(String jsonError) {
        this.jsonError = jsonError;
    }
}
