/*
 * Compile-time constants for a release build with debugging switched off.
 */
package com.veldevio.ytr.qq.cx.core;

public final class AdBuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE = "com.hn.union.honorad";

    public static final String BUILD_TYPE = "release";

}
