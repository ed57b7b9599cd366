/*
 * getUdid makes a random UUID the first time it runs and stores it in the fallback_identifiers
 * preferences. It returns that same stored value afterwards, until the app's data is cleared.
 * getAdId always returns an empty string.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;

import java.util.UUID;

/** The device's identifiers for analytics: a UDID made once and kept, and no advertising id. */
public final class IdentifierUtils {
    public static final IdentifierUtils instance = new IdentifierUtils();

    public String getUdid() {
        SharedPreferences prefs = AppContextHolder.INSTANCE.getContext()
                .getSharedPreferences("fallback_identifiers", Context.MODE_PRIVATE);
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            // apply writes in the background, but the in-memory preferences already hold the value
            // for the next read.
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    public String getAdId() {
        return "";
    }
}
