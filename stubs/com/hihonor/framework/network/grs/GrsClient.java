// Stand-in for the URL lookup service (GRS), an outside service that cannot be had here (see README).
package com.hihonor.framework.network.grs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up a service's URL from the table it holds: each entry serves every country, and points at
 * this machine. A service or key it does not hold fails.
 */
public class GrsClient {
    public static final int ERROR_NOT_FOUND = -1;
    /** URLs by "service/key". */
    public static final Map<String, String> urls = new HashMap<>();

    static {
        urls.put("com.hihonor.hianalytics/ROOT", "http://127.0.0.1/hianalytics");
    }

    public GrsClient(Context context, GrsBaseInfo info) {
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callback) {
        String url = urls.get(serviceName + "/" + key);
        if (url == null) {
            callback.onCallBackFail(ERROR_NOT_FOUND);
        } else {
            callback.onCallBackSuccess(url);
        }
    }
}
