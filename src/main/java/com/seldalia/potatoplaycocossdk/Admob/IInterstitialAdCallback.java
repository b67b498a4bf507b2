/*
 * Relays one InterstitialAd's listener events to AdMobManager under a single callback name. A load
 * stores the ad in the manager's interstitial map and then reports it loaded, and a failed load
 * passes on the error code. Opening reports the interstitial type with the mediation adapter name.
 * Closing reports closed and then displayed, in that order. Clicks are reported from both
 * onAdClicked and onAdLeftApplication.
 */
package com.seldalia.potatoplaycocossdk.Admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.seldalia.potatoplaycocossdk.Manager.AdMobManager;

/**
 * IInterstitialAdCallback
 * Listener for load,open,click,display of your InterstitialAd.
 */

public class IInterstitialAdCallback extends AdListener {

    public static String name = "interstitial";

    private AdMobManager mAdMobManager;
    private String mCbName;
    private InterstitialAd mInterstitialAd;

    public IInterstitialAdCallback(AdMobManager adMobManager, String cbName, InterstitialAd interstitialAd) {
        this.mAdMobManager = adMobManager;
        this.mCbName = cbName;
        this.mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        mAdMobManager.putInterstitialAdMap(mCbName, mInterstitialAd);
        mAdMobManager.onLoaded(mCbName);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mAdMobManager.onError(mCbName, errorCode);
    }

    @Override
    public void onAdOpened() {
        String adapterName = "unknown";
        // Stays "unknown" when the ad or its response info is null.
        if (mInterstitialAd != null && mInterstitialAd.getResponseInfo() != null) {
            adapterName = mInterstitialAd.getResponseInfo().getMediationAdapterClassName();
        }
        mAdMobManager.onOpened(mCbName, name, adapterName);
    }

    @Override
    public void onAdLeftApplication() {
        mAdMobManager.onClicked(mCbName);
    }

    @Override
    public void onAdClosed() {
        mAdMobManager.onClosed(mCbName);
        mAdMobManager.onDisplayed(mCbName);
    }

    @Override
    public void onAdClicked() {
        mAdMobManager.onClicked(mCbName);
    }
}
