// Stand-in for the device's account (sign-in) service, which cannot be had here (see README).
package com.hihonor.cloudservice.common;

/** A failure of the account service, with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
