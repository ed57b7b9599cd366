/*
 * Receives install results from the ad network's download listener and keeps the Entry it was
 * built for; the result handling is native and is registered when the class loads.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.bean.InstallResultBean;
import com.hihonor.adsdk.base.callback.AppDownloadListener;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

public class AppInstallListener implements AppDownloadListener {
    public final Entry outer;

    static {
        NativeRegistrar.register(57);
    }

    public AppInstallListener(Entry entry) {
        this.outer = entry;
    }

    @Override
    public native void installFinish(InstallResultBean installResultBean);
}
