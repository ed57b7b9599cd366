/*
 * checkNotNull returns its argument unchanged, or throws a NullPointerException with no message
 * when the argument is null.
 */
package com.app.utils;

public final class NullChecks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
