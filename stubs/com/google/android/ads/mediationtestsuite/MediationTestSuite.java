/*
 * Stand-in for Google's mediation test suite, which the registries here do not serve. launch
 * opens a plain dialog that lists the test devices of the current request configuration.
 */
package com.google.android.ads.mediationtestsuite;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class MediationTestSuite {

    /**
     * Never read; the real suite loads test ads with it.
     */
    private static AdRequest sAdRequest;

    public static void setAdRequest(AdRequest adRequest) {
        sAdRequest = adRequest;
    }

    public static void launch(Activity activity) {
        TextView text = new TextView(activity);
        text.setPadding(32, 32, 32, 32);
        text.setText("Mediation Test Suite\nTest devices: "
                + String.join(", ", MobileAds.getRequestConfiguration().getTestDeviceIds()));
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("Mediation Test Suite");
        dialog.setContentView(text);
        dialog.show();
    }
}
