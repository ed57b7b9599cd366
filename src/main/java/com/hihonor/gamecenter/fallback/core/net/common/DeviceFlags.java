/*
 * Reads the default locale again on each call, so the values follow any change to it.
 */
package com.hihonor.gamecenter.fallback.core.net.common;

import java.util.Locale;

/** The device's country and language. */
public final class DeviceFlags {
    public static final DeviceFlags instance = new DeviceFlags();

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
