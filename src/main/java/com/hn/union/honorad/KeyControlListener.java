/*
 * Receives the result of the union SDK's key request. On success it stores two key values on Entry
 * and starts the ad network with the Entry's context; on failure it only logs the message.
 */
package com.hn.union.honorad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

import org.json.JSONObject;

public class KeyControlListener implements IHNKeyControlResultListener {
    public final Entry outer;

    static {
        NativeRegistrar.register(63);
    }

    public KeyControlListener(Entry entry) {
        this.outer = entry;
    }

    @Override
    public void onSuccess(JSONObject keys) {
        // optString returns an empty string for a missing key, so a result without these keys
        // still reaches initAdSdk.
        Entry.appId = keys.optString(Entry.KEY_PRIMARY);
        Entry.sdkChannel = keys.optString(Entry.KEY_SECONDARY);
        outer.initAdSdk(Entry.getContext(outer));
    }

    // Without its keys the ad network stays uninitialised, and every ad request fails.
    @Override
    public void onFailure(String msg) {
        Ut.logD("Entry keys failed: " + msg);
    }
}
