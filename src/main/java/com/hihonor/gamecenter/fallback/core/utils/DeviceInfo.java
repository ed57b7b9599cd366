/*
 * Reads the device's brand, manufacturer, model and display build string from android.os.Build on
 * each call, through one shared instance.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.os.Build;

/** The device's brand, maker, model and build. */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    public String getBrandId() {
        return Build.BRAND;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProductVersion() {
        return Build.DISPLAY;
    }
}
