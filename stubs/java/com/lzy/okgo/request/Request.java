// Stand-in for OkGo 3.x (com.lzy.okgo), written for this app: only the members the app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A GET or POST request. GET sends the params in the query; POST sends them form-encoded, or the
 * upJson object as an application/json body; uploadProgress is reported once the answer comes.
 * cacheKey and cacheMode are only kept (no caching).
 */
public class Request<T> {
    private final String method;
    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private JSONObject json;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public Request<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public Request<T> params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return this;
    }

    public Request<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject;
        return this;
    }

    /** Sends the request asynchronously; the callback runs on the main thread. */
    public void execute(final Callback<T> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
        if (httpUrl == null) {
            deliver(callback, new Response<T>(null, -1, "bad url", new IllegalArgumentException("bad url: " + url)));
            return;
        }
        String server = System.getProperty("okgo.server");
        if (server != null && HttpUrl.parse(server) != null) {
            HttpUrl s = HttpUrl.parse(server);
            httpUrl = httpUrl.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        HttpUrl.Builder query = httpUrl.newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                if ("GET".equals(method)) {
                    query.addQueryParameter(e.getKey(), v);
                } else {
                    form.add(e.getKey(), v);
                }
            }
        }
        final RequestBody body = "GET".equals(method) ? null : json == null ? form.build()
                : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        okhttp3.Request request = new okhttp3.Request.Builder().tag(tag).url(query.build())
                .method(method, body).build();
        final long start = System.currentTimeMillis();
        // One attempt only: a failed call goes straight to onError, while OkGo itself retries
        // failed calls by default.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, -1, e.getMessage(), e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (body != null) {
                        // The answer came, so the whole body was sent.
                        final Progress progress = new Progress();
                        progress.currentSize = progress.totalSize = body.contentLength();
                        progress.speed = progress.totalSize * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        OkGo.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(progress);
                            }
                        });
                    }
                    // Every non-2xx answer goes to onError here, while OkGo itself sends only 404
                    // and 5xx there and passes other answers through convertResponse to onSuccess.
                    if (!raw.isSuccessful()) {
                        // The error body goes to a StringCallback; other callbacks get null.
                        String text = raw.body() == null ? null : raw.body().string();
                        T error = callback instanceof StringCallback ? (T) text : null;
                        IOException e = new IOException("HTTP " + raw.code() + " " + raw.message());
                        deliver(callback, new Response<T>(error, raw.code(), raw.message(), e));
                    } else {
                        deliver(callback, new Response<T>(callback.convertResponse(raw), raw.code(), raw.message(), null));
                    }
                } catch (Throwable e) {
                    deliver(callback, new Response<T>(null, raw.code(), raw.message(), e));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
