/*
 * Stand-in for the GameAnalytics SDK (its servers can't be reached here): it records each call in
 * the Android log under the tag "GameAnalytics".
 */
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class GameAnalytics {

    private static final String TAG = "GameAnalytics";

    public static void initialize(Activity activity, String gameKey, String gameSecret) {
        Log.i(TAG, "initialize " + gameKey);
    }

    public static void addDesignEvent(String eventId, Map<String, Object> customFields) {
        Log.i(TAG, "addDesignEvent " + eventId + " " + customFields);
    }

    public static void addBusinessEvent(String currency, int amount, String itemType, String itemId,
                                        String cartType, String receipt, String store, String signature) {
        Log.i(TAG, "addBusinessEvent " + currency + " " + amount + " " + itemType + " " + itemId + " "
                + cartType + " " + receipt + " " + store + " " + signature);
    }
}
