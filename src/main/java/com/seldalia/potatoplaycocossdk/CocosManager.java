/*
 * Gives the Cocos layer static methods that hand requests for login, ads, purchases, event
 * logging, clipboard, mail and device info to one SeldaLiaManager, plus hooks for the host
 * Activity's lifecycle and activity results. init builds that manager, and every other method
 * reads the same static field. Arguments are passed on unchanged, except that purchaseAsync adds
 * one.
 */
package com.seldalia.potatoplaycocossdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.seldalia.potatoplaycocossdk.Interface.JavascriptJavaBridge;
import com.seldalia.potatoplaycocossdk.Lib.Util;
import com.seldalia.potatoplaycocossdk.Manager.SeldaLiaManager;

/**
 * Static entry point for the Cocos layer. Every call is forwarded to a single SeldaLiaManager
 * and silently does nothing until init has run.
 */
public class CocosManager {
    /**
     * The manager is built from the Activity given to init. StaticFieldLeak is the lint check for
     * a static field that may hold a Context, and it is silenced here.
     */
    @SuppressLint("StaticFieldLeak")
    private static SeldaLiaManager sSeldaLiaManager;

    /**
     * Turns on Util logging and builds a new manager on every call. A second call replaces the
     * first manager, and a bridge set earlier stays with the old instance, so
     * setJavascriptJavaBridge must be called again after re-initialising.
     */
    public static void init(Activity activity) {
        Util.ENABLE_LOG = true;
        sSeldaLiaManager = new SeldaLiaManager(activity);
    }

    /**
     * Has to come after init; a bridge passed before that is dropped, not queued for later.
     */
    public static void setJavascriptJavaBridge(JavascriptJavaBridge javascriptJavaBridge) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.setJavascriptJavaBridge(javascriptJavaBridge);
        }
    }

    /**
     * Lifecycle events that arrive before init are lost and not replayed once the manager exists.
     */
    public static void onResume() {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.onResume();
        }
    }

    public static void onPause() {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.onPause();
        }
    }

    public static void onBackPressed() {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.onBackPressed();
        }
    }

    public static void onDestroy() {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.onDestroy();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void startLogin(String callbackName) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.startLogin(callbackName);
        }
    }

    public static void getInterstitialAdAsync(String callbackName, String adUnitId) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.getInterstitialAdAsync(callbackName, adUnitId);
        }
    }

    public static void getRewardedVideoAsync(String callbackName, String adUnitId) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.getRewardedVideoAsync(callbackName, adUnitId);
        }
    }

    public static void showAsync(String callbackName, String adType) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.showAsync(callbackName, adType);
        }
    }

    public static void getBannerAsync(String callbackName, String adUnitId) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.getBannerAsync(callbackName, adUnitId);
        }
    }

    public static void showBannerAsync(String callbackName, String posConfig) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.showBannerAsync(callbackName, posConfig);
        }
    }

    public static void hideBannerAsync(String callbackName) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.hideBannerAsync(callbackName);
        }
    }

    public static void closeBannerAsync(String callbackName) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.closeBannerAsync(callbackName);
        }
    }

    public static void onReady(String callbackName) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.onReady(callbackName);
        }
    }

    /**
     * Here productIds comes before callbackName, the reverse of the ad calls, and that order is
     * kept when forwarding.
     */
    public static void getCatalogAsync(String productIds, String callbackName) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.getCatalogAsync(productIds, callbackName);
        }
    }

    public static void purchaseAsync(String productId, String callbackName) {
        if (sSeldaLiaManager != null) {
            // The manager's purchaseAsync takes an extra middle argument, and this entry point
            // always passes an empty string for it.
            sSeldaLiaManager.purchaseAsync(productId, "", callbackName);
        }
    }

    public static void getPurchasesAsync(String callbackName) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.getPurchasesAsync(callbackName);
        }
    }

    public static void consumePurchaseAsync(String purchaseToken, String callbackName) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.consumePurchaseAsync(purchaseToken, callbackName);
        }
    }

    public static void logEvent(String name, String data) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.logEvent(name, data);
        }
    }

    public static void loadAdTestSuite(String deviceId) {
        if (sSeldaLiaManager != null) {
            // The public name differs from the manager method it calls, loadTestSuite.
            sSeldaLiaManager.loadTestSuite(deviceId);
        }
    }

    public static void clipboardText(String content) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.clipboardText(content);
        }
    }

    public static void sendMailTo(String address, String subject) {
        if (sSeldaLiaManager != null) {
            sSeldaLiaManager.sendMailTo(address, subject);
        }
    }

    public static String getDeviceId() {
        // Before init this getter and the two below return null, so callers in the Cocos layer
        // must allow for null.
        return sSeldaLiaManager != null ? sSeldaLiaManager.getDeviceId() : null;
    }

    public static String getCountryCode() {
        return sSeldaLiaManager != null ? sSeldaLiaManager.getCountryCode() : null;
    }

    public static String getLocale() {
        return sSeldaLiaManager != null ? sSeldaLiaManager.getLocale() : null;
    }

}
