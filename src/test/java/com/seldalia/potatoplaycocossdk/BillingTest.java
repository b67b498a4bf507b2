/*
 * Runs CocosManager's billing calls after onReady, with the test setting BillingClient's paid
 * flag, and reads the answers the script got. Unpaid purchases answer 1, unknown products -3, a
 * repeat buy of an owned product 7 and a repeat consume 8. A paid purchase is checked in its
 * answer, in the GameAnalytics and AppsFlyer events and in the owned list. Consuming then removes
 * it from the owned list but not from the history.
 */
package com.seldalia.potatoplaycocossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Billing from the script's calls, against the store stand-in. */
public class BillingTest extends SdkHarness {

    /**
     * onReady has to come first; the catalog test shows a call before it answers -1.
     */
    private JSONObject ready() throws Exception {
        CocosManager.onReady("ready");
        idle(1);
        return answer("ready");
    }

    /**
     * One second lets the purchase answer, and answer fails unless exactly one came for cbName.
     */
    private JSONObject buy(String productId, String cbName) throws Exception {
        CocosManager.purchaseAsync(productId, cbName);
        idle(1);
        return answer(cbName);
    }

    @Test
    public void onReady() throws Exception {
        // A ready connection answers code 0 with no data field.
        assertEquals("{\"code\":0}", ready().toString());
    }

    @Test
    public void catalog() throws Exception {
        CocosManager.getCatalogAsync("coins_100", "early");
        // Before onReady the catalog answers -1 with no time passing.
        assertEquals(-1, answer("early").getInt("code"));

        ready();
        // Ids are comma-separated; unknown is left out, so one product comes back instead of an
        // error.
        CocosManager.getCatalogAsync("coins_100,unknown", "catalog");
        idle(1);
        JSONObject answer = answer("catalog");
        assertEquals(0, answer.getInt("code"));
        JSONArray products = answer.getJSONArray("data");
        assertEquals(1, products.length());
        JSONObject product = products.getJSONObject(0);
        assertEquals("coins_100", product.getString("productID"));
        assertEquals("100 Coins", product.getString("title"));
        assertEquals("A small bag of coins.", product.getString("description"));
        assertEquals("https://localhost/icons/coins_100.png", product.getString("imageURI"));
        assertEquals("$0.99", product.getString("price"));
        assertEquals("USD", product.getString("priceCurrencyCode"));
    }

    @Test
    public void purchaseUnpaidOrUnknown() throws Exception {
        ready();
        JSONObject unpaid = buy("coins_100", "unpaid");
        assertEquals(1, unpaid.getInt("code"));
        // An unpaid purchase still answers with an empty data array.
        assertEquals(0, unpaid.getJSONArray("data").length());
        assertEquals(-3, buy("gems", "unknown").getInt("code"));

        CocosManager.getPurchasesAsync("owned");
        // Neither failed purchase ends up owned.
        assertEquals("{\"code\":0,\"data\":[]}", answer("owned").toString());
    }

    @Test
    public void paidPurchaseIsOwnedAndReported() throws Exception {
        ready();
        BillingClient.setPaid(activity, true);
        JSONObject answer = buy("coins_500", "buy");
        assertEquals(0, answer.getInt("code"));
        JSONObject purchase = answer.getJSONArray("data").getJSONObject(0);
        assertEquals("coins_500", purchase.getString("productID"));
        // signedRequest is the signature, then --GP--, then the Base64 of the purchase JSON;
        // decoding the second part gives JSON holding the same token.
        String[] signed = purchase.getString("signedRequest").split("--GP--");
        String originalJson = new String(Base64.decode(signed[1], Base64.DEFAULT));
        assertEquals(purchase.getString("purchaseToken"), new JSONObject(originalJson).getString("purchaseToken"));

        // Both come from one price: GameAnalytics gets 399 cents, and AppsFlyer gets 399 / 100.0
        // as the text 3.99, both with the signature and the purchase JSON.
        assertTrue(logs("GameAnalytics").contains(
                "addBusinessEvent USD 399 500 Coins coins_500 cart " + originalJson + " google_play " + signed[0]));
        assertTrue(logs("AppsFlyerLib").contains(
                "validateAndLogInAppPurchase play-public-key " + signed[0] + " " + originalJson + " 3.99 USD null"));

        CocosManager.getPurchasesAsync("owned");
        assertEquals(purchase.getString("purchaseToken"),
                answer("owned").getJSONArray("data").getJSONObject(0).getString("purchaseToken"));
        // Buying an owned product again answers 7.
        assertEquals(7, buy("coins_500", "again").getInt("code"));
    }

    @Test
    public void historyAndConsume() throws Exception {
        ready();
        BillingClient.setPaid(activity, true);
        String token = buy("no_ads", "buy").getJSONArray("data").getJSONObject(0).getString("purchaseToken");

        CocosManager.consumePurchaseAsync(token, "consume");
        idle(1);
        // Consume answers with just the token it consumed.
        assertEquals("{\"code\":0,\"data\":{\"purchaseToken\":\"" + token + "\"}}", answer("consume").toString());
        CocosManager.getPurchasesAsync("owned");
        assertEquals(0, answer("owned").getJSONArray("data").length());
        CocosManager.consumePurchaseAsync(token, "again");
        idle(1);
        // Consuming the same token a second time answers 8.
        assertEquals(8, answer("again").getInt("code"));

        // consumed purchases stay in the history
        manager().getPurchasesHistoryAsync("history");
        idle(1);
        JSONArray history = answer("history").getJSONArray("data");
        assertEquals(1, history.length());
        assertEquals(token, history.getJSONObject(0).getString("purchaseToken"));
        assertTrue(history.getJSONObject(0).getString("signedRequest").contains("--GP--"));
    }
}
