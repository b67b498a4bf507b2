/*
 * Stand-in for the AppsFlyer SDK (its servers can't be reached here): it records each call in the
 * Android log under the tag "AppsFlyerLib".
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setAppInviteOneLink(String oneLinkId) {
        Log.i(TAG, "setAppInviteOneLink " + oneLinkId);
    }

    /**
     * Ignores the listener and context here, unlike AppsFlyer, whose listener receives conversion
     * data.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init " + devKey);
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, "start " + context.getPackageName());
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }

    /**
     * Nothing is validated here, unlike AppsFlyer, which checks the purchase with its servers.
     */
    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters) {
        Log.i(TAG, "validateAndLogInAppPurchase " + publicKey + " " + signature + " " + purchaseData + " "
                + price + " " + currency + " " + additionalParameters);
    }
}
