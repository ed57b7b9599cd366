/*
 * Declares native transforms between bytes and strings, several of them taking a key, whose bodies
 * come from a native library; class initialization runs the static call first and then computes
 * KEY.
 */
package com.app.utils;

import com.yyt.if_.do_.phJg.QGBP.QMYuM.TUJOCg;

// Encoding and decoding are implemented in native code.
public class Codec {

    static {
        // Static initializers run in source order, so this call finishes before KEY is decoded.
        TUJOCg.int_(99);
    }

    /**
     * Decoded once when the class initializes and then shared by every caller.
     */
    public static final String KEY =
            ByteDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );

    public static native byte O000O0O00OO0O0OOO0O(byte value, byte key);

    public static native String O000O0O00OO0O0OOO0O(String data, String key);

    public static native String O000O0O00OO0O0OOO0O(byte[] data);

    public static native byte[] O000O0O00OO0O0OOO0O(String data);

    public static native byte[] O000O0O00OO0O0OOO0O(byte[] data, String key);

    public static native String O000O0O00OO0O0OOOO0(String data);

    public static native byte[] O000O0O00OO0O0OOOO0(String data, String key);

    public static native String O000O0O00OO0OO0O0OO(String encoded);

    public static native String O000O0O00OO0OO0O0OO(String encoded, String key);

    public static native byte[] O000O0O00OO0OO0OO0O(String encoded);

    public static native String O000O0O00OO0OO0OOO0(String data);
}
