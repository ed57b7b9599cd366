// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.callback;

import com.hihonor.adsdk.base.bean.InstallResultBean;

public interface AppDownloadListener {
    void installFinish(InstallResultBean installResultBean);
}
