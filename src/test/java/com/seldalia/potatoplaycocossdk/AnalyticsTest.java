/*
 * Checks from each backend's log tag that the activity's setup started Firebase, Facebook,
 * AppsFlyer and GameAnalytics, and that one logEvent reaches all four.
 */
package com.seldalia.potatoplaycocossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The analytics backends that the SDK's start brings up, and the script's events. */
public class AnalyticsTest extends SdkHarness {

    @Test
    public void startBringsUpEachBackend() {
        assertTrue(logs("FirebaseAnalytics").get(0).startsWith("getInstance"));
        assertTrue(logs("AppEventsLogger").get(0).startsWith("activateApp"));
        // The order is asserted: the one-link id is set before init with the dev key.
        assertEquals("setAppInviteOneLink oneLink", logs("AppsFlyerLib").get(0));
        assertEquals("init appsflyer-dev-key", logs("AppsFlyerLib").get(1));
        assertEquals("initialize ga-game-key", logs("GameAnalytics").get(0));
    }

    @Test
    public void logEventReachesEveryBackend() {
        // The data travels as one data parameter: data=... in the Bundle for Firebase and
        // Facebook, {data=...} in the map for AppsFlyer and GameAnalytics.
        CocosManager.logEvent("level_start", "{\"level\":1}");
        assertTrue(logs("FirebaseAnalytics").contains("logEvent level_start data={\"level\":1}"));
        assertTrue(logs("AppEventsLogger").contains("logEvent level_start data={\"level\":1}"));
        assertTrue(logs("AppsFlyerLib").contains("logEvent level_start {data={\"level\":1}}"));
        assertTrue(logs("GameAnalytics").contains("addDesignEvent level_start {data={\"level\":1}}"));
    }
}
