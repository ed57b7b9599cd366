// Stand-in for the union SDK facade, an ad, billing and sign-in service that cannot be had here (see README).
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IMissingRewardResultListener {
    void onSuccess(PaymentResultInfo paymentResultInfo);

    void onFailure(String msg);
}
