/*
 * Runs interstitial, banner and rewarded video ads for one activity, and reports the end of each
 * full-screen ad through an ActionListener so the caller can continue. Interstitial and rewarded
 * ads are loaded first with LoadInterstitial or LoadVideoReward. Their show methods then either
 * display the ad or call the listener at once. Both show methods open the shared progress dialog
 * and post cancelProgress to close it two seconds later. The interstitial keeps its listener in
 * mAction for the close callback, while the rewarded ad passes its listener straight to the status
 * callbacks.
 */
package welvanex.thehollow.pencilmate.AboutAds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public class AdsManager {
    private Activity activity;
    private Context context;
    private static final String AD_ID = "YOUR_REWARD_AD_ID";
    /**
     * Set by each ShowInterstitial call and read when the interstitial closes, so a newer call
     * replaces the older listener.
     */
    ActionListener mAction;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;

    public AdsManager(Activity activity) {
        this.activity = activity;
        context = activity;
        // Created once and reused by every show call.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("SHOW ADS...");

    }

    //-----------------------------------------Interstitial------------------------------------------
    public void LoadInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);

        // After telling the caller to continue, the ad reloads so that the next ShowInterstitial
        // finds isLoaded true instead of going straight to onDone.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                if (mAction != null) {
                    mAction.onDone();
                }

                // Load the next interstitial ad.
                interstitialAd.loadAd(new AdParam.Builder().build());
            }
        };
        interstitialAd.setAdListener(adListener);
    }

    public void ShowInterstitial(ActionListener action) {
        mAction = action;
        // new Handler() binds to the calling thread's Looper, so show methods must be called on a
        // Looper thread such as the UI thread. The dialog closes after 2000 ms whether or not an
        // ad appears.
        new Handler().postDelayed(cancelProgress, 2000);
        progressDialog.show();
        // A null ad (LoadInterstitial never called) or an unfinished load does not block the
        // caller: onDone runs right away.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(activity);
        } else {
            if (action != null) {
                action.onDone();
            }
        }
    }


    //-----------------------------------------BANNER------------------------------------------------
    public void ShowBanner(FrameLayout frameLayout) {
        BannerView bannerView = new BannerView(context);
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        // The view is added before loading, and each call adds another BannerView to the frame.
        frameLayout.addView(bannerView);
        bannerView.loadAd(new AdParam.Builder().build());
    }
    //-----------------------------------------VIDEO REWARD------------------------------------------
    private RewardAd rewardAd;

    public void LoadVideoReward() {
        // Replaces any earlier RewardAd, discarding its loaded state.
        rewardAd = new RewardAd(context, AD_ID);
        loadRewardAd();
    }

    private void loadRewardAd() {
        // Lets this method also work when the ad has not been created yet.
        if (rewardAd == null) {
            rewardAd = new RewardAd(context, AD_ID);
        }
        // Both load callbacks are empty, so rewardAdShow learns whether the ad is ready only
        // through isLoaded.
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedLoaded() {

            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }


    public void rewardAdShow(final ActionListener listener) {
        new Handler().postDelayed(cancelProgress, 2000);
        progressDialog.show();
        // rewardAd is null until LoadVideoReward or loadRewardAd has run.
        if (rewardAd.isLoaded()) {
            rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                }

                // A failed show and a normal close both call onDone, so the caller continues in
                // either case.
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    if (listener != null) {
                        listener.onDone();
                    }
                }

                @Override
                public void onRewardAdClosed() {
                    if (listener != null) {
                        listener.onDone();
                    }
                }

                // Reward details are not passed on, so the listener cannot tell whether the reward
                // was earned.
                @Override
                public void onRewarded(Reward reward) {
                }
            });


        } else {
            if (listener != null) {
                listener.onDone();
            }        }
    }

    //-----------------------------------------Methode------------------------------------------
    // Dismisses the progress dialog shown while an ad is about to appear.
    Runnable cancelProgress = new Runnable() {
        @Override
        public void run() {
            // Every show call posts this once, so two calls within two seconds each schedule their
            // own cancel.
            progressDialog.cancel();
        }
    };
}
