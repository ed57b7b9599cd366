/*
 * One shared instance holds the analytics URL, and setHaUrl replaces it for every reader.
 */
package com.hihonor.gamecenter.fallback.core.net.common;

/** The servers' URLs. */
public final class UrlConfig {
    public static final UrlConfig instance = new UrlConfig();

    private String haUrl = "https://metrics.gamecenter.example/hianalytics";

    public String getHaUrl() {
        return haUrl;
    }

    public void setHaUrl(String url) {
        this.haUrl = url;
    }
}
