/*
 * Drives HttpUtils requests and records every callback that its OnRefresh listener receives in a
 * list, which next() drains in arrival order. Success texts are joined with spaces and failures
 * are cut down to their first text, so each assertion compares one string per request. The first
 * test turns the shadowed network off and back on around JSON posts and a download. The second
 * covers the constructor without a reply shape, a page that is not JSON, and a local server
 * reached through the okgo.server redirect.
 */
package com.ky.loanflower.http;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.activity.ProblemFeedbackActivity;
import com.lzy.okgo.model.HttpParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request layer: each request ends in one callback to its caller, whatever the reply or constructor.
 */
public class HttpUtilsTest extends AppTestCase {
    private final List<String> got = new ArrayList<>();
    /**
     * Every request in a test shares this listener, and the task id is ignored, so only the order
     * of callbacks tells requests apart.
     */
    private final OnRefresh record = new OnRefresh() {
        @Override
        public void onSucccess(int taskId, String... result) {
            // Joins all texts with single spaces, so an empty text still adds its space: "200
            // 感谢您的反馈 " ends in an empty third text.
            got.add(String.join(" ", result));
        }

        @Override
        public void onFail(int taskId, String... result) {
            // Keeps only the first text, which carries the error kind, such as Error_OkGo.
            got.add(result[0]);
        }

        @Override
        public void onDownloadProgress(long totalSize, long currentSize, long speed) {
        }
    };
    private Activity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ProblemFeedbackActivity.class).setup().get();
    }

    /** The next callback, once it came. */
    private String next() {
        settle(() -> !got.isEmpty());
        // Gives null when no callback arrived, so a missing callback shows up as a failed
        // assertEquals rather than an exception from remove.
        return got.isEmpty() ? null : got.remove(0);
    }

    @Test
    public void jsonPostReportsFailuresAndAnOfflineTryDoesNotBlockTheUrl() {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", "好用");
        ShadowConnectivityManager network = shadowOf(activity.getSystemService(ConnectivityManager.class));
        // Saved before going offline so that the same network can be put back later in the test.
        NetworkInfo online = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        new HttpUtils(activity, record, 1, false, 4).post(UrlConfig.feed_backUrl, map);
        assertEquals("Error_OkGo_Type_No_NewWork", next());
        new HttpUtils(activity).down(server.baseUrl() + "/download/LoanFlower.apk");
        assertEquals("正在后台下载中。。。", toast());
        network.setActiveNetworkInfo(online);
        // Same URL and map as the offline attempt; a success here shows that the failed offline
        // try did not block later requests to it.
        new HttpUtils(activity, record, 1, false, 4).post(UrlConfig.feed_backUrl, map);
        assertEquals("200 感谢您的反馈 ", next());
        new HttpUtils(activity, record, 1, false, 4).post(UrlConfig.BaseAppOneUrl + "api/none.do", map);
        assertEquals("Error_OkGo", next());
    }

    @Test
    public void everyReplyShapeAndConstructorReachesTheCaller() throws IOException {
        HttpParams params = new HttpParams();
        params.put("content", "好用");
        // Without a reply shape the caller gets code 0 and empty texts; a page that is no JSON fails.
        new HttpUtils(activity, record, 1).post(UrlConfig.feed_backUrl, params);
        assertEquals("0  ", next());
        new HttpUtils(activity, record, 1, false, 4).get("http://api.example/page/index.html", params);
        assertEquals("Error_OkGo", next());

        // Shape 5 (retCode, retMsg, data) from a server that answers in it.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port, and this handler answers every path with the
        // same shape 5 body.
        other.createContext("/", exchange -> {
            byte[] body = "{\"retCode\":200,\"retMsg\":\"ok\",\"data\":\"d\"}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        // The OkGo stub sends each request to this scheme, host and port but keeps the path, so
        // the BaseAppOneUrl request lands on the local server.
        System.setProperty("okgo.server", "http://127.0.0.1:" + other.getAddress().getPort());
        new HttpUtils(activity, record, 1, false, 5).get(UrlConfig.BaseAppOneUrl + "api/any.do", params);
        assertEquals("200 ok d", next());
        other.stop(0);
    }
}
