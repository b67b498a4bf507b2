/*
 * Stand-in for Google Mobile Ads (AdMob), which the registries here do not serve; ad services are
 * not rebuilt. Only the members the library calls are here. An ad unit id of the form
 * ca-app-pub-<digits>/<digits> loads, answering on the main looper; any other fails with
 * ERROR_CODE_INVALID_REQUEST (1).
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad, shown once per load. */
public final class InterstitialAd {

    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private ResponseInfo mResponseInfo;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        StandIn.post(() -> {
            // An unset id fails through the listener here; the SDK's loadAd throws
            // IllegalStateException instead.
            if (!StandIn.isAdUnitId(mAdUnitId)) {
                if (mAdListener != null) mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            mLoaded = true;
            mResponseInfo = ResponseInfo.admob();
            if (mAdListener != null) mAdListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        StandIn.showFullScreen(mContext, () -> {
            if (mAdListener != null) mAdListener.onAdClosed();
        });
        if (mAdListener != null) mAdListener.onAdOpened();
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }
}
