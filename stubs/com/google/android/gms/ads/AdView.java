/*
 * Stand-in for Google Mobile Ads (AdMob), which the registries here do not serve; ad services are
 * not rebuilt. Only the members the library calls are here. An ad unit id of the form
 * ca-app-pub-<digits>/<digits> loads, answering on the main looper; any other fails with
 * ERROR_CODE_INVALID_REQUEST (1).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: once loaded it holds a placeholder block of its size. */
public final class AdView extends FrameLayout {

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;
    private ResponseInfo mResponseInfo;
    private boolean mDestroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        StandIn.post(() -> {
            if (mDestroyed) return;
            // An unset id fails the load and an unset size throws NullPointerException; the SDK
            // throws IllegalStateException for both.
            if (!StandIn.isAdUnitId(mAdUnitId)) {
                if (mAdListener != null) mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            int width = mAdSize.width < 0 ? LayoutParams.MATCH_PARENT : (int) (mAdSize.width * density);
            removeAllViews();
            addView(StandIn.placeholder(getContext()), new LayoutParams(width, (int) (mAdSize.height * density)));
            mResponseInfo = ResponseInfo.admob();
            if (mAdListener != null) mAdListener.onAdLoaded();
        });
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    public void destroy() {
        mDestroyed = true;
        removeAllViews();
        mAdListener = null;
        mResponseInfo = null;
    }
}
