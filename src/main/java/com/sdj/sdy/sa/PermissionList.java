/*
 * Holds a shared permission array that is empty, so loops over it do nothing.
 */
package com.sdj.sdy.sa;

public final class PermissionList {
    public static final String[] PERMISSIONS = new String[0];
}
