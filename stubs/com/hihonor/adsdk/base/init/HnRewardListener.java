// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.init;

import android.os.Bundle;

public interface HnRewardListener {
    void onReward(Bundle bundle);
}
