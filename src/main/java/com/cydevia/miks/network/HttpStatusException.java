/*
 * Unchecked exception carrying an HTTP status code; for code 404 its message reads Http status
 * code is not ok: 404.
 */
package com.cydevia.miks.network;

public class HttpStatusException extends RuntimeException {
    private int statusCode;

    public HttpStatusException(int statusCode) {
        super(formatMessage(statusCode));
        this.statusCode = statusCode;
    }

    private static String formatMessage(int statusCode) {
        return "Http status code is not ok: " + statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
