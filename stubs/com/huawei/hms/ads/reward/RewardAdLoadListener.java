/*
 * Stand-in for the HMS ads SDK, which no registry here serves. There is no ad server, so no ad
 * is ever loaded: isLoaded() is false and a load listener is told that the load failed.
 */
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
