/*
 * Checks the loan web page: which address it loads, the recommendation bar, the back hint dialog,
 * the back key and the camera-based file chooser. The page is reached either by clicking a Home
 * product or by building LoanWebActivity from an intent carrying loanId, loanFrom, loan_url and
 * tag. Loads are read through the ShadowWebView behind the X5 view, and bar contents by counting
 * RecyclerView children after settle. The file chooser test calls the page's WebChromeClient
 * directly and collects what the page is handed in a list, with MediaProvider registered under the
 * media authority to answer the camera file's scan call.
 */
package com.ky.loanflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.model.ProductInfo;
import com.ky.loanflower.tools.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the loan web page. Under Robolectric the X5 view wraps a system WebView (its getView()),
 * whose shadow records what is loaded.
 */
public class LoanWebActivityTest extends AppTestCase {

    /**
     * A fresh shadow lookup on each call, so the wrapped WebView is always the current one.
     */
    private static ShadowWebView inner(LoanWebActivity web) {
        return shadowOf((WebView) web.mWebView.getView());
    }

    /**
     * In these tests a loanId with an empty url makes the page ask the server for its address,
     * while a given url is loaded as it is (directUrlLoadsAsGiven passes an empty loanId with it).
     */
    private static LoanWebActivity open(String loanId, String loanFrom, int tag, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanWebActivity.class)
                .putExtra("loanId", loanId).putExtra("loanFrom", loanFrom)
                .putExtra("loan_url", url).putExtra("tag", tag);
        return Robolectric.buildActivity(LoanWebActivity.class, intent).setup().get();
    }

    /**
     * Checks every listed view against the one visibility, failing on the first that differs.
     */
    private static void assertShown(int visibility, Activity activity, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void homeProductLoadsItsUrlAndRecommendationOpensAnother() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_main);
        // The Home list fills from the server, so it is waited for before its first row is
        // clicked.
        settle(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        LoanWebActivity web = follow(main);
        RecyclerView bar = web.findViewById(R.id.hh_recommend_rv);
        // Both the page load and the three-item bar arrive from separate requests, so the wait
        // covers both.
        settle(() -> inner(web).getLastLoadedUrl() != null && bar.getChildCount() == 3);

        assertEquals(server.baseUrl() + "/page/loan1.html", inner(web).getLastLoadedUrl());
        // A Home product opens with loanFrom 6, and the bar is asked for special type 7.
        assertEquals("6", lastRequest("loan/getLoanUrl.do").params().get("loanFrom"));
        assertEquals("7", lastRequest("loan/special.do").params().get("type"));
        assertShown(View.VISIBLE, web, R.id.list_rela, R.id.hh_recommend_line, R.id.close_lin);

        // Special type 7 is products 1, 4, 7: the second opens product 4 from source 7 with tag 2.
        click(bar.getChildAt(1));
        // A recommendation click finishes this page and starts a new LoanWebActivity in its place.
        assertTrue(web.isFinishing());
        LoanWebActivity next = follow(web);
        assertEquals("7", next.getIntent().getStringExtra("loanFrom"));
        settle(() -> inner(next).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "/page/loan4.html", inner(next).getLastLoadedUrl());
        // The page opened from the bar has tag 2, and with it the bar and close_lin start hidden.
        assertShown(View.GONE, next, R.id.hh_recommend_line, R.id.close_lin);
    }

    @Test
    public void directUrlLoadsAsGivenWithoutList() {
        String url = server.baseUrl() + "/page/advert1.html";
        LoanWebActivity web = open("", "001", 0, url);
        // A condition that is true at once makes settle idle the main looper only once.
        settle(() -> true);

        assertEquals(url, inner(web).getLastLoadedUrl());
        assertShown(View.GONE, web, R.id.list_rela);
        // A given url needs neither the loan address nor the bar list.
        assertEquals(0, requests("loan/getLoanUrl.do") + requests("loan/special.do"));
    }

    @Test
    public void closeLinHidesBarOrBringsItBackByTag() {
        // With tag 0 a click on close_lin hides the bar and itself.
        LoanWebActivity plain = open("2", "6", 0, "");
        click(plain, R.id.close_lin);
        assertShown(View.GONE, plain, R.id.hh_recommend_line, R.id.close_lin);

        LoanWebActivity tagged = open("3", "7", 2, "");
        assertShown(View.GONE, tagged, R.id.hh_recommend_line, R.id.close_lin);
        // close_lin is hidden itself then; its listener still takes the click.
        click(tagged, R.id.close_lin);
        assertShown(View.VISIBLE, tagged, R.id.hh_recommend_line, R.id.close_lin);
        RecyclerView bar = tagged.findViewById(R.id.hh_recommend_rv);
        // settle returns quietly at its time limit, so the next assert is what fails if the bar
        // never fills.
        settle(() -> bar.getChildCount() == 3);
        assertEquals(3, bar.getChildCount());
    }

    @Test
    public void backViewHintDialogStaysLeavesOrAppliesElsewhere() {
        // pulic_list is static; clearing it leaves the hint dialog no product to offer, so its
        // apply button starts nothing.
        Constants.pulic_list.clear();
        LoanWebActivity web = open("1", "6", 0, "");
        click(web, R.id.id_iv_back);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        click(hint.findViewById(R.id.applyfor_tv));
        assertNull(started(web));
        // The close icon dismisses the hint and the page stays open.
        click(hint.findViewById(R.id.iv_close));
        assertFalse(hint.isShowing());
        assertFalse(web.isFinishing());

        click(web, R.id.id_iv_back);
        // The back button in the hint finishes the page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.back_tv));
        assertTrue(web.isFinishing());

        // With one product (loanId 5) in pulic_list, apply finishes the page and opens that
        // product with loanFrom 8 and tag 2.
        ProductInfo product = new ProductInfo();
        product.setLoanId("5");
        Constants.pulic_list.add(product);
        LoanWebActivity other = open("1", "6", 0, "");
        click(other, R.id.id_iv_back);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.applyfor_tv));
        assertTrue(other.isFinishing());
        Intent next = started(other);
        assertEquals("5", next.getStringExtra("loanId"));
        assertEquals("8", next.getStringExtra("loanFrom"));
        assertEquals(2, next.getIntExtra("tag", 0));
    }

    @Test
    public void backKeyWalksWebHistoryFirst() {
        LoanWebActivity web = open("1", "6", 0, "");
        settle(() -> inner(web).getLastLoadedUrl() != null);
        // The page goes on to a second one (the shadow keeps only the history pushed to it).
        inner(web).pushEntryToHistory(inner(web).getLastLoadedUrl());
        inner(web).pushEntryToHistory(server.baseUrl() + "/page/loan1-step2.html");
        // With two history entries the first back press calls goBack once and the page stays.
        pressBack(web);
        assertEquals(1, inner(web).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // The second press leaves the goBack count at one and finishes the activity.
        pressBack(web);
        assertEquals(1, inner(web).getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    /**
     * A back press as the system sends it: key down, then key up.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The media provider of a device: for an app targeting below 30, Android 11+ turns the camera's
     * file:// output into a content Uri through its scan_file call, which Robolectric doesn't serve.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can read it after the call; holds the arg of the last call, the path
         * of the camera's output file.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            // The returned bundle holds one fixed content Uri under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void fileChooserOpensCameraAndHandsResultToPage() {
        // Registered before the page opens so the scan call finds it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        LoanWebActivity web = open("1", "6", 0, "");
        WebView view = (WebView) web.mWebView.getView();
        // The chrome client the page installed on its WebView; calling it directly mimics the page
        // asking for a file.
        WebChromeClient chrome = inner(web).getWebChromeClient();
        List<Uri[]> page = new ArrayList<>();

        // No storage: told, no camera, and the page gets no file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // onShowFileChooser returns true even when it only toasts.
        assertTrue(chrome.onShowFileChooser(view, page::add, null));
        assertEquals("请确认插入SD卡", toast());
        assertNull(shadowOf(web).getNextStartedActivityForResult());
        // The page was handed null; removing it empties the list, so the next answers land at
        // index 0, 1 and 2.
        assertNull(page.remove(0));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(chrome.onShowFileChooser(view, page::add, null));
        ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is started for result with request code 3.
        assertEquals(3, camera.requestCode);
        // A result without data hands the page the file the camera was told to write.
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The page gets the file Uri built from the path the scan call received.
        assertArrayEquals(new Uri[]{Uri.fromFile(new File(MediaProvider.scanned))}, page.get(0));
        // The path is under DCIM: eight digits, an underscore, six digits and .jpg.
        assertTrue(MediaProvider.scanned.matches(".*/DCIM/\\d{8}_\\d{6}\\.jpg"));

        // A result with its own Uri hands that one.
        chrome.onShowFileChooser(view, page::add, null);
        camera = shadowOf(web).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, page.get(1));

        // A cancelled camera hands the page no file, so it can ask again.
        chrome.onShowFileChooser(view, page::add, null);
        camera = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancel hands null as the third answer.
        assertEquals(3, page.size());
        assertNull(page.get(2));
    }
}
