/*
 * Holds a shared permission array that is empty, so loops over it do nothing.
 */
package com.kv.sds.xxl;

public final class PermissionList {
    public static final String[] PERMISSIONS = new String[0];
}
