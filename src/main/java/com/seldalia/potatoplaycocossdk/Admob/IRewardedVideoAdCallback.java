/*
 * Follows one rewarded ad from open to close and turns the SDK's playback events into manager
 * reports under a single callback name. Opening clears isFinished and reports the type and adapter
 * name. Earning the reward sets it again and reports displayed. Closing then reports closed, or
 * ERROR_AD_NOT_FINISH when no reward came. A failure to show passes on the SDK error code.
 */
package com.seldalia.potatoplaycocossdk.Admob;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.seldalia.potatoplaycocossdk.Manager.AdMobManager;

/**
 * IRewardedVideoAdCallback
 * Listener for playing a rewarded video ad.
 */

public class IRewardedVideoAdCallback extends RewardedAdCallback {

    public static String name = "rewarded_video";

    private AdMobManager mAdMobManager;
    private String mCbName;
    private RewardedAd mRewardedAd;

    /**
     * True when no playback is running or the reward has been earned; only onRewardedAdOpened sets
     * it to false.
     */
    private boolean isFinished = true;

    public IRewardedVideoAdCallback(AdMobManager adMobManager, String cbName, RewardedAd rewardedAd) {
        this.mAdMobManager = adMobManager;
        this.mCbName = cbName;
        this.mRewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdOpened() {
        super.onRewardedAdOpened();
        isFinished = false;
        String adapterName = "unknown";
        if (mRewardedAd != null && mRewardedAd.getResponseInfo() != null) {
            adapterName = mRewardedAd.getResponseInfo().getMediationAdapterClassName();
        }
        mAdMobManager.onOpened(mCbName, name, adapterName);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        isFinished = true;
        mAdMobManager.onDisplayed(mCbName);
    }

    @Override
    public void onRewardedAdClosed() {
        super.onRewardedAdClosed();
        // Closing before the reward was earned counts as an unfinished ad
        if (!isFinished) {
            mAdMobManager.onError(mCbName, AdMobManager.ERROR_AD_NOT_FINISH);
        } else {
            mAdMobManager.onClosed(mCbName);
        }
        // Reset so a later close without a fresh open reports onClosed rather than the unfinished
        // error.
        isFinished = true;
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        super.onRewardedAdFailedToShow(errorCode);
        mAdMobManager.onError(mCbName, errorCode);
    }

}
