/*
 * A callback that receives one feed ad's data as a JSONObject on each call.
 */
package com.hn.union.ad.sdk.platform;

import org.json.JSONObject;

/** Hears the data of each feed ad that is ready. */
public interface IHNAdFeedAdDataListener {
    void onFeedAdData(JSONObject adData);
}
