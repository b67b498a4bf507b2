/*
 * Stand-in for Google Mobile Ads (AdMob), which the registries here do not serve; ad services are
 * not rebuilt. Only the members the library calls are here. An ad unit id of the form
 * ca-app-pub-<digits>/<digits> loads, answering on the main looper; any other fails with
 * ERROR_CODE_INVALID_REQUEST (1).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {

    private static RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();

    /** Starts the one adapter here, AdMob's own, and reports its status to the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final long start = SystemClock.uptimeMillis();
        StandIn.post(() -> {
            Map<String, AdapterStatus> statusMap = new HashMap<>();
            statusMap.put(MobileAds.class.getName(),
                    new AdapterStatus("Ready", (int) (SystemClock.uptimeMillis() - start)));
            if (listener != null) listener.onInitializationComplete(new InitializationStatus(statusMap));
        });
    }

    /** Kept for every later request, such as the test devices the test suite lists. */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        sRequestConfiguration = requestConfiguration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }
}
