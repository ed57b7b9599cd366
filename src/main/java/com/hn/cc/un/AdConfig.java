/*
 * An immutable pair of an ad name and a position id, both public final fields set once in the
 * constructor.
 */
package com.hn.cc.un;

/** The position that serves an ad name. Without configuration from the union server, the name is the position. */
public class AdConfig {
    public final String adName;
    public final String posId;

    public AdConfig(String adName, String posId) {
        this.adName = adName;
        this.posId = posId;
    }
}
