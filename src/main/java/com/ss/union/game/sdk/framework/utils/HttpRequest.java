/*
 * Each post starts a new thread that runs one request. run builds a form body from name-value
 * pairs, POSTs it, parses the whole reply as a JSON object, and hands code, message and data to
 * ThreadHelper.runOnUiThread inside an HttpResultRunnable. Any exception, whether from encoding,
 * connecting, reading or parsing, becomes code -1 with the exception text as message and null
 * data.
 */
package com.ss.union.game.sdk.framework.utils;

import com.ss.union.game.sdk.support.utils.ThreadHelper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * One form POST to the SDK server, made on a worker thread. The server answers
 * {"code":0,"message":"...","data":{...}}; that answer, or a network error as code -1, reaches the
 * callback on the UI thread.
 */
public class HttpRequest implements Runnable {

    public interface Callback {
        void onResult(int code, String message, JSONObject data);
    }

    private final String url;
    private final Callback callback;
    private final String[] params;

    private HttpRequest(String url, Callback callback, String[] params) {
        this.url = url;
        this.callback = callback;
        this.params = params;
    }

    /**
     * @param params names and values in turn
     */
    public static void post(String url, Callback callback, String... params) {
        new Thread(new HttpRequest(url, callback, params)).start();
    }

    @Override
    public void run() {
        int code;
        String message;
        JSONObject data = null;
        try {
            StringBuilder form = new StringBuilder();
            // Walks the values in pairs, and an odd trailing name without a value is skipped.
            // Example: a, 1, b gives a=1. A null value is sent as the text null.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // No & before the first pair and one before each later pair. Names and values are
                // URL-encoded as UTF-8, so a space becomes +.
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Enabling output makes HttpURLConnection send a body, and it then uses POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes next return the whole stream at once. An empty body gives an
            // empty string, which the JSONObject constructor rejects, so it lands in the catch.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            JSONObject answer = new JSONObject(scanner.hasNext() ? scanner.next() : "");
            scanner.close();
            // A reply without code counts as failure -1. message is empty when absent, and data is
            // null when absent or not an object.
            code = answer.optInt("code", -1);
            message = answer.optString("message");
            data = answer.optJSONObject("data");
        } catch (Exception e) {
            code = -1;
            message = String.valueOf(e);
        }
        // Reached on both paths, after the try or after the catch.
        ThreadHelper.runOnUiThread(new HttpResultRunnable(callback, code, message, data));
    }
}
