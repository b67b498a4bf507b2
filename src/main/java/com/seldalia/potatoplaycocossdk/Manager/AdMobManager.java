/*
 * Wraps Google Mobile Ads interstitial, rewarded and banner ads, each keyed by a caller-chosen
 * name, cbName. Each load method checks its arguments and a per-type cap from AdMaxNum, creates
 * the ad and attaches a callback object that receives this manager, the name and the ad. The show,
 * hide and close methods look the ad up in the maps filled through the put/remove methods. Results
 * and failures go to the empty on* hook methods, so nothing is reported unless they are
 * overridden. For V4 rewarded ads, a self-rescheduling loader keeps a pool under random keys, and
 * a show call moves one pooled ad under the caller's name.
 */
package com.seldalia.potatoplaycocossdk.Manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.seldalia.potatoplaycocossdk.Admob.AdMaxNum;
import com.seldalia.potatoplaycocossdk.Admob.IBannerAdCallback;
import com.seldalia.potatoplaycocossdk.Admob.IInterstitialAdCallback;
import com.seldalia.potatoplaycocossdk.Admob.IRewardVideoAdLoadCallback;
import com.seldalia.potatoplaycocossdk.Admob.IRewardedVideoAdCallback;
import com.seldalia.potatoplaycocossdk.Lib.Util;
import com.seldalia.potatoplaycocossdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 Admob Manager
 */

public class AdMobManager {

    /**
     * Negative codes passed as errorCode to onError.
     */
    public static int ERROR_AD_NOT_FINISH = -1;  // 廣告沒有叫完

    static int ERROR_AD_NOT_INIT = -2;      // 廣告沒初始化

    static int ERROR_AD_ID_EMPTY = -4;      // placementId 為空

    static int ERROR_AD_NOT_EXISTS = -5;    // 廣告不存在

    static int ERROR_AD_NOT_LOAD = -6;      // 廣告沒有被 loaded 沒辦法顯示

    static int ERROR_AD_NOT_SHOW = -7;      // 廣告沒有顯示無法關閉

    static int ERROR_LOADING = -8;      // 廣告正在載入中

    public static int ERROR_AD_CB_NAME_EMPTY = -9;
    public static int ERROR_AD_SERVER = -10;

    public static int ERROR_LIMIT = -99;   // 表達超過叫廣告的上限

    private Activity mActivity;
    /**
     * Shared request used by the interstitial and banner loads; rewarded loads build a fresh
     * request each time.
     */
    private AdRequest mAdRequestBuild;
    private String testDeviceId;        // 測試裝置的 deviceId

    // 狀態判斷
    static String DISPLAYED = "displayed";
    static String HIDDEN = "hidden";
    static String CLICKED = "clicked";
    static String LOADED = "loaded";
    static String OPENED = "opened";
    static String CLOSED = "closed";
    static String ERROR = "error";

    // key 是 cbName
    private Map<String, InterstitialAd> mInterstitialAdMap = new HashMap<>();
    /**
     * Also serves as the V4 pool: autoLoadRewardedVideoAd's ads and named V3 ads are counted
     * together.
     */
    private Map<String, RewardedAd> mRewardedAdMap = new HashMap<>();
    private Map<String, AdView> mAdViewMap = new HashMap<>();

    /**
     * Per-type caps that the load methods compare against the current map sizes.
     */
    private AdMaxNum mAdMaxNum;

    public AdMobManager(Activity activity, AdMaxNum adMaxNum, String appId, String testDeviceId) {
        mActivity = activity;
        this.testDeviceId = testDeviceId;
        mAdMaxNum = adMaxNum;
        // 初始化 admob
        loadBuild();
    }

