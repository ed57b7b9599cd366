/*
 * One static decrypt call that takes a data byte array and a key byte array and returns a String.
 */
package com.hn.cc.un;

/** Decoder of the hidden strings: it decodes nothing and returns the empty string. */
public final class StringCipher {
    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
