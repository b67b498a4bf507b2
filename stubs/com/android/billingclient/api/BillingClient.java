/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The billing client. Every answer but the owned purchases arrives on the main looper. */
public class BillingClient {

    private final Store mStore;
    private final PurchasesUpdatedListener mListener;
    private boolean mReady = false;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mStore = Store.of(context);
        mListener = listener;
    }

    /**
     * Only a test calls this: it makes the store take payment for the context's application, so
     * that purchase flows go through. By default every flow ends as cancelled by the user.
     */
    public static void setPaid(Context context, boolean paid) {
        Store.of(context).paid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * Does nothing here, and build() runs regardless, whereas the real builder rejects build()
         * unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready at once and always answers OK, where the real client must bind to the Play service
        // and can fail or disconnect.
        mReady = true;
        Store.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResult.OK)));
    }

    public void endConnection() {
        mReady = false;
    }

    private BillingResult result(int code) {
        return new BillingResult(mReady ? code : BillingResult.SERVICE_DISCONNECTED);
    }

    // its outcome goes to the listener
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails product = params.product;
        List<Purchase> purchases = null;
        BillingResult outcome;
        // No purchase screen is shown: the outcome depends only on the store's paid flag, so it is
        // USER_CANCELED until setPaid(true).
        if (!mStore.paid) {
            outcome = result(BillingResult.USER_CANCELED);
        } else if (mStore.findOwned(product.getSku(), null) != null) {
            outcome = result(BillingResult.ITEM_ALREADY_OWNED);
        } else {
            outcome = result(BillingResult.OK);
            if (mReady) {
                try {
                    purchases = new ArrayList<>();
                    purchases.add(mStore.buy(product));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        final BillingResult finalOutcome = outcome;
        final List<Purchase> finalPurchases = purchases;
        Store.post(() -> mListener.onPurchasesUpdated(finalOutcome, finalPurchases));
        return result(BillingResult.OK);
    }

    // the known products among the ids, of the type asked for
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String id : params.ids) {
            if (mStore.isOfType(id, params.type)) details.add(mStore.products.get(id));
        }
        BillingResult outcome = result(BillingResult.OK);
        Store.post(() -> listener.onSkuDetailsResponse(outcome, outcome.getResponseCode() == BillingResult.OK ? details : null));
    }

    // owned purchases of a type
    public Purchase.PurchasesResult queryPurchases(String type) {
        // This ignores the connection state and its result carries no response code, unlike the
        // real client's result.
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : mStore.owned) {
            if (mStore.isOfType(purchase.getSku(), type)) purchases.add(purchase);
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : mStore.history) {
            if (mStore.isOfType(purchase.getSku(), type)) records.add(new PurchaseHistoryRecord(purchase));
        }
        BillingResult outcome = result(BillingResult.OK);
        Store.post(() -> listener.onPurchaseHistoryResponse(outcome, outcome.getResponseCode() == BillingResult.OK ? records : null));
    }

    // the purchase is no longer owned
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = mStore.findOwned(null, params.token);
        BillingResult outcome = result(purchase != null ? BillingResult.OK : BillingResult.ITEM_NOT_OWNED);
        if (outcome.getResponseCode() == BillingResult.OK) mStore.owned.remove(purchase);
        Store.post(() -> listener.onConsumeResponse(outcome, params.token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = mStore.findOwned(null, params.token);
        BillingResult outcome = result(purchase != null ? BillingResult.OK : BillingResult.ITEM_NOT_OWNED);
        if (outcome.getResponseCode() == BillingResult.OK) purchase.acknowledged = true;
        Store.post(() -> listener.onAcknowledgePurchaseResponse(outcome));
    }
}
