package com.hn.union.honorad;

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
    public native void onSuccess(JSONObject jSONObject);

    @Override
    public native void onFailure(String str);
}
