/*
 * Holds seventeen string constants and an empty string array, all assigned once in the static
 * initializer. Each text field is produced by passing a pair of byte arrays to
 * StringDecoder.decode. Because every field is static final, the values are fixed when the class
 * is first loaded, and every later reader sees the same strings. The class also declares one
 * native boolean check that takes an int.
 */
package com.veldevio.ytr.qq.cx.core;

import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class AdStrings {

    public static final String text01;
    public static final String text02;
    public static final String text03;
    public static final String text04;
    public static final String text05;
    public static final String text06;
    public static final String text07;
    public static final String text08;
    public static final String text09;
    public static final String text10;
    public static final String text11;
    public static final String text12;
    public static final String text13;
    public static final String text14;
    public static final String text15;
    public static final String text16;
    public static final String text17;
    public static final String[] noValues;

    static {
        // The QarMod call comes first in the initializer, so it runs before every decode below.
        QarMod.int_(24);
        text01 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        text03 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text04 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text05 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        text07 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text08 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text09 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text11 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text12 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text13 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        text15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        text16 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        text17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // This is one shared zero-length array, so callers that need an empty String[] can reuse
        // the same instance.
        noValues = new String[0];
    }

    /**
     * This method is declared native, so its body is not in Java. Calling it before the library
     * that provides it is loaded throws UnsatisfiedLinkError.
     */
    public static native boolean O000O0O00OO0O0OOO0O(int p0);

}
