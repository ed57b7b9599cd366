/*
 * Immutable: both fields are final and set only in the constructor, so a bean handed to a callback
 * cannot change afterwards.
 */
package com.hihonor.gamecenter.fallback.core.bean;

/** A server's answer: its code (0 is success) and message. */
public class BaseRespBean {
    private final int errorCode;
    private final String errorMessage;

    public BaseRespBean(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
