/*
 * Stand-in for the HMS ads SDK, which no registry here serves. There is no ad server, so no ad
 * is ever loaded: isLoaded() is false and a load listener is told that the load failed.
 */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.view.View;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
    }

    /**
     * No request here, so no ad; the SDK loads one.
     */
    public void loadAd(AdParam adParam) {
    }
}
