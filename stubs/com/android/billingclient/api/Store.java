/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing is not served here); the
 * billing service is not rebuilt. Only the members the library calls are here.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The stand-in's own store, one for each application: the products it sells (products.json beside
 * this class), what is owned and every purchase made. It answers unpaid unless a test has called
 * BillingClient.setPaid.
 */
final class Store {

    private static final Map<Context, Store> STORES = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Map<String, SkuDetails> products = new LinkedHashMap<>();
    final List<Purchase> owned = new ArrayList<>();
    final List<Purchase> history = new ArrayList<>();
    boolean paid = false;
    private final String mPackageName;

    static synchronized Store of(Context context) {
        Context application = context.getApplicationContext();
        Store store = STORES.get(application);
        if (store == null) {
            store = new Store(application.getPackageName());
            STORES.put(application, store);
        }
        return store;
    }

    static void post(Runnable task) {
        MAIN.post(task);
    }

    private Store(String packageName) {
        mPackageName = packageName;
        try (InputStream in = Store.class.getResourceAsStream("products.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            JSONArray list = new JSONArray(bytes.toString(StandardCharsets.UTF_8));
            for (int index = 0; index < list.length(); index++) {
                JSONObject product = list.getJSONObject(index);
                products.put(product.getString("id"), new SkuDetails(product.getString("id"), product.getString("type"),
                        product.getString("price"), product.getLong("micros"), product.getString("currency"),
                        product.getString("title"), product.getString("description"), product.getString("icon")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("products.json", e);
        }
    }

    boolean isOfType(String productId, String type) {
        SkuDetails product = products.get(productId);
        return product != null && product.getType().equals(type);
    }

    Purchase findOwned(String productId, String token) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(productId) || purchase.getPurchaseToken().equals(token)) return purchase;
        }
        return null;
    }

    /** Records a new purchase of the product as owned and in the history. */
    Purchase buy(SkuDetails product) throws Exception {
        Random random = new Random();
        String orderId = String.format("GPA.%04d-%04d-%04d-%05d", random.nextInt(10000),
                random.nextInt(10000), random.nextInt(10000), random.nextInt(100000));
        long time = System.currentTimeMillis();
        String token = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        json.put("packageName", mPackageName);
        json.put("productId", product.getSku());
        json.put("purchaseTime", time);
        json.put("purchaseState", 0);
        json.put("purchaseToken", token);
        json.put("developerPayload", "");
        String originalJson = json.toString();
        // The signature is a Base64 SHA-256 digest of the JSON, not an RSA signature made with
        // Google's key, so checking it against the app's public key fails, unlike a real Play
        // purchase.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
        Purchase purchase = new Purchase(orderId, product.getSku(), time, token, "", originalJson, Base64.getEncoder().encodeToString(digest));
        owned.add(purchase);
        history.add(purchase);
        return purchase;
    }
}
