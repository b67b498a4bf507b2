/*
 * Wraps a Play Billing client for one activity. The constructor builds the client through
 * runOnUiThread and starts connecting at once, reporting the setup outcome to
 * onBillingSetupFinished. Because the client is assigned inside that Runnable, it can still be
 * null just after construction when called off the UI thread, so callers should check isReady
 * before querying, buying, consuming or acknowledging. A purchase starts with
 * initiatePurchaseFlow, which stores the caller's callback. The client then reports the result to
 * onPurchasesUpdated, which forwards it to that stored callback.
 */
package com.seldalia.potatoplaycocossdk.Manager;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Receives the client's raw response code and purchase list, passed through unchanged.
     */
    interface PurchaseUpdatedCallback {
        void onResult(int billingResponse, List<Purchase> purchases);
    }

    private Activity mActivity;
    private BillingClient mBillingClient = null;
    private PurchaseUpdatedCallback mPurchaseUpdated;

    BillingManager(Activity activity) {
        mActivity = activity;
        initiateBillingClient();
    }

    /**
     * True only after the Runnable in initiateBillingClient has built the client and its
     * connection is up.
     */
    Boolean isReady() {
        return mBillingClient != null && mBillingClient.isReady();
    }

    private void initiateBillingClient() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registering this object as the listener routes every purchase update into
                // onPurchasesUpdated.
                mBillingClient = BillingClient
                        .newBuilder(mActivity)
                        .enablePendingPurchases()
                        .setListener(BillingManager.this)
                        .build();
                // Connecting right after the build makes the client usable without a separate
                // call; startConnection can also be called again later to reconnect.
                startConnection();
            }
        });
    }
    void startConnection() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                BillingManager.this.onBillingSetupFinished(billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped service connection goes through the same handler with -1, which keeps
                // it apart from the client's own response codes.
                BillingManager.this.onBillingSetupFinished(-1);
            }
        });
    }
    void onBillingSetupFinished(int responseCode) {
        throw new RuntimeException("Stub!");
    }

    void initiatePurchaseFlow(SkuDetails skuDetails, PurchaseUpdatedCallback callback) {
        // Only one callback is kept, so starting a second flow before the first one reports
        // replaces it, and the earlier caller never hears back.
        mPurchaseUpdated = callback;
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        mBillingClient.launchBillingFlow(mActivity, params);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Updates that arrive before any flow has registered a callback are dropped.
        if(mPurchaseUpdated == null) {
            return;
        }
        mPurchaseUpdated.onResult(billingResult.getResponseCode(), list);
    }


    void getSkuDetailsAsync(List<String> id, String type, SkuDetailsResponseListener callback) {
        // A null or empty id list skips the query, and the listener is never called, so callers
        // must not wait on it in that case.
        if(id == null || id.isEmpty()) {
            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(id).setType(type);
        mBillingClient.querySkuDetailsAsync(params.build(), callback);
    }

    List<Purchase> queryPurchases(String type) {
        // Synchronous read of the purchases the client already knows for this type.
        return mBillingClient.queryPurchases(type).getPurchasesList();
    }

    void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener callback) {
        mBillingClient.queryPurchaseHistoryAsync(type, callback);
    }

    void handlePurchase(String purchaseToken, ConsumeResponseListener listener) {
        // Consumption is keyed by purchase token alone, and the listener receives the result.
        ConsumeParams params = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        mBillingClient.consumeAsync(params, listener);
    }


    void acknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener listener) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mBillingClient.acknowledgePurchase(params, listener);
    }

    void destroy() {
        // The client is ended and cleared only while connected; otherwise the reference is left in
        // place.
        if(mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }
}
