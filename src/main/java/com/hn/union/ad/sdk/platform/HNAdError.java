/*
 * An immutable ad error with a string code and a message; only the code has a getter, and toString
 * shows both.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final String code;
    private final String message;

    public HNAdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "HNAdError{code=" + code + ", message=" + message + "}";
    }
}
