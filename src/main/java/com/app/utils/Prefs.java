/*
 * Defines a private file mode, a family of preference key strings built when the class
 * initializes, and native accessors. Each accessor takes a Context, most also take a key, and they
 * return or accept int, float or boolean values. Several keys are built by appending a decoded
 * suffix to an earlier key, so they share prefixes: KEY_3, KEY_5 and KEY_7 extend KEY_2, KEY_4
 * extends KEY_3, KEY_6 extends KEY_5, and KEY_10 extends KEY_6.
 */
package com.app.utils;

import android.content.Context;
import android.util.Base64;

import com.yyt.if_.do_.phJg.QGBP.QMYuM.TUJOCg;

// Preference access is implemented in native code.
public class Prefs {

    /**
     * Same value as Android's Context.MODE_PRIVATE.
     */
    public static final int MODE_PRIVATE = 0;

    static {
        // Runs before any key below is built, since static initializers execute in source order.
        TUJOCg.int_(12);
    }

    public static final String PREFS_KEY_1 =
            ByteDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
    /**
     * The decoded text is itself Base64; malformed input makes Base64.decode throw, which fails
     * class initialization, and new String uses the platform default charset.
     */
    public static final String PREFS_KEY_2 =
            new String(
                    Base64.decode(ByteDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT));
    /**
     * Must stay below PREFS_KEY_2: if moved above it, PREFS_KEY_2 would still be null and the
     * result would begin with the text null.
     */
    public static final String PREFS_KEY_3 =
            PREFS_KEY_2 + ByteDecoder.decode(
                    new byte[]{}, new byte[]{});
    /**
     * Relies on PREFS_KEY_3 already being set, so it follows the same ordering rule.
     */
    public static final String PREFS_KEY_4 =
            PREFS_KEY_3 + ByteDecoder.decode(
                    new byte[]{}, new byte[]{});
    public static final String PREFS_KEY_5 =
            PREFS_KEY_2 + ByteDecoder.decode(
                    new byte[]{}, new byte[]{});
    public static final String PREFS_KEY_6 =
            PREFS_KEY_5 + ByteDecoder.decode(
                    new byte[]{}, new byte[]{});
    public static final String PREFS_KEY_7 =
            PREFS_KEY_2 + ByteDecoder.decode(
                    new byte[]{}, new byte[]{});
    /**
     * Built the same way as PREFS_KEY_2 but does not depend on any other key.
     */
    public static final String PREFS_KEY_8 = new String(
            Base64.decode(
                    ByteDecoder.decode(new byte[]{}, new byte[]{}),
                    Base64.DEFAULT)
    );
    public static final String PREFS_KEY_9 = new String(
            Base64.decode(ByteDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT)
    );
    /**
     * Three links deep: PREFS_KEY_2, then PREFS_KEY_5, then PREFS_KEY_6, each adding one decoded
     * suffix before this one adds its own.
     */
    public static final String PREFS_KEY_10 = PREFS_KEY_6 + ByteDecoder.decode(
            new byte[]{}, new byte[]{});

    /**
     * The overloads differ only in their parameters, so the argument types decide which native
     * body runs.
     */
    public static native int O000O0O00OO0O0OOO0O(Context context, String key);

    public static native int O000O0O00OO0O0OOO0O(Context context, String key, int defaultValue);

    public static native void O000O0O00OO0O0OOO0O(Context context);

    public static native void O000O0O00OO0O0OOO0O(Context context, String key, boolean value);

    public static native float O000O0O00OO0O0OOOO0(Context context, String key);

    public static native void O000O0O00OO0O0OOOO0(Context context, String key, boolean value);

    public static native boolean O000O0O00OO0O0OOOO0(Context context);

    public static native boolean O000O0O00OO0O0OOOO0(Context context, String key, int compareTo);

    public static native int O000O0O00OO0OO0O0OO(Context context, String key);

    public static native void O000O0O00OO0OO0O0OO(Context context, String key, int value);

    public static native boolean O000O0O00OO0OO0O0OO(Context context);

    public static native void O000O0O00OO0OO0OO0O(Context context);

    public static native boolean O000O0O00OO0OO0OO0O(Context context, String key);

    public static native void O000O0O00OO0OO0OOO0(Context context);

    public static native boolean O000O0O00OO0OO0OOO0(Context context, String key);

    public static native void O000O0O00OO0OOO0O0O(Context context, String key);

    public static native void O000O0O00OO0OOO0OO0(Context context, String key);
}
