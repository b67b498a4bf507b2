/*
 * Stand-in for Google Play Billing under the obfuscated names the library calls (no package has
 * them); the billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The billing client. Every answer but the owned purchases arrives on the main looper. */
public class c {

    private final Store mStore;
    private final m mListener;
    private boolean mReady = false;

    private c(Context context, m listener) {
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

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private m mListener;

        private Builder(Context context) {
            mContext = context;
        }

        // pending purchases enabled
        public Builder a() {
            return this;
        }

        public Builder a(m listener) {
            mListener = listener;
            return this;
        }

        public c b() {
            return new c(mContext, mListener);
        }
    }

    /** The owned purchases of one type. */
    public static class Purchases {
        private final List<j> mPurchases;

        private Purchases(List<j> purchases) {
            mPurchases = purchases;
        }

        public List<j> a() {
            return mPurchases;
        }
    }

    // is ready
    public boolean a() {
        return mReady;
    }

    // start connection
    public void a(e listener) {
        mReady = true;
        Store.post(() -> listener.a(new g(g.OK)));
    }

    // end connection
    public void b() {
        mReady = false;
    }

    private g result(int code) {
        return new g(mReady ? code : g.SERVICE_DISCONNECTED);
    }

    // launch the purchase flow; its outcome goes to the listener
    public g a(Activity activity, f params) {
        n product = params.product;
        List<j> purchases = null;
        g outcome;
        if (!mStore.paid) {
            outcome = result(g.USER_CANCELED);
        } else if (mStore.findOwned(product.a(), null) != null) {
            outcome = result(g.ITEM_ALREADY_OWNED);
        } else {
            outcome = result(g.OK);
            if (mReady) {
                try {
                    purchases = new ArrayList<>();
                    purchases.add(mStore.buy(product));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        final g finalOutcome = outcome;
        final List<j> finalPurchases = purchases;
        Store.post(() -> mListener.onPurchasesUpdated(finalOutcome, finalPurchases));
        return result(g.OK);
    }

    // query product details: the known products among the ids, of the type asked for
    public void a(o params, p listener) {
        List<n> details = new ArrayList<>();
        for (String id : params.ids) {
            if (mStore.isOfType(id, params.type)) details.add(mStore.products.get(id));
        }
        g outcome = result(g.OK);
        Store.post(() -> listener.a(outcome, outcome.a() == g.OK ? details : null));
    }

    // owned purchases of a type
    public Purchases a(String type) {
        List<j> purchases = new ArrayList<>();
        for (j purchase : mStore.owned) {
            if (mStore.isOfType(purchase.b(), type)) purchases.add(purchase);
        }
        return new Purchases(purchases);
    }

    // purchase history of a type
    public void a(String type, l listener) {
        List<k> records = new ArrayList<>();
        for (j purchase : mStore.history) {
            if (mStore.isOfType(purchase.b(), type)) records.add(new k(purchase));
        }
        g outcome = result(g.OK);
        Store.post(() -> listener.a(outcome, outcome.a() == g.OK ? records : null));
    }

    // consume: the purchase is no longer owned
    public void a(h params, i listener) {
        j purchase = mStore.findOwned(null, params.token);
        g outcome = result(purchase != null ? g.OK : g.ITEM_NOT_OWNED);
        if (outcome.a() == g.OK) mStore.owned.remove(purchase);
        Store.post(() -> listener.a(outcome, params.token));
    }

    // acknowledge
    public void a(a_2 params, b_2 listener) {
        j purchase = mStore.findOwned(null, params.token);
        g outcome = result(purchase != null ? g.OK : g.ITEM_NOT_OWNED);
        if (outcome.a() == g.OK) purchase.acknowledged = true;
        Store.post(() -> listener.a(outcome));
    }
}
