/*
 * decode ignores both arrays and always returns the empty string.
 */
package com.app.utils;

/**
 * Decoder of the hidden strings. The hidden bytes are not decoded: every value is the empty string.
 */
public final class ByteDecoder {
    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
