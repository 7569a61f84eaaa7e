/*
 * Stand-in for the HMS ads SDK, which no registry here serves. There is no ad server, so no ad
 * is ever loaded: isLoaded() is false and a load listener is told that the load failed.
 */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public RewardAd(Context context, String adId) {
    }

    /**
     * Fails at once within this call; the SDK reports later.
     */
    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        // 3: no ad could be had.
        listener.onRewardAdFailedToLoad(3);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
    }
}
