/*
 * The country lives in a static field, so setting it changes what every instance's
 * getServiceCountry returns.
 */
package com.hihonor.gamecenter.fallback.core.net;

/** The service country set for the fallback core; empty means the device's own. */
public final class ServiceConfig {
    public static String serviceCountry = "";

    public String getServiceCountry() {
        return serviceCountry;
    }
}
