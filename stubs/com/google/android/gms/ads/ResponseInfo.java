/*
 * Stand-in for Google Mobile Ads (AdMob), which the registries here do not serve; ad services are
 * not rebuilt. Only the members the library calls are here. An ad unit id of the form
 * ca-app-pub-<digits>/<digits> loads, answering on the main looper; any other fails with
 * ERROR_CODE_INVALID_REQUEST (1).
 */
package com.google.android.gms.ads;

public final class ResponseInfo {

    private final String mAdapterClassName;

    ResponseInfo(String adapterClassName) {
        mAdapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mAdapterClassName;
    }

    /** What a load answered by AdMob itself reports. */
    public static ResponseInfo admob() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }
}
