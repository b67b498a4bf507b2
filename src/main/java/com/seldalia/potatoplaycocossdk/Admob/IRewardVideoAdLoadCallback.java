/*
 * Receives the load result for one RewardedAd. On success it stores that ad in the manager's
 * rewarded map and then reports it loaded under the callback name. On failure it passes the error
 * code to the manager's error report. Playback events go through IRewardedVideoAdCallback instead.
 */
package com.seldalia.potatoplaycocossdk.Admob;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.seldalia.potatoplaycocossdk.Lib.Util;
import com.seldalia.potatoplaycocossdk.Manager.AdMobManager;

/**
 * IRewardVideoAdLoadCallback
 * Listener for loading a rewarded video ad.
 */

public class IRewardVideoAdLoadCallback extends RewardedAdLoadCallback {
    private AdMobManager mAdMobManager;
    private String mCbName;
    private RewardedAd mRewardedAd;

    public IRewardVideoAdLoadCallback(AdMobManager adMobManager, String cbName, RewardedAd rewardedAd) {
        this.mAdMobManager = adMobManager;
        this.mCbName = cbName;
        this.mRewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdLoaded() {
        super.onRewardedAdLoaded();
        mAdMobManager.putRewardedAdMap(mCbName, mRewardedAd);
        mAdMobManager.onLoaded(mCbName);
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        super.onRewardedAdFailedToLoad(errorCode);
        mAdMobManager.onError(mCbName, errorCode);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Only logs, when the garbage collector finalizes this instance.
        Util.log("IRewardVideoAdLoadCallback finalize");
    }
}
