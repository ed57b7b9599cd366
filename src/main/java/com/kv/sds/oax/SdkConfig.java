/*
 * Holds a shared permission array that is empty, so loops over it do nothing.
 */
package com.kv.sds.oax;

public final class SdkConfig {
    public static final String[] permissions = new String[0];
}
