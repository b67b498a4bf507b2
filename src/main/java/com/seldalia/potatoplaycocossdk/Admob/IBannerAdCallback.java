/*
 * Relays one banner AdView's listener events to AdMobManager under a single callback name. A
 * successful load stores the view in the manager's map and then reports it loaded, a failed load
 * passes on the error code, and opening reports the banner type with the mediation adapter name.
 * Leaving the app and closing report nothing.
 */
package com.seldalia.potatoplaycocossdk.Admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.seldalia.potatoplaycocossdk.Manager.AdMobManager;

/**
 * IBannerAdCallback
 * Listener for load and open events of your banner ad.
 */

public class IBannerAdCallback extends AdListener {

    public static String name = "banner";
    public static String POSITION_CENTER = "center";
    public static String POSITION_TOP = "top";

    private AdMobManager mAdMobManager;
    private String mCbName;
    private AdView mBannerAdView;

    public IBannerAdCallback(AdMobManager adMobManager, String cbName, AdView adView) {
        mAdMobManager = adMobManager;
        mCbName = cbName;
        mBannerAdView = adView;
    }

    @Override
    public void onAdLoaded() {
        // The view is stored before onLoaded is reported, so the map already holds it when the
        // load is announced.
        mAdMobManager.putAdViewMap(mCbName, mBannerAdView);
        mAdMobManager.onLoaded(mCbName);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mAdMobManager.onError(mCbName, errorCode);
    }

    @Override
    public void onAdOpened() {
        // Stays "unknown" when the view or its response info is null.
        String adapterName = "unknown";
        if (mBannerAdView != null && mBannerAdView.getResponseInfo() != null) {
            adapterName = mBannerAdView.getResponseInfo().getMediationAdapterClassName();
        }
        mAdMobManager.onOpened(mCbName, name, adapterName);
    }

    @Override
    public void onAdLeftApplication() {
        // Do nothing.
    }

    @Override
    public void onAdClosed() {
        // Do nothing.
    }
}
