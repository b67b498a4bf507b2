/*
 * Connects a script-driven game running in an Android activity to ad, analytics, billing, sign-in,
 * clipboard and mail services. Most public calls take a callback name. Their results are wrapped
 * as a JSON object with a code and data, then sent back by building a guarded script call that the
 * JavascriptJavaBridge evaluates. The constructor sets up the ad and analytics managers from
 * string resources. Billing exists only after onReady and sign-in only after startLogin, so
 * billing calls made before onReady answer -1 and login results arriving before startLogin are
 * ignored. Product details fetched for the catalog are cached and reused by purchases and by
 * purchase analytics.
 */
package com.seldalia.potatoplaycocossdk.Manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.sdk.AppLovinSdk;
import com.seldalia.potatoplaycocossdk.Admob.AdMaxNum;
import com.seldalia.potatoplaycocossdk.Admob.IInterstitialAdCallback;
import com.seldalia.potatoplaycocossdk.Class.DataClass.UserData;
import com.seldalia.potatoplaycocossdk.Interface.JavascriptJavaBridge;
import com.seldalia.potatoplaycocossdk.Interface.LoginCallbackInterface;
import com.seldalia.potatoplaycocossdk.Lib.Device;
import com.seldalia.potatoplaycocossdk.Lib.Util;
import com.seldalia.potatoplaycocossdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per host activity. That activity must forward onResume, onPause, onBackPressed,
 * onDestroy and onActivityResult here for ads and sign-in to keep working.
 */
public class SeldaLiaManager {

    private Activity mActivity;
    private AdMobManager mAdMobManager;
    private JavascriptJavaBridge mJavascriptJavaBridge;
    /**
     * Callback name saved by startLogin and read back in onActivityResult, because the sign-in
     * result arrives through the activity rather than through a direct reply.
     */
    private String mGooglePlayLoginCbName;
    private LoginCallbackInterface mLoginCallbackInterface;
    private GooglePlayLoginManager mGooglePlayLoginManager;

    /**
     * Static and overwritten by every constructor call, so with several instances the last one
     * created wins.
     */
    public static String DEVICE_ID = "";
    public static String PACKAGE_NAME = "";
    private AnalyticsManager mAnalyticsManager;
    private BillingManager mBillingManager;
    /**
     * Cache of product details keyed by product id. getCatalogAsync and purchaseAsync fill it, and
     * purchaseAsync and onIabPurchaseFinished read it to skip a second details query.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    /**
     * Separator placed between the purchase signature and the Base64 of the original purchase JSON
     * in every signedRequest field this class builds.
     */
    private String billSP = "--GP--";
    private AdMaxNum mAdMaxNum;
    /**
     * Set to true when the auto-rewarded ad unit resource is non-empty; no shown code resets it to
     * false.
     */
    public static boolean AUTO_LOAD_REWARDED = false;
    static String entryPointData = "";


    /**
     * The ad counter must exist before initAdMobManager runs, because it is passed into the
     * AdMobManager constructor there.
     */
    public SeldaLiaManager(Activity activity) {
        mActivity = activity;
        mAdMaxNum = new AdMaxNum();
        // Package name and device id are stored statically before the managers start, so
        // sendMailTo's default subject and getDeviceId work right after construction.
        PACKAGE_NAME = mActivity.getApplication().getPackageName();
        DEVICE_ID = Device.getDeviceId(activity);

        initAdMobManager();
        initAnalyticsManager();
    }

