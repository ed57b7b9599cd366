// Stand-in for the union SDK facade, an ad, billing and sign-in service that cannot be had here (see README).
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IHNQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> list);

    void onFailure(String errMsg);
}
