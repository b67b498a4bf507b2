package com.seldalia.potatoplaycocossdk.Manager;

import android.app.Activity;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;

import java.util.List;

/**
 * Registered as the listener on the client built in initiateBillingClient, so purchase updates
 * arrive in onPurchasesUpdated.
 */
public class BillingManager implements m {
    interface PurchaseUpdatedCallback {
        void onResult(int billingResponse, List<j> purchases);
    }

    private Activity mActivity;
    private c mBillingClient = null;
    private PurchaseUpdatedCallback mPurchaseUpdated;

    BillingManager(Activity activity) {
        mActivity = activity;
        initiateBillingClient();
    }

    Boolean isReady() {
        return mBillingClient != null && mBillingClient.a();
    }

    /**
     * The client is built later on the UI thread, so mBillingClient stays null until that runnable
     * runs. Only isReady and destroy check for null; the other methods assume the client exists.
     */
    private void initiateBillingClient() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBillingClient = c
                        .a(mActivity)
                        .a()
                        .a(BillingManager.this)
                        .b();
                startConnection();
            }
        });
    }
    void startConnection() {
        mBillingClient.a(new e() {
            @Override
            public void a(g billingResult) {
                onBillingSetupFinished(billingResult.a());
            }

            @Override
            public void a() {
                // service disconnected
                onBillingSetupFinished(-1);
            }
        });
    }
    void onBillingSetupFinished(int responseCode) {
        throw new RuntimeException("Stub!");
    }

    void initiatePurchaseFlow(n skuDetails, PurchaseUpdatedCallback callback) {
        // Only one callback is kept. A new purchase flow replaces the earlier one, so later
        // updates reach only the latest caller.
        mPurchaseUpdated = callback;
        f params = f.l()
                .a(skuDetails)
                .a();
        mBillingClient.a(mActivity, params);
    }

    @Override
    public void onPurchasesUpdated(g billingResult, List<j> list) {
        // Updates that arrive before any purchase flow has started are dropped.
        if(mPurchaseUpdated == null) {
            return;
        }
        mPurchaseUpdated.onResult(billingResult.a(), list);
    }


    void getSkuDetailsAsync(List<String> id, String type, p callback) {
        // A null or empty id list returns without calling callback, so the caller never gets a
        // reply.
        if(id == null || id.isEmpty()) {
            return;
        }
        o.a_2 params = o.d();
        params.a(id).a(type);
        mBillingClient.a(params.a(), callback);
    }

    List<j> queryPurchases(String type) {
        return mBillingClient.a(type).a();
    }

    void queryPurchaseHistoryAsync(String type, l callback) {
        mBillingClient.a(type, callback);
    }

    void handlePurchase(String purchaseToken, i listener) {
        h params = h
                .c()
                .a(purchaseToken)
                .a();
        mBillingClient.a(params, listener);
    }


    void acknowledgePurchase(j purchase, b_2 listener) {
        com.android.billingclient.api.a_2 params = com.android.billingclient.api.a_2
                .c()
                .a(purchase.d())
                .a();
        mBillingClient.a(params, listener);
    }

    void destroy() {
        // The client is released only when the same check as isReady passes. Otherwise the field
        // is left as it is.
        if(mBillingClient != null && mBillingClient.a()) {
            mBillingClient.b();
            mBillingClient = null;
        }
    }
}
