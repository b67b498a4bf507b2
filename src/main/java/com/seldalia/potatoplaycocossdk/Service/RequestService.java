/*
 * Posts a user to the account server's user/union path and reports the outcome on the UI thread.
 * unionUser builds the form on the caller's thread and does the blocking post on a new thread. It
 * then hands a success flag and the body or error text to the callback through runOnUiThread. post
 * throws for anything but HTTP 200, so both an unreachable server and a refused request reach the
 * callback as a false with text.
 */
package com.seldalia.potatoplaycocossdk.Service;

import android.app.Activity;

import com.seldalia.potatoplaycocossdk.Class.DataClass.UserData;
import com.seldalia.potatoplaycocossdk.Interface.RequestServiceResponse;
import com.seldalia.potatoplaycocossdk.Lib.Util;
import com.seldalia.potatoplaycocossdk.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls to the account server, whose address is the account_server_url resource.
 */
public class RequestService {

    /**
     * Appended straight onto account_server_url, so that resource has to end with a slash for the
     * path to join correctly.
     */
    private static String UNION_USER_PATH = "user/union";
    /**
     * Used for both connect and read, so a silent server can hold the worker thread about 10 s in
     * each phase.
     */
    private static int TIMEOUT_MS = 10000;

    /**
     * Sends the user off the main thread as form fields and answers on the UI thread: (true, body)
     * for an HTTP 200, otherwise (false, the error).
     */
    public static void unionUser(final Activity activity, UserData user, String loginType, final RequestServiceResponse callback) {
        // Resolved on the calling thread; after this the worker only reaches the activity through
        // runOnUiThread.
        final String url = activity.getString(R.string.account_server_url) + UNION_USER_PATH;
        // The loginType argument fills the type field, not the user's own type, which UserData has
        // no getter for.
        final String form = "id=" + Util.encode(user.getId())
                + "&name=" + Util.encode(user.getName())
                + "&avatar=" + Util.encode(user.getAvatar())
                + "&type=" + Util.encode(loginType);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String response;
                try {
                    response = post(url, form);
                    success = true;
                } catch (Exception e) {
                    Util.error("unionUser: " + e);
                    // A String passed to String.valueOf selects the Object overload, so a null
                    // message becomes the text null. The callback never gets a null response. A
                    // non-200 gives text such as HTTP 404.
                    response = String.valueOf(e.getMessage());
                }
                // The inner Runnable can capture only effectively final locals, and success and
                // response are each assigned in more than one place.
                final boolean finalSuccess = success;
                final String finalResponse = response;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(finalSuccess, finalResponse);
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            // The body has to be fully written before getResponseCode, which waits for the
            // server's answer.
            out.close();
            int status = connection.getResponseCode();
            // Any status but 200, 201 or 404 for example, becomes an exception, and the server's
            // error body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies chunks until read returns -1 at end of stream; n limits each write to the
            // bytes actually filled.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, the non-200 one included.
            connection.disconnect();
        }
    }
}
