/*
 * A checked exception, so callers of the key setup and the encryption must catch or declare it;
 * the two-argument form keeps the underlying failure as its cause.
 */
package com.hihonor.cloudservice.usm.skit.device.security;

/** Encryption of the device info failed, or its key has not been prepared. */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