    // 設定測試裝置
    private void putTestDeviceId(String deviceId) {
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(deviceId);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // This configuration is process-wide and replaces any earlier test-device list with this
        // single id.
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Launches the mediation test suite on the UI thread, making the given id the only test
     * device.
     */
    public void forceLoadTestSuite(final String deviceId) {
        // 測試不需要理會 init 有沒有執行

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                putTestDeviceId(deviceId);
                AdRequest adRequest =
                        new AdRequest.Builder()
                                .build();
                MediationTestSuite.setAdRequest(adRequest);
                MediationTestSuite.launch(mActivity);
            }
        });
    }

    private void loadBuild() {
        // Initialization runs asynchronously. Its callback only logs each adapter's description
        // and latency, so loads can start before it completes.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    if (status != null) {
                        Util.log("Admob: "+ String.format(
                                Locale.ENGLISH,
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                }
            }
        });

        // The builder gets no options. Test-device status comes from the global
        // RequestConfiguration set just below, not from this request.
        AdRequest.Builder builder = new AdRequest.Builder();
        if (! TextUtils.isEmpty(this.testDeviceId)) {
            putTestDeviceId(testDeviceId);
        }
        mAdRequestBuild = builder.build();
    }

    public void loadInterstitialAdV3(final String cbName, final String placementId) {
        if (TextUtils.isEmpty(cbName)) { Util.error("loadInterstitialAdV3 cbName empty"); return; }
        if (TextUtils.isEmpty(placementId)) {
            Util.error("loadInterstitialAdV3 require placementId");
            onError(cbName, ERROR_AD_ID_EMPTY);
            return;
        }
        // The cap counts only ads already in the map, and a load is refused only once the size
        // exceeds the cap. With a cap of 2 and 2 stored, a third load still goes ahead.
        if (mInterstitialAdMap.size() > mAdMaxNum.getInterstitialAdMaxNum()){
            onError(cbName, ERROR_LIMIT);
            return;
        }

        InterstitialAd interstitialAd = new InterstitialAd(mActivity);

        interstitialAd.setAdUnitId(placementId);
        interstitialAd.loadAd(mAdRequestBuild);

        // The callback is given the manager, the name and the ad, so it can report events for this
        // cbName.
        IInterstitialAdCallback iInterstitialAdCallback = new IInterstitialAdCallback(this, cbName, interstitialAd);
        interstitialAd.setAdListener(iInterstitialAdCallback);

    }

    public void showInterstitialAdV3(final String cbName) {
        if (TextUtils.isEmpty(cbName)) { Util.error("showInterstitialAdV3 cbName empty"); return; }

        InterstitialAd interstitialAd = mInterstitialAdMap.get(cbName);

        if (interstitialAd == null) {
            onError(cbName, ERROR_AD_NOT_EXISTS);
            return ;
        }

        if (!interstitialAd.isLoaded()) {
            onError(cbName, ERROR_AD_NOT_LOAD);
            return ;
        }
        interstitialAd.show();
        // The entry is removed as soon as show is called, so the same cbName must be loaded again
        // before it can show again, and its slot under the cap frees up.
        removeInterstitialAdMap(cbName);
    }

    public void loadRewardedVideoAdV3(final String cbName, final String placementId) {
        if (TextUtils.isEmpty(cbName)) {
            Util.error("loadRewardedVideoAdbV3 cbName empty");
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            Util.error("loadRewardedVideoAdbV3 require placementId");
            onError(cbName, ERROR_AD_ID_EMPTY);
            return;
        }
        if (mRewardedAdMap.size() > mAdMaxNum.getRewardedAdMaxNum()) {
            onError(cbName, ERROR_LIMIT);
            return;
        }
        createAndLoadRewardAd(cbName, placementId);
    }

    private void createAndLoadRewardAd (String cbName, String placementId) {
        // This RewardedAd constructor takes the ad unit id directly, and each load gets a new
        // AdRequest instead of mAdRequestBuild.
        RewardedAd rewardedAd = new RewardedAd(mActivity, placementId);

        RewardedAdLoadCallback rewardedAdLoadCallback = new IRewardVideoAdLoadCallback(this, cbName, rewardedAd);
        rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
    }

    public void showRewardedVideoAdV3(final String cbName) {
        if (TextUtils.isEmpty(cbName)) {
            Util.error("showRewardedVideoAdV3 cbName empty");
            return;
        }

        RewardedAd rewardedAd = mRewardedAdMap.get(cbName);

        if (rewardedAd == null) {
            Util.error("showRewardedVideoAdV3 rewardedAd null");
            onError(cbName, ERROR_AD_NOT_EXISTS);
            return;
        }

        if (!rewardedAd.isLoaded()) {
            Util.error("showRewardedVideoAdV3 rewardedAd not loaded");
            onError(cbName, ERROR_AD_NOT_LOAD);
            // A rewarded ad that is not loaded is dropped from the map. An interstitial in the
            // same state stays.
            removeRewardedAdMap(cbName);
            return ;
        }

        // Show events for this ad go to the IRewardedVideoAdCallback; the entry is removed right
        // after.
        rewardedAd.show(mActivity, new IRewardedVideoAdCallback(this, cbName, rewardedAd));

        removeRewardedAdMap(cbName);
    }

    public void loadBannerAdV3(final String cbName, final String placementId) {
        if (TextUtils.isEmpty(cbName)) {
            Util.error("showBannerAdV3 cbName empty");
            return;
        }

        if (TextUtils.isEmpty(placementId)) {
            Util.error("showBannerAdV3 require placementId");
            onError(cbName, ERROR_AD_ID_EMPTY);
            return;
        }

        if (mAdViewMap.size() > mAdMaxNum.getAdViewMaxNum()) {
            onError(cbName, ERROR_LIMIT);
            return;
        }

        AdView adView = new AdView(mActivity);

        // SMART_BANNER sizes the banner to the screen width. The view stays detached until
        // showBannerAdV3 adds it.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(placementId);

        AdListener adListener = new IBannerAdCallback(this, cbName, adView);
        adView.setAdListener(adListener);

        adView.loadAd(mAdRequestBuild);
    }

    // 依 posConfig 設定顯示位置
    public void showBannerAdV3(final String cbName, final String posConfig) {
        AdView adView = mAdViewMap.get(cbName);

        if (adView == null) {
            onError(cbName, ERROR_AD_NOT_EXISTS);
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // posConfig must be non-null. It is split with a regex taken from a string
                // resource. Part 0 is not read here, part 1 selects the position and part 2 gives
                // a vertical margin in pixels.
                String[] pcs = posConfig.split(mActivity.getString(R.string.string_split_char));

        // Bottom is the default. Only an exact match of part 1 with POSITION_TOP or
        // POSITION_CENTER changes it.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER; // 預設是置底

        if (pcs.length > 1 ) {

            if(pcs[1].equals(IBannerAdCallback.POSITION_TOP)) {
                params.gravity = Gravity.TOP | Gravity.CENTER;
            } else if(pcs[1].equals(IBannerAdCallback.POSITION_CENTER)) {
                params.gravity = Gravity.CENTER;
            }
        }

        // 有設置邊界的情況
        if (pcs.length > 2) {
            int marginY = 0;

            try {
                // A positive value such as 20 becomes topMargin 20, and a negative one such as -30
                // becomes bottomMargin 30. A value that fails to parse leaves the margin at 0, so
                // none is set.
                marginY = Integer.parseInt(pcs[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (marginY > 0) {
                params.topMargin = marginY;
            } else if (marginY < 0) {
                params.bottomMargin = -marginY;
            }
        }

        // A view that already has a parent cannot be added again, so a banner shown earlier is
        // detached first and then re-added with the new layout.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

                // addContentView is called directly, not posted, so this method must be called on
                // the UI thread.
                mActivity.addContentView(adView, params);

        // A successful show is reported through onLoaded, not onDisplayed.
        onLoaded(cbName);
    }

    /**
     * Hiding only detaches the view; the ad stays in the map, so showBannerAdV3 can attach it
     * again.
     */
    public void hideBannerAdV3(final String cbName) {
        AdView adView = mAdViewMap.get(cbName);

        if (adView == null) {
            onError(cbName, ERROR_AD_NOT_EXISTS);
            return;
        }
        // 移除
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            onClosed(cbName);
        } else {
            // Reported when the banner is in the map but not attached to any parent.
            onError(cbName, ERROR_AD_NOT_SHOW);
        }
    }

    public void closeBannerAdV3(final String cbName) {
        AdView adView = mAdViewMap.get(cbName);

        if (adView == null) {
            onError(cbName, ERROR_AD_NOT_EXISTS);
            return;
        }

        // After this, show, hide and close for this name report ERROR_AD_NOT_EXISTS until it is
        // loaded again.
        removeAdViewMap(cbName);

        // 移除
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        adView.removeAllViews();
        adView.destroy();
        onClosed(cbName);
    }

    /***************** 判斷是否超過 Max Num 是使用 interstitialAdMap.size() 來判斷
     ***********************************************************************************************/

    // 傳入 InterstitialAd
    public void putInterstitialAdMap(String cbName, InterstitialAd interstitialAd) {
        // Empty names and null ads are ignored; an existing entry with the same name is replaced.
        if (TextUtils.isEmpty(cbName) || interstitialAd == null) return;
        mInterstitialAdMap.put(cbName, interstitialAd);
    }
    //移除 InterstitialAd
    public void removeInterstitialAdMap(String cbName) {
        if (TextUtils.isEmpty(cbName)) return;
        mInterstitialAdMap.remove(cbName);
    }

    /***********************************************************************************************/

    // 傳入 RewardedAd
    public void putRewardedAdMap(String cbName, RewardedAd rewardedAd) {
        if (TextUtils.isEmpty(cbName) || rewardedAd == null) return;
        mRewardedAdMap.put(cbName, rewardedAd);
    }

    public void removeRewardedAdMap(String cbName) {
        if (TextUtils.isEmpty(cbName)) return;
        mRewardedAdMap.remove(cbName);
    }

    /***********************************************************************************************/

    // 傳入 AdView
    public void putAdViewMap(String cbName, AdView adView) {
        if (TextUtils.isEmpty(cbName) || adView == null) return;
        mAdViewMap.put(cbName, adView);
    }

    public void removeAdViewMap(String cbName) {
        if (TextUtils.isEmpty(cbName)) return;
        mAdViewMap.remove(cbName);
    }

    /***********************************************************************************************/
    public void autoLoadRewardedVideoAd(final String cbName) {
        // The cbName argument is passed as the ad unit id, and each new pooled ad is keyed by a
        // random 32-character string from Util.randString.
        int currentNum = mRewardedAdMap.size();
        Util.log("autoLoadRewardedVideoAd size: " + currentNum);
        // 1. 判斷目前的數量是否小於最大值(會回到 cb)
        if (currentNum < mAdMaxNum.getRewardedAdMaxNum()) {
            createAndLoadRewardAd(Util.randString(32), cbName);
        }

        // The wait in seconds is 5(n+1) plus a random 0..5(n+1), where n is the pool size: n=0
        // gives 5–10 s and n=2 gives 15–30 s, so fuller pools are topped up more slowly.
        int randomSec = 5 * (currentNum+1) + new Random().nextInt((5 * (currentNum+1))+1);
        final int delay = randomSec * 1000;
        Util.log("autoLoadRewardedVideoAd delay: "+delay);
        // Every run schedules the next one on the calling thread's Looper, so the loop never
        // stops, and calling this twice starts two loops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                autoLoadRewardedVideoAd(cbName);
            }
        }, delay);
    }

    public void loadRewardedVideoAdV4(final String cbName) {
        // V4 reports loaded if any pooled ad exists, now or after a 5 s wait; otherwise it reports
        // ERROR_LOADING.
        if (mRewardedAdMap.size() > 0) {
            onLoaded(cbName);
            return;
        }
        // 開始計時，等5秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAdMap.size() > 0) {
                    onLoaded(cbName);
                    return;
                }
                onError(cbName, ERROR_LOADING);
            }
        }, 5000);
    }

    /**
     * Counts every rewarded ad in the map, including ones loaded under a name through V3.
     */
    public int getRewardedVideoAdNum() {
        return mRewardedAdMap.size();
    }

    public void showRewardedVideoAdV4(final String cbName) {
        if (TextUtils.isEmpty(cbName)) {
            Util.error("showRewardedVideoAdV4 cbName empty");
            return;
        }
        if (mRewardedAdMap.size() == 0) {
            Util.error("showRewardedVideoAdV4 rewardedAd is loading");
            onError(cbName, ERROR_LOADING);
            return;
        }
        // The keys are copied to an array so one can be picked at random with nextInt.
        String[] keys = mRewardedAdMap.keySet().toArray(new String[mRewardedAdMap.size()]);

        String key = keys[new Random().nextInt(keys.length)];
        // The chosen ad is moved under the caller's name. If cbName already held a different ad,
        // that ad is overwritten and leaves the map.
        mRewardedAdMap.put(cbName, mRewardedAdMap.remove(key));

        // V3 then shows the ad and removes it, or drops it and reports ERROR_AD_NOT_LOAD if it has
        // not finished loading.
        showRewardedVideoAdV3(cbName);
    }

    // ------------------------
    public void onLoaded(String cbName) {};

    public void onOpened(String cbName) {};

    public void onOpened(String cbName, String purchaseUrl, String destination) {};

    public void onDisplayed(String cbName) {};

    public void onClicked(String cbName) {};

    public void onClosed(String cbName) {};

    /**
     * Receives one of the negative ERROR_ codes declared at the top of the class.
     */
    public void onError(String cbName, int errorCode) {};

    // --------------- //

    // Activity 的覆寫方法
    public void onPause() {
        // The pause and resume calls are passed on to ironSource.
        IronSource.onPause(mActivity);
    }

    public void onResume() {
        IronSource.onResume(mActivity);
    }

    /**
     * Does nothing, so banners still in mAdViewMap are not destroyed here; only closeBannerAdV3
     * destroys a banner.
     */
    public void onDestroy() {};

    public void onBackPressed() {};

}
