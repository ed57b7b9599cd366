package com.veldevio.ytr.qq.cx.model;

/** A feed ad as the feed views show it. */
public class AdModel {
}
