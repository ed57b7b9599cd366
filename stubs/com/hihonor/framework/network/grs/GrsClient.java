// Stand-in for the URL lookup service (GRS), an outside service that cannot be had here (see README).
package com.hihonor.framework.network.grs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up a service's URL for the asker's country from the table it holds, which a test may set.
 * A service or country it does not hold fails.
 */
public class GrsClient {
    public static final int ERROR_NOT_FOUND = -1;
    /** URLs by "service/key/country". */
    public static final Map<String, String> urls = new HashMap<>();

    private final GrsBaseInfo info;

    public GrsClient(Context context, GrsBaseInfo info) {
        this.info = info;
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callback) {
        String url = urls.get(serviceName + "/" + key + "/" + info.getSerCountry());
        if (url == null) {
            callback.onCallBackFail(ERROR_NOT_FOUND);
        } else {
            callback.onCallBackSuccess(url);
        }
    }
}
