// Stand-in for the union SDK facade, an ad, billing and sign-in service that cannot be had here (see README).
package com.hn.union.hnu.spg.intface;

import org.json.JSONObject;

public interface IHNKeyControlResultListener {
    void onSuccess(JSONObject keys);

    void onFailure(String msg);
}
