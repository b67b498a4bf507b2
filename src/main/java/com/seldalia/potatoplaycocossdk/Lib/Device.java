/*
 * Builds a device identifier from the first source that yields a non-empty value. It tries the
 * telephony device id first, then ANDROID_ID joined with a hardware serial or a random suffix,
 * then a random id. The random values are written to one private SharedPreferences file, so later
 * calls on the same install return the same string.
 */
package com.seldalia.potatoplaycocossdk.Lib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.Random;

public class Device {

    private static String SHARE_KEY = "PP_SHARE_SETTING";

    public static String getDeviceId(Activity activity) {
        // READ_PHONE_STATE gates both the telephony id and, on Android O and later,
        // Build.getSerial.
        boolean hasPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        String deviceId = "";
        // The telephony id is read only below Android Q, and only with the permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasPermission) {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) deviceId = tm.getDeviceId();
        }
        if(TextUtils.isEmpty(deviceId)) {
            String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            String serialStr = "";
            try {
                // Below O the Build.SERIAL field is read directly. On O and later getSerial is
                // called only with the permission. Any exception leaves serialStr empty.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    serialStr = Build.SERIAL;
                } else if (hasPermission) {
                    serialStr = Build.getSerial();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When ANDROID_ID is empty the serial alone is never used, so control falls through to
            // the stored random id.
            if (!TextUtils.isEmpty(androidId)) {
                if (TextUtils.isEmpty(serialStr)) {
                    // A missing serial is replaced by a persisted 12-character random string, so
                    // the result is ANDROID_ID followed by those 12 characters.
                    serialStr = _getRandomSerial(activity, 12);
                }
                deviceId = androidId + serialStr;
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = _getRandomDeviceId(activity);
        }
        return deviceId;
    }

    /**
     * Made once and then reused: "play68_rd_" (10 characters) plus 22 random characters gives a
     * 32-character id, stored under RANDOM_DEVICE_ID.
     */
    private static String _getRandomDeviceId(Activity activity) {
        SharedPreferences setting = activity.getSharedPreferences(SHARE_KEY, Context.MODE_PRIVATE);
        String randomId = setting.getString("RANDOM_DEVICE_ID", "");
        if (TextUtils.isEmpty(randomId)) {
            randomId = "play68_rd_" + getRandomString(22);
            setting.edit().putString("RANDOM_DEVICE_ID", randomId).apply();
        }
        return randomId;
    }

    private static String _getRandomSerial(Activity activity, int length) {
        // The key includes the length, so each requested length keeps its own stored value.
        String keyName = "PP_RANDOM_SERIAL_" + length;
        SharedPreferences setting = activity.getSharedPreferences(SHARE_KEY, Context.MODE_PRIVATE);
        String randomStr = setting.getString(keyName, "");
        if (!TextUtils.isEmpty(randomStr)) return randomStr;
        randomStr = getRandomString(length);
        setting.edit().putString(keyName, randomStr).apply();
        return randomStr;
    }

    /**
     * Each character is picked by nextInt(36), an index from 0 to 35 into the 36 lowercase letters
     * and digits.
     */
    private static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyz0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
