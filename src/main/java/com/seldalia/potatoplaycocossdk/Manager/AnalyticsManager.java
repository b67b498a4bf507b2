package com.seldalia.potatoplaycocossdk.Manager;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldalia.potatoplaycocossdk.Lib.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics manager: starts each backend that SeldaLiaManager asks for and passes events and
 * purchases on to every backend that has started.
 */
public class AnalyticsManager {

    /**
     * Every backend gets the script's data under this one key.
     */
    private static String EVENT_PARAM = "data";

    private Activity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AppEventsLogger mAppEventsLogger;
    /**
     * AppsFlyer and GameAnalytics are reached through static calls, so flags record whether their
     * init ran.
     */
    private boolean mAppsFlyerStarted = false;
    private boolean mGameAnalyticsStarted = false;
    // The app's Play public key, for AppsFlyer's purchase validation.
    private String mAppsFlyerPk;

    /**
     * No backend starts here; each starts only when its init method is called.
     */
    public AnalyticsManager(Activity activity) {
        mActivity = activity;
    }

    // Firebase Analytics needs no key.
    public void initFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    // Facebook app events
    public void initFacebook() {
        AppEventsLogger.activateApp(mActivity.getApplication());
        mAppEventsLogger = AppEventsLogger.newLogger(mActivity);
    }

    // AppsFlyer
    public void initAppsFlyer(String devKey, String pk, String oneLinkId) {
        mAppsFlyerPk = pk;
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        // Set before init and start, the order AnalyticsTest checks.
        appsFlyerLib.setAppInviteOneLink(oneLinkId);
        appsFlyerLib.init(devKey, null, mActivity.getApplicationContext());
        appsFlyerLib.start(mActivity);
        mAppsFlyerStarted = true;
    }

    // GameAnalytics
    public void initGameAnalytics(String gameKey, String gameSecret) {
        GameAnalytics.initialize(mActivity, gameKey, gameSecret);
        mGameAnalyticsStarted = true;
    }

    // Logs an event, with the script's data as its one parameter.
    public void logEvent(String name, String data) {
        Util.log("logEvent: " + name + " " + data);
        Bundle bundle = new Bundle();
        bundle.putString(EVENT_PARAM, data);
        // A backend whose init never ran is skipped, so inits may come in any order or not at all.
        if (mFirebaseAnalytics != null) mFirebaseAnalytics.logEvent(name, bundle);
        if (mAppEventsLogger != null) mAppEventsLogger.logEvent(name, bundle);
        Map<String, Object> values = new HashMap<>();
        values.put(EVENT_PARAM, data);
        if (mAppsFlyerStarted) AppsFlyerLib.getInstance().logEvent(mActivity, name, values);
        if (mGameAnalyticsStarted) GameAnalytics.addDesignEvent(name, values);
    }

    // Reports a purchase; cents is the price in hundredths of the currency.
    public void logPurchase(String currency, int cents, String itemType, String itemId, String cartType, String receipt, String store, String signature) {
        if (mGameAnalyticsStarted) {
            // GameAnalytics takes the receipt before the signature; AppsFlyer below takes them the
            // other way round.
            GameAnalytics.addBusinessEvent(currency, cents, itemType, itemId, cartType, receipt, store, signature);
        }
        if (mAppsFlyerStarted) {
            // AppsFlyer wants a decimal price: 399 cents gives "3.99", 100 gives "1.0".
            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(mActivity, mAppsFlyerPk, signature, receipt,
                    String.valueOf(cents / 100.0), currency, null);
        }
    }
}
