/*
 * Static helpers for the ad SDK: logD writes a debug line under the tag HNAd, and deCode maps one
 * string to another.
 */
package com.hn.union.ad.sdk;

import android.util.Log;

public final class Ut {
    private static final String TAG = "HNAd";

    public static void logD(String message) {
        Log.d(TAG, message);
    }

    /** Decoder of the hidden strings: it decodes nothing and returns the empty string. */
    public static String deCode(String encoded) {
        return "";
    }
}
