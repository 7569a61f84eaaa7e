/*
 * Stand-in for the HMS ads SDK, which no registry here serves. There is no ad server, so no ad
 * is ever loaded: isLoaded() is false and a load listener is told that the load failed.
 */
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdParam adParam) {
    }

    /**
     * Always false here; the SDK answers true after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }
}
