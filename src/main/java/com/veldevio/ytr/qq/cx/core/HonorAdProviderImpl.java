/*
 * Adds nothing and inherits all of HonorAdProvider's behaviour unchanged.
 */
package com.veldevio.ytr.qq.cx.core;

public class HonorAdProviderImpl extends HonorAdProvider {
}
