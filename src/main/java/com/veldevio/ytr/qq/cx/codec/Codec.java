package com.veldevio.ytr.qq.cx.codec;

/**
 * The hidden-string codec. It decodes nothing.
 */
public final class Codec {
}
