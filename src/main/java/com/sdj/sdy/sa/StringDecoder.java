/*
 * Offers one static decode call over a data array and a key array; neither argument is read.
 */
package com.sdj.sdy.sa;

/**
 * Decoder of the hidden strings. The hidden bytes are not decoded: every value is the empty string.
 */
public final class StringDecoder {
    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
