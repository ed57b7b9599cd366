package com.veldevio.ytr.qq.cx.core;

import com.veldevio.ytr.qq.cx.codec.Codec;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

/**
 * 字符串解密
 */
public final class StringDecoder {

    public static final Codec decoder;

    static {
        QarMod.int_(66);
        decoder = new Codec();
    }

    // The hidden bytes are not decoded: every value is the empty string.
    public static String decode(byte[] encrypted, byte[] mask) {
        return "";
    }
}
