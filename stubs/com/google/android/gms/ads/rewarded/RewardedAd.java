/*
 * Stand-in for Google Mobile Ads (AdMob), which the registries here do not serve; ad services are
 * not rebuilt. Only the members the library calls are here. An ad unit id of the form
 * ca-app-pub-<digits>/<digits> loads, answering on the main looper; any other fails with
 * ERROR_CODE_INVALID_REQUEST (1).
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandIn;

/**
 * A full-screen ad, shown once per load, that grants its reward after PLAY_TIME_MS if it is still
 * showing then.
 */
public class RewardedAd {

    static final long PLAY_TIME_MS = 5000;
    // the code for showing an ad that is not loaded, or already shown
    private static final int ERROR_CODE_AD_REUSED = 1;

    private final String mAdUnitId;
    private ResponseInfo mResponseInfo;
    private boolean mLoaded = false;

    public RewardedAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        StandIn.post(() -> {
            if (!StandIn.isAdUnitId(mAdUnitId)) {
                callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            mLoaded = true;
            mResponseInfo = ResponseInfo.admob();
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!mLoaded) {
            callback.onRewardedAdFailedToShow(ERROR_CODE_AD_REUSED);
            return;
        }
        mLoaded = false;
        Dialog dialog = StandIn.showFullScreen(activity, callback::onRewardedAdClosed);
        callback.onRewardedAdOpened();
        StandIn.postDelayed(() -> {
            if (dialog.isShowing()) callback.onUserEarnedReward(new RewardItem());
        }, PLAY_TIME_MS);
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }
}
