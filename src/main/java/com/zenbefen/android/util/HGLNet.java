/*
 * Runs an HTTP GET on the shared cached thread pool and hands the body or an error message to the
 * given listeners on the main looper. On the worker thread, request stores the outcome in two
 * strings. When get returns, failure is null. When get throws an IOException, failure holds the
 * message, and the posted runnable uses this to pick which listener to call.
 */
package com.zenbefen.android.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * HTTP GET off the main thread; the reply or the failure comes back on the main looper.
 */
public class HGLNet {

    public interface SuccessResponseListener {
        void successResponse(String response);
    }

    public interface ErrorResponseListener {
        void errorResponse(String error);
    }

    /**
     * Bound to the main looper, so listeners run on the UI thread whatever thread called request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void request(final String url, final SuccessResponseListener successListener, final ErrorResponseListener errorListener) {
        ThreadPoolUtil.executeCachedThread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                String error = null;
                try {
                    response = get(url);
                } catch (IOException e) {
                    // String.valueOf turns a null message into the text "null", so failure is
                    // non-null after every IOException and the error branch is taken.
                    error = String.valueOf(e.getMessage());
                }
                final String result = response;
                final String failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener simply drops that outcome; nothing else is notified.
                        if (failure == null && successListener != null) {
                            successListener.successResponse(result);
                        } else if (failure != null && errorListener != null) {
                            errorListener.errorResponse(failure);
                        }
                    }
                });
            }
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds to connect and fifteen to read; a timeout surfaces as an IOException and so
        // reaches errorResponse.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any non-2xx code becomes an IOException, so a 500 reply reaches errorResponse as
            // "HTTP 500 " followed by the reason phrase.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body gives "".
            Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return body.hasNext() ? body.next() : "";
        } finally {
            // In finally, so the connection is released whether the body was read or an exception
            // was thrown.
            connection.disconnect();
        }
    }
}
