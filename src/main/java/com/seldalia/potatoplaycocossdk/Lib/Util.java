/*
 * Static helpers for logging, toasts, URL encoding, percent-escaping quotes and backslashes, the
 * debuggable flag, MD5 hex digests, random strings, the current locale, and quitting the process
 * after an activity finishes.
 */
package com.seldalia.potatoplaycocossdk.Lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

public class Util {

    private static String TAG = "POTATO_PLAY";
    /**
     * Gates only log(); error() writes whether or not this is set.
     */
    public static boolean ENABLE_LOG = false;

    public static void log(String s) {
        if(!ENABLE_LOG) return;
        if(s == null) s = "null";
        // Both helpers log at error level; the tags differ only by the suffix, POTATO_PLAY_LOG or
        // POTATO_PLAY_ERROR.
        Log.e(TAG+"_LOG", s);
    }

    public static void log(int i) {
        log(String.valueOf(i));
    }

    public static void error(String s) {
        if(s == null) s = "null";
        Log.e(TAG+"_ERROR", s);
    }

    public static void toast(final Context context, final String s) {
        // The toast is posted through runOnUiThread, so any context that is not an Activity is
        // silently skipped.
        if(!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, (s == null)?"null":s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toast(Context context, int i) {
        toast(context, String.valueOf(i));
    }

    public static String encode(String s) {
        if (s == null) return null;
        try {
            // Uses form encoding, so a space becomes "+" and other reserved characters become %XX.
            // If UTF-8 is unavailable the input comes back unchanged.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String safeString(String s) {
        if (s == null) return null;
        // 字串檢查
        s = s.replaceAll("\"", "%22");
        s = s.replaceAll("'", "%27");
        return s.replaceAll("\\\\", "%5C");
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE is set when the app is built with android:debuggable, which debug
            // builds have.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    // MD5字串

    public static String md5 (String str) {
        // Null or empty input returns "" rather than the digest of the empty string.
        if (TextUtils.isEmpty(str)) return "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps the signed byte to 0..255, and single digits get a leading zero:
                // -1 gives "ff" and 10 gives "0a", so the result is always 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 生成多少位的隨機亂數

    public static String randString(int length) {
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            // nextInt(62) picks an index into the 62 lowercase letters, uppercase letters and
            // digits.
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public static Locale getLocale(Activity activity) {
        // From Android N the configuration holds a locale list, and its first entry is the primary
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.getResources().getConfiguration().getLocales().get(0);
        } else {
            return activity.getResources().getConfiguration().locale;
        }
    }

    public static void finishAndQuit(final Activity activity){
        activity.finish();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        Handler handler = new Handler();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        };
        // The activity gets 800 ms to start finishing before System.exit(0) ends the process.
        handler.postDelayed(run, 800);
    }
}
