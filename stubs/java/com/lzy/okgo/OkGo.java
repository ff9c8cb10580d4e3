// Stand-in for OkGo 3.x (com.lzy.okgo), written for this app: only the members the app calls.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

/**
 * Entry point: builds requests and holds the shared OkHttpClient. Callbacks run on the main thread.
 * The system property "okgo.server" (e.g. "http://127.0.0.1:8080"), when set, sends every request
 * to that scheme, host and port, keeping path and query.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();
    private Context context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    /** Runs r on the Android main thread. */
    public static void runOnUiThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
