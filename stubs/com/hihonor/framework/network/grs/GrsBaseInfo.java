// Stand-in for the URL lookup service (GRS), an outside service that cannot be had here (see README).
package com.hihonor.framework.network.grs;

import android.content.Context;

import java.util.Locale;

/** Who asks for a URL, and for which country. */
public class GrsBaseInfo {
    private String appName;
    private String serCountry;

    public GrsBaseInfo(Context context) {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** The country the device was sold for: here, the default locale's. */
    public String getIssueCountry() {
        return Locale.getDefault().getCountry();
    }

    public void setSerCountry(String country) {
        this.serCountry = country;
    }
}