    /**
     * Returns early when the app id resource is empty, leaving mAdMobManager null; every ad method
     * then answers ERROR_AD_NOT_INIT immediately instead of loading anything.
     */
    private void initAdMobManager() {
        final String adMobAppId = mActivity.getString(R.string.gms_ads_application_id);
        if (TextUtils.isEmpty(adMobAppId)) {
            Util.log("AdMobAppId empty, AdMobManager not init");
            return;
        }

        if (!TextUtils.isEmpty(mActivity.getString(R.string.gms_ads_auto_rewarded_id)))
            AUTO_LOAD_REWARDED = true;
        // The AppLovin SDK is started only when its resource string is non-empty; its contents are
        // not otherwise read.
        if (!TextUtils.isEmpty(mActivity.getString(R.string.applovin_sdk_init)))
            AppLovinSdk.initializeSdk(mActivity);
        final String adMobTestDeviceId = mActivity.getString(R.string.gms_ads_test_device_id);
        // Anonymous subclass that turns each ad event into a script callback through adCallback,
        // so load, close and error results all reach the game through the same callback name that
        // started the request.
        mAdMobManager = new AdMobManager(mActivity,mAdMaxNum, adMobAppId, adMobTestDeviceId) {
            @Override
            public void onError(String cbName, int errorCode) {
                // an unspecified error code is reported as a server error, after a delay
                if (errorCode == 0) {
                    errorCode = AdMobManager.ERROR_AD_SERVER;
                }
                // A copy is needed because the reassigned parameter cannot be captured by the
                // anonymous Runnable.
                final int finalErrorCode = errorCode;
                // The no-argument Handler binds to the Looper of the thread that calls onError, so
                // that thread must have a Looper. The delayed reply runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adCallback(finalErrorCode, cbName);
                    }
                }, 3000);

            }

            @Override
            public void onLoaded(String cbName) {
                adCallback(0, cbName);
            }

            @Override
            public void onClosed(String cbName) {
                adCallback(0, cbName);
            }

        };
    }

    /**
     * Core analytics always starts. Each extra analytics backend starts only when its resource
     * strings are non-empty, and the last one needs both key and secret.
     */
    private void initAnalyticsManager() {
        mAnalyticsManager = new AnalyticsManager(mActivity);
        mAnalyticsManager.initFirebase();

        if (!TextUtils.isEmpty(mActivity.getString(R.string.facebook_app_id)))
            mAnalyticsManager.initFacebook();

        String appsFlyerDevKey = mActivity.getString(R.string.app_flyer_dev_key);
        String appsFlyerPk = mActivity.getString(R.string.app_flyer_pk);
        String oneId = mActivity.getString(R.string.app_flyer_oneid);

        if (!TextUtils.isEmpty(appsFlyerDevKey))
            mAnalyticsManager.initAppsFlyer(appsFlyerDevKey, appsFlyerPk, oneId);

        String GAGameKey = mActivity.getString(R.string.ga_game_key);
        String GAGameSecret = mActivity.getString(R.string.ga_game_secret);
        if (!TextUtils.isEmpty(GAGameKey) && !TextUtils.isEmpty(GAGameSecret))
            mAnalyticsManager.initGameAnalytics(GAGameKey, GAGameSecret);

    }

    /**
     * Example: with cbName "ad1" and response {"code":0}, both are JSON-quoted into string
     * literals, giving method("ad1", "{\"code\":0}"). The typeof guard logs a console error
     * instead of throwing when the configured script function is missing.
     */
    private void javascriptCallback(String cbName, String response) {
        final String callMethod = mActivity.getString(R.string.javascript_call_method);
        String script = JSONObject.quote(cbName) + ", " + JSONObject.quote(response);
        script = "if (typeof " + callMethod + " !== 'undefined') {" + callMethod + "(" + script + ");" + "} else {console.error('" + callMethod + " undefined');}";
        Util.log("script: " + script);
        // No null check here, so callers must make sure the bridge was set. adCallback and
        // loginCallback check it; the billing callbacks do not.
        mJavascriptJavaBridge.evalString(script);
    }

    /**
     * Replies are dropped silently until setJavascriptJavaBridge is called. The data field carries
     * the callback name itself, not an ad payload.
     */
    private void adCallback(int code, String cbName) {
        if (mJavascriptJavaBridge != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", code);
                jsonObject.put("data", cbName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            javascriptCallback(cbName, jsonObject.toString());
        }
    }

    /**
     * Wraps the user object built in startLogin as the data field. If the bridge is not yet set,
     * the result is discarded.
     */
    private void loginCallback(int code, String cbName, JSONObject data) {
        if (mJavascriptJavaBridge != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", code);
                jsonObject.put("data", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            javascriptCallback(cbName, jsonObject.toString());
        }
    }

    public void setJavascriptJavaBridge(JavascriptJavaBridge javascriptJavaBridge) {
        mJavascriptJavaBridge = javascriptJavaBridge;
    }

    /**
     * Must run before the sign-in result comes back, since onActivityResult uses the callback
     * name, listener and login manager stored here.
     */
    public void startLogin(String cbName) {
        mGooglePlayLoginCbName = cbName;
        mLoginCallbackInterface = new LoginCallbackInterface() {
            @Override
            public void onCallback(int code, String cbName, UserData userData) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", userData.getId());
                    // The name goes through Util.safeString, while id and avatar are put as
                    // returned.
                    jsonObject.put("name", Util.safeString(userData.getName()));
                    jsonObject.put("photo", userData.getAvatar());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loginCallback(code, cbName, jsonObject);
            }

        };
        mGooglePlayLoginManager = new GooglePlayLoginManager(mActivity, "");
    }

    /**
     * Loading happens later on the UI thread, and its outcome is reported through the AdMobManager
     * callbacks. Only the not-initialised case, with no manager or a finishing activity, answers
     * synchronously here.
     */
    public void getInterstitialAdAsync(final String cbName, final String adUnitId) {
        if (mAdMobManager != null && !isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdMobManager.loadInterstitialAdV3(cbName, adUnitId);
                }
            });
        } else {
            adCallback(AdMobManager.ERROR_AD_NOT_INIT, cbName);
        }
    }

    public void getRewardedVideoAsync(final String cbName, final String adUnitId) {
        if (mAdMobManager != null && !isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdMobManager.loadRewardedVideoAdV3(cbName, adUnitId);
                }
            });
        } else {
            adCallback(AdMobManager.ERROR_AD_NOT_INIT, cbName);
        }
    }

    /**
     * Any adType other than the interstitial name, including an unknown one, is treated as a
     * rewarded video show.
     */
    public void showAsync(final String cbName, final String adType) {
        if (mAdMobManager != null && !isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adType.equals(IInterstitialAdCallback.name)) {
                        mAdMobManager.showInterstitialAdV3(cbName);
                    } else {
                        mAdMobManager.showRewardedVideoAdV3(cbName);
                    }
                }
            });
        } else {
            adCallback(AdMobManager.ERROR_AD_NOT_INIT, cbName);
        }
    }

    /**
     * Same pattern as the other ad calls: an immediate ERROR_AD_NOT_INIT when ads are unavailable,
     * otherwise the work is posted to the UI thread.
     */
    public void getBannerAsync(final String cbName, final String adUnitId) {
        if (mAdMobManager != null && !isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdMobManager.loadBannerAdV3(cbName, adUnitId);
                }
            });
        } else {
            adCallback(AdMobManager.ERROR_AD_NOT_INIT, cbName);
        }
    }

    /**
     * posConfig is passed through unparsed; its format is decided by AdMobManager.showBannerAdV3.
     */
    public void showBannerAsync(final String cbName, final String posConfig) {
        if (mAdMobManager != null && !isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdMobManager.showBannerAdV3(cbName, posConfig);
                }
            });
        } else {
            adCallback(AdMobManager.ERROR_AD_NOT_INIT, cbName);
        }
    }

    public void hideBannerAsync(final String cbName) {
        if (mAdMobManager != null && !isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdMobManager.hideBannerAdV3(cbName);
                }
            });
        } else {
            adCallback(AdMobManager.ERROR_AD_NOT_INIT, cbName);
        }
    }

    public void closeBannerAsync(final String cbName) {
        if (mAdMobManager != null && !isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdMobManager.closeBannerAdV3(cbName);
                }
            });
        } else {
            adCallback(AdMobManager.ERROR_AD_NOT_INIT, cbName);
        }
    }

    /**
     * Events are passed to AnalyticsManager as given; name and data are not checked here.
     */
    public void logEvent(String name, String data) {
        if (mAnalyticsManager != null) mAnalyticsManager.logEvent(name, data);
    }


    /**
     * Does nothing when ads are not initialised or the id is empty; no script callback is sent
     * either way.
     */
    public void loadTestSuite(String id) {
        if (mAdMobManager != null && !TextUtils.isEmpty(id)) mAdMobManager.forceLoadTestSuite(id);
    }

    /**
     * data may be null, as onReady and the failure paths pass. The resulting JSON then has no data
     * key, since JSONObject.put with a null value removes the key.
     */
    private void billingCallback(int code, String cbName, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        javascriptCallback(cbName, jsonObject.toString());
    }

    private void billingCallbackList(int code, String cbName, JSONArray data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        javascriptCallback(cbName, jsonObject.toString());
    }

    /**
     * When a manager already exists and is ready, the script gets code 0 at once. In every case a
     * fresh BillingManager then replaces the field, and its setup result is sent to cbName through
     * onBillingSetupFinished.
     */
    public void onReady(final String cbName) {
        if (mBillingManager != null) {
            if (mBillingManager.isReady()) {
                billingCallback(0, cbName, null);
            } else {
                mBillingManager.startConnection();
            }
        }
        mBillingManager = new BillingManager(mActivity) {
            @Override
            void onBillingSetupFinished(int code) {
                billingCallback(code, cbName, null);
            }

        };
    }

    /**
     * Answers -1 with an empty list until onReady has created the billing manager.
     */
    public void getCatalogAsync(String productIds, final String cbName) {
        if (mBillingManager == null) {
            billingCallbackList(-1, cbName, new JSONArray());
            return;
        }
        // The id list is split on commas with no trimming. Example: "coins,gems" gives
        // ["coins","gems"], but "coins, gems" gives "coins" and " gems".
        List<String> skusList = new ArrayList<>(Arrays.asList(productIds.split(",")));
        mBillingManager.getSkuDetailsAsync(skusList, "inapp", new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult iabResult, List<SkuDetails> skuDetails) {
                JSONArray jsonArray = new JSONArray();
                int code = iabResult.getResponseCode();
                // On a non-zero response code the script receives that code with an empty array.
                // On success every returned product is also cached for later purchases.
                if (code == 0) {
                    if (skuDetails != null) {
                        try {
                            for (SkuDetails detail : skuDetails) {
                                JSONObject jsonObject = new JSONObject();
                                mSkuDetailsMap.put(detail.getSku(), detail);
                                jsonObject.put("productID", detail.getSku());
                                jsonObject.put("title", detail.getTitle());
                                jsonObject.put("description", detail.getDescription());
                                jsonObject.put("imageURI", detail.getIconUrl());
                                jsonObject.put("price", detail.getPrice());
                                jsonObject.put("priceCurrencyCode", detail.getPriceCurrencyCode());
                                jsonArray.put(jsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                billingCallbackList(code, cbName, jsonArray);
            }
        });
    }

    /**
     * Error codes sent to the script: -1 when billing is not ready or productId is null, and -3
     * when a details query does not return the requested product.
     */
    public void purchaseAsync(final String productId, final String developerPayload, final String cbName) {
        if (mBillingManager == null || productId == null) {
            billingCallback(-1, cbName, null);
            return;
        }
        // A catalog fetch made earlier lets the purchase start at once; otherwise a one-id details
        // query runs first.
        SkuDetails skuDetails = mSkuDetailsMap.get(productId);
        if (skuDetails != null) {
            _doPurchaseFlow(skuDetails, developerPayload, cbName);
        } else {
            List<String> skuStr = new ArrayList<>();
            skuStr.add(productId);
            mBillingManager.getSkuDetailsAsync(
                    skuStr,
                    "inapp",
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult iabResult, List<SkuDetails> skuDetails) {
                            // Stays true unless the returned list holds the exact id, so a failed
                            // query and an empty list both end in code -3.
                            boolean notFound = true;
                            if (iabResult.getResponseCode() == 0 && skuDetails != null) {
                                try {
                                    for (SkuDetails detail : skuDetails) {
                                        // Every returned product is cached, not only the requested
                                        // one.
                                        mSkuDetailsMap.put(detail.getSku(), detail);
                                        if (detail.getSku().equals(productId)) {
                                            notFound = false;
                                            _doPurchaseFlow(detail, developerPayload, cbName);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (notFound) {
                                billingCallback(-3, cbName, null);
                            }
                        }
                    });
        }
    }

    /**
     * The product type is captured here so that purchase analytics can later query details with
     * the same type.
     */
    private void _doPurchaseFlow(final SkuDetails skuDetails, final String developerPayload, final String cbName) {
        final String skuType = skuDetails.getType();
        mBillingManager.initiatePurchaseFlow(skuDetails, new BillingManager.PurchaseUpdatedCallback() {
            @Override
            public void onResult(int resultCode, List<Purchase> purchases) {
                JSONArray jsonArray = new JSONArray();
                // Only a result code of 0 adds entries. Any other code, such as a cancelled
                // purchase, is sent with an empty array.
                if (resultCode == 0) {
                    if (purchases != null) {
                        try {
                            for (Purchase purchase : purchases) {
                                // Entries not in the PURCHASED state, such as pending ones, are
                                // left out of both the reply and analytics.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("productID", purchase.getSku());
                                    long purchaseTime = purchase.getPurchaseTime();
                                    // Times are converted from milliseconds to whole seconds by
                                    // integer division. Example: 5,500 ms becomes 5. A value of 0
                                    // or less is kept as is.
                                    if (purchaseTime > 0) {
                                        purchaseTime /= 1000L;
                                    }
                                    jsonObject.put("purchaseTime", purchaseTime);
                                    jsonObject.put("purchaseToken", purchase.getPurchaseToken());
                                    // signedRequest is the signature, the separator and the
                                    // NO_WRAP Base64 of the purchase's original JSON bytes, so it
                                    // holds no line breaks.
                                    jsonObject.put("signedRequest", purchase.getSignature() +
                                            billSP +
                                            Base64.encodeToString(purchase.getOriginalJson().getBytes(), Base64.NO_WRAP));
                                    jsonObject.put("paymentID", purchase.getOrderId());
                                    // Always false at this point; consuming is a separate call
                                    // through consumePurchaseAsync.
                                    jsonObject.put("isConsumed", false);
                                    // The payload echoed back is the one the caller passed, not
                                    // one read from the purchase.
                                    jsonObject.put("developerPayload", developerPayload);
                                    jsonArray.put(jsonObject);

                                    // Analytics reporting runs for each purchased entry only. The
                                    // script callback still lists every such entry, whatever the
                                    // analytics result.
                                    onIabPurchaseFinished(skuType, purchase);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                billingCallbackList(resultCode, cbName, jsonArray);
            }
        });
    }

    /**
     * Details come from the cache when possible. Otherwise one query is made with the captured
     * product type. A failed or empty query means no analytics event and no script callback.
     */
    private void onIabPurchaseFinished(final String skuType, final Purchase purchase) {
        if (purchase == null) {
            return;
        }
        final String productId = purchase.getSku();
        SkuDetails skuDetails = mSkuDetailsMap.get(productId);
        if (skuDetails != null) {
            _onIabPurchaseFinished(skuDetails, purchase);
        } else {
            List<String> skuStr = new ArrayList<>();
            skuStr.add(productId);
            mBillingManager.getSkuDetailsAsync(
                    skuStr,
                    skuType,
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult iabResult, List<SkuDetails> skuDetails) {
                            if (iabResult.getResponseCode() == 0 && skuDetails != null) {
                                try {
                                    for (SkuDetails detail : skuDetails) {
                                        if (detail.getSku().equals(purchase.getSku())) {
                                            _onIabPurchaseFinished(detail, purchase);
                                            // Stops after the first match, so at most one
                                            // analytics event is logged for each purchase.
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    private void _onIabPurchaseFinished(final SkuDetails skuDetails, final Purchase purchase) {
        if (mAnalyticsManager == null) {
            return;
        }
        // The price is converted from micros to cents by dividing by 10,000 and truncating.
        // Example: 1,990,000 micros becomes 199, and 1,234,567 micros becomes 123.
        int costMicrosToCents = (int) (skuDetails.getPriceAmountMicros() / 10000);
        mAnalyticsManager.logPurchase(skuDetails.getPriceCurrencyCode(), costMicrosToCents, skuDetails.getTitle(), skuDetails.getSku(), "cart", purchase.getOriginalJson(), "google_play", purchase.getSignature());
    }

    /**
     * Reads the purchases list synchronously and always reports code 0, sending an empty array
     * when the query returns null.
     */
    public void getPurchasesAsync(String cbName) {
        if (mBillingManager == null) {
            billingCallbackList(-1, cbName, new JSONArray());
            return;
        }
        List<Purchase> purchasesList = mBillingManager.queryPurchases("inapp");
        JSONArray jsonArray = new JSONArray();
        if (purchasesList != null) {
            try {
                Util.log("purchasesList count: " + purchasesList.size());
                for (Purchase purchase : purchasesList) {
                    // Uses the same PURCHASED filter and entry layout as _doPurchaseFlow, so
                    // script code can handle both replies the same way.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("productID", purchase.getSku());
                        long purchaseTime = purchase.getPurchaseTime();
                        if (purchaseTime > 0) {
                            purchaseTime /= 1000L;
                        }
                        jsonObject.put("purchaseTime", purchaseTime);
                        jsonObject.put("purchaseToken", purchase.getPurchaseToken());
                        jsonObject.put("signedRequest", purchase.getSignature() +
                                billSP +
                                Base64.encodeToString(purchase.getOriginalJson().getBytes(), Base64.NO_WRAP));
                        jsonObject.put("paymentID", purchase.getOrderId());
                        jsonObject.put("isConsumed", false);
                        // Unlike the purchase flow, the payload here is read back from the stored
                        // purchase itself.
                        jsonObject.put("developerPayload", purchase.getDeveloperPayload());
                        jsonArray.put(jsonObject);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        billingCallbackList(0, cbName, jsonArray);
    }

    /**
     * History records are all listed, with no state filter. A non-zero response code is sent with
     * an empty array.
     */
    public void getPurchasesHistoryAsync(String cbName) {
        if (mBillingManager == null) {
            billingCallbackList(-1, cbName, new JSONArray());
            return;
        }
        mBillingManager.queryPurchaseHistoryAsync("inapp",
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult iabResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                        JSONArray jsonArray = new JSONArray();
                        int code = iabResult.getResponseCode();
                        if (code == 0 && purchaseHistoryRecordList != null) {
                            try {
                                Util.log("purchaseHistoryRecordList count: " + purchaseHistoryRecordList.size());
                                for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                                    JSONObject jsonObject = new JSONObject();
                                    Util.log(record.getOriginalJson());
                                    jsonObject.put("productID", record.getSku());
                                    long purchaseTime = record.getPurchaseTime();
                                    if (purchaseTime > 0) {
                                        purchaseTime /= 1000L;
                                    }
                                    jsonObject.put("purchaseTime", purchaseTime);
                                    jsonObject.put("purchaseToken", record.getPurchaseToken());
                                    jsonObject.put("signedRequest", record.getSignature() +
                                            billSP +
                                            Base64.encodeToString(record.getOriginalJson().getBytes(), Base64.NO_WRAP));
                                    // paymentID is left as an empty string because the shown code
                                    // reads no order id from history records.
                                    jsonObject.put("paymentID", "");
                                    jsonObject.put("isConsumed", false);
                                    jsonObject.put("developerPayload", record.getDeveloperPayload());
                                    jsonArray.put(jsonObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        billingCallbackList(code, cbName, jsonArray);
                    }
                });
    }

    /**
     * The response code sent back is the billing result's, and the data echoes the token reported
     * by the consume listener.
     */
    public void consumePurchaseAsync(String purchaseToken, String cbName) {
        if (mBillingManager == null) {
            billingCallback(-1, cbName, null);
            return;
        }
        mBillingManager.handlePurchase(purchaseToken, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult iabResult, String purchaseToken) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("purchaseToken", purchaseToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                billingCallback(iabResult.getResponseCode(), cbName, jsonObject);
            }
        });
    }

    /**
     * Exposed to page script by the annotation. An empty text only shows a toast, and the
     * clipboard is left untouched.
     */
    @JavascriptInterface
    public void clipboardText(String text) {
        if (TextUtils.isEmpty(text)) {
            Util.toast(mActivity, "clipboardText text empty");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
            Util.toast(this.mActivity, text + " " + mActivity.getString(R.string.copy_success));
        } else {
            Util.toast(this.mActivity, mActivity.getString(R.string.copy_success));
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI is answered only by apps that handle that scheme. The
     * resolveActivity check prevents starting an intent that nothing can handle, showing a toast
     * instead.
     */
    @JavascriptInterface
    public void sendMailTo(String email, String title) {
        if (TextUtils.isEmpty(email)) {
            Util.toast(mActivity, "sendMailTo email empty");
            return;
        }
        // An empty title falls back to the package name followed by " Feedback!".
        if (TextUtils.isEmpty(title)) title = PACKAGE_NAME + " Feedback!";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        } else {
            Util.toast(this.mActivity, "Call Email Fail!");
        }
    }

    /**
     * Returns null while the activity is finishing. Otherwise returns the locale's country in
     * lower case, for example "US" becomes "us".
     */
    public String getCountryCode() {
        if (isFinishing()) return null;
        return Util.getLocale(mActivity).getCountry().toLowerCase();
    }

    public String getDeviceId() {
        return DEVICE_ID;
    }

    /**
     * Has no finishing check, unlike getCountryCode; the language is lower-cased, for example "EN"
     * becomes "en".
     */
    public String getLocale() {
        return Util.getLocale(mActivity).getLanguage().toLowerCase();
    }


    /**
     * A null activity counts as finishing, so every ad call answers ERROR_AD_NOT_INIT in that
     * state.
     */
    private boolean isFinishing() {
        return mActivity == null || mActivity.isFinishing();
    }

    public void onResume() {
        if (mAdMobManager != null) {
            mAdMobManager.onResume();
        }
        Util.log("onResume");
    }

    public void onPause() {
        if (mAdMobManager != null) {
            mAdMobManager.onPause();
        }
        Util.log("onPause");

    }

    public void onBackPressed() {
        if (mAdMobManager != null) {
            mAdMobManager.onBackPressed();
        }
        Util.log("onBackPressed");

    }

    public void onDestroy() {
        if (mAdMobManager != null) {
            mAdMobManager.onDestroy();
        }
        Util.log("onDestroy");
    }

    /**
     * Only the sign-in request code is handled. The parsed user and the listener and callback name
     * stored by startLogin are handed to handleUnionUser, which produces the script reply.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GooglePlayLoginManager.REQUEST_CODE) {
            if (mGooglePlayLoginManager != null) {
                UserData userData = mGooglePlayLoginManager.handleActivityResult(requestCode, resultCode, data);
                mGooglePlayLoginManager.handleUnionUser(mLoginCallbackInterface, userData, mGooglePlayLoginCbName);
            }
        }
    }

    @Override
    protected void finalize() {
        Util.log("SeldaLia finalize!");
    }
}
