/*
 * Exercises the Home tab inside a Robolectric MainActivity against the test server: loading and
 * refreshing recommended products, opening a product, an advert and search, the registration
 * dialog's delayed appearance, its field checks and posted values, and the update popup with its
 * download. openHome starts each test and fills the main and home fields that the later helpers
 * rely on; formShown compares the dialog's base context with main so a dialog left by another
 * activity is not taken for this one. Form fields are set and read through the two text helpers,
 * and pick drives the choice dialogs that the form rows open.
 */
package com.ky.loanflower.fragment;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.activity.LoanWebActivity;
import com.ky.loanflower.activity.MainActivity;
import com.ky.loanflower.activity.SeachActivity;
import com.ky.loanflower.activity.UserActivity;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.FileUtilA;
import com.ky.loanflower.tools.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 to 6: the Home tab's list, banner and marquee, the registration dialog and the app update.
 */
public class HomeFragmentTest extends AppTestCase {
    /**
     * An 18-digit identity number the form accepts; the wrong card used later differs only in its
     * last character.
     */
    private static final String CARD = "110101199003071233";
    private MainActivity main;
    private HomeFragment home;

    /** Opens MainActivity (Home tab first) and waits for the recommended products. */
    private void openHome() {
        // The product list is a static shared by every test, so it is emptied first; otherwise an
        // earlier test's five entries would satisfy the wait before this activity's request is
        // answered.
        Constants.public_hot_list.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment in fl_main_content right after setup is Home, the first tab.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        settle(() -> Constants.public_hot_list.size() == 5);
    }

    /**
     * Each event is built at the current uptime with x fixed at 100 and no meta state, so only the
     * action and y differ; the refresh test drags from y 10 down to 400.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    /** The latest dialog is this activity's form (an earlier test's fragment may show one too). */
    private boolean formShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.user_name_ed) != null
                && ((ContextWrapper) dialog.getContext()).getBaseContext() == main;
    }

    private static void text(Dialog dialog, int id, String value) {
        ((TextView) dialog.findViewById(id)).setText(value);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Picks a radio button (none for 0) in the latest dialog_select_whether dialog and confirms it. */
    private static void pick(Dialog form, int line, int choice) {
        click(form.findViewById(line));
        // The choice dialog opened by the row click is the newest dialog, and as an AppCompat
        // AlertDialog its positive button can be fetched.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // With 0 nothing is clicked, so the positive button confirms whichever button the dialog
        // opened with checked; choiceDialogsReopenOnTheirOwnLastChoice relies on this.
        if (choice != 0) {
            click(alert.findViewById(choice));
        }
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void homeListsProductsBannerAndMarqueeAndOpensThem() {
        openHome();
        // The first products request asks for special type 6.
        assertEquals("6", lastRequest("loan/special.do").params().get("type"));
        assertEquals("1", Constants.public_hot_list.get(0).getLoanId());
        View view = home.getView();
        ViewGroup marquee = view.findViewById(R.id.marqueeView1);
        // The marquee fills asynchronously, so its three entries are awaited before the first is
        // read.
        settle(() -> marquee.getChildCount() == 3);
        assertEquals("用户138****1234通过星芒速借成功贷款5000元", ((TextView) marquee.getChildAt(0)).getText().toString());

        // Pull down on the refresh layout reloads the products.
        Constants.public_hot_list.clear();
        View refresh = view.findViewById(R.id.refreshLayout);
        touch(refresh, MotionEvent.ACTION_DOWN, 10);
        touch(refresh, MotionEvent.ACTION_MOVE, 80);
        touch(refresh, MotionEvent.ACTION_MOVE, 300);
        touch(refresh, MotionEvent.ACTION_UP, 400);
        // The list was emptied before the drag, so five entries can only come from the refresh
        // reply, and the count of 2 confirms a second request.
        settle(() -> Constants.public_hot_list.size() == 5);
        assertEquals(2, requests("loan/special.do"));

        RecyclerView list = view.findViewById(R.id.recycler_main);
        // The first row is product 1 from the reply, so its intent carries loanId 1.
        click(list.getChildAt(0));
        Intent product = started(main);
        assertEquals(LoanWebActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("loanId"));

        // The first advert (advertType 1) opens its url from the banner's first page.
        ViewPager pages = (ViewPager) ((Banner) view.findViewById(R.id.banner_iv)).getChildAt(0);
        // The banner builds its pages later, so an adapter and at least one page are awaited
        // before clicking.
        settle(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        click(pages.getChildAt(0));
        Intent advert = started(main);
        assertEquals("001", advert.getStringExtra("loanFrom"));
        assertEquals(server.baseUrl() + "/page/advert1.html", advert.getStringExtra("loan_url"));

        click(view.findViewById(R.id.line_seach));
        assertEquals(SeachActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void registrationDialogAppearsAfterItsDelayAndPosts() throws InterruptedException {
        server.setRegOpen(true);
        openHome();
        // With registration switched on at the server, the fragment asks openH5reg.json, and the
        // delay is measured from that request.
        settle(() -> requests("openH5reg.json") > 0);
        // HomeFragment's thread sleeps 10 s before it shows the dialog.
        Thread.sleep(9000);
        shadowOf(Looper.getMainLooper()).idle();
        // Nine seconds in, the form must still be absent after draining the looper; the following
        // settle waits out the rest of the delay.
        assertFalse(formShown());
        settle(this::formShown);
        Dialog form = ShadowDialog.getLatestDialog();

        text(form, R.id.user_name_ed, "张三");
        text(form, R.id.phone_num_ed, "13912345678");
        click(form.findViewById(R.id.click_message_tv));
        settleToast("验证码已发送");
        // The code the server recorded for this phone is typed back so the form's check passes.
        text(form, R.id.verification_code_ed, server.lastCode("13912345678"));
        text(form, R.id.user_wx_ed, "zhangsan");

        click(form.findViewById(R.id.add_line));
        // Confirming the area picker untouched yields 广东省广州市天河区.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_area_ok));
        assertEquals("广东省广州市天河区", text(form, R.id.address_ed));

        pick(form, R.id.level_line, R.id.rb_false_two);
        pick(form, R.id.undergo_line, R.id.rb_false_two);
        pick(form, R.id.record_line, R.id.rb_true_one);
        // Each row shows its own choice: rb_false_two gives 急 for level and 是 for experience, and
        // rb_true_one gives 否 for record.
        assertEquals("急 是 否", text(form, R.id.level_tv) + " " + text(form, R.id.undergo_tv) + " " + text(form, R.id.record_tv));

        text(form, R.id.identity_card_ed, CARD);
        text(form, R.id.loan_money_ed, "5000");
        text(form, R.id.zm_credit_ed, "700");
        click(form.findViewById(R.id.agreement_tv));
        Intent agreement = started(main);
        assertEquals(UserActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link passes the dialog's tick as checkIntent, true here since the mark was
        // never clicked.
        assertTrue(agreement.getBooleanExtra("checkIntent", false));

        click(form.findViewById(R.id.immediately_update_tv));
        // A successful post stores isRegist and closes the form.
        settle(() -> SPUtils.getBoolean("isRegist"));
        assertFalse(form.isShowing());
        Map<String, String> sent = server.registrations().get(0);
        assertEquals("13912345678", sent.get("phone"));
        // Only the province part of the address is sent as city, and choices go as numbers: 急 as 2
        // and 是 as 1.
        assertEquals("广东省", sent.get("city"));
        assertEquals("2", sent.get("urgentLevel"));
        assertEquals("1", sent.get("borrowingExperience"));
    }

    @Test
    public void choiceDialogsReopenOnTheirOwnLastChoice() {
        openHome();
        // Calling AnimationMessage directly shows the form without waiting for the delayed thread.
        home.AnimationMessage();
        Dialog form = ShadowDialog.getLatestDialog();
        pick(form, R.id.level_line, R.id.rb_true_one);
        // A second opening with no click must keep 非常急, so the dialog reopens on the last
        // confirmed choice.
        pick(form, R.id.level_line, 0);
        assertEquals("非常急", text(form, R.id.level_tv));
        pick(form, R.id.level_line, R.id.rb_three);
        pick(form, R.id.record_line, 0);
        // The record dialog, never opened before, confirms as 否 rather than the level's 一般, so
        // each row keeps its own choice.
        assertEquals("一般 否", text(form, R.id.level_tv) + " " + text(form, R.id.record_tv));
    }

    @Test
    public void registrationChecksFieldsInOrder() {
        openHome();
        home.AnimationMessage();
        Dialog form = ShadowDialog.getLatestDialog();

        // Ten digits fail the phone check, and no code request goes out.
        text(form, R.id.phone_num_ed, "1391234567");
        click(form.findViewById(R.id.click_message_tv));
        assertEquals("请输入正确的手机号码!", toast());
        assertEquals(0, requests("reg_send_code.do"));

        // Every field filled (pickers set directly) but the name; the card's check digit is wrong.
        int[] ids = {R.id.phone_num_ed, R.id.verification_code_ed, R.id.user_wx_ed, R.id.address_ed, R.id.identity_card_ed,
                R.id.loan_money_ed, R.id.level_tv, R.id.undergo_tv, R.id.record_tv, R.id.zm_credit_ed};
        String[] values = {"13912345678", "123456", "zhangsan", "广东省广州市天河区", "110101199003071234", "5000", "急", "是", "否", "349"};
        for (int i = 0; i < ids.length; i++) {
            text(form, ids[i], values[i]);
        }
        View submit = form.findViewById(R.id.immediately_update_tv);
        // The name is checked before the card, so the first toast is the name's even though the
        // card is also wrong.
        click(submit);
        assertEquals("请填写您的姓名", toast());
        text(form, R.id.user_name_ed, "张三");
        click(submit);
        assertEquals("您输入的身份证号有误，请重新输入", toast());
        text(form, R.id.identity_card_ed, CARD);
        // 349 and 951 are refused while 950 is accepted below, so accepted scores lie above 349
        // and up to 950.
        for (String score : new String[]{"349", "951"}) {
            text(form, R.id.zm_credit_ed, score);
            click(submit);
            assertEquals("请输入真实芝麻信用分，有助于快速匹配贷款平台", toast());
        }
        // None of the refused attempts reached the registration endpoint.
        assertEquals(0, requests("h5-loan/api/user/reg.do"));

        text(form, R.id.zm_credit_ed, "950");
        click(submit);
        settle(() -> requests("h5-loan/api/user/reg.do") == 1);
        assertEquals("950", lastRequest("h5-loan/api/user/reg.do").params().get("sesamePoints"));
    }

    @Test
    public void newerVersionShowsPopupAndDownloadsWithProgress() throws InterruptedException {
        // A server version above the app's turns on the update popup.
        server.setVersion("9.0.0");
        openHome();
        settle(() -> home.getUpdateApp().isShow());
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        // The popup is the last view added to the window manager.
        View popup = windows.get(windows.size() - 1);
        assertEquals("检测到新版本V9.0.0", ((TextView) popup.findViewById(R.id.text_update_title)).getText().toString());
        assertEquals("1.修复已知问题\n2.优化体验", ((TextView) popup.findViewById(R.id.text_update_content)).getText().toString());

        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // A plain listener: then one main looper task at a time, to see the progress notification
        // that the success handler cancels.
        popup.findViewById(R.id.real_sure).performClick();
        assertFalse(home.getUpdateApp().isShow());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String progress = null;
        long end = System.currentTimeMillis() + 10000;
        // Bounded by 10 seconds of wall time; the test sleeps briefly, then runs queued main
        // looper tasks one at a time, keeping the text of the active notification after each task.
        while (!"下载成功~~".equals(toast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            while (!looper.isIdle()) {
                looper.runOneTask();
                for (StatusBarNotification shown : shadowOf(notifications).getActiveNotifications()) {
                    // Every progress notification must use the chat channel.
                    assertEquals("chat", shown.getNotification().getChannelId());
                    progress = shown.getNotification().extras.getCharSequence("android.text").toString();
                }
            }
        }
        assertEquals("下载成功~~", toast());
        // The last progress text seen must be 100%, and the saved file must hold all 100,000
        // bytes.
        assertEquals("下载进度:100%", progress);
        assertEquals(100_000, new File(FileUtilA.getDiskCachePath(main), "LoanFlower.apk").length());
        // No notification remains after success.
        assertEquals(0, shadowOf(notifications).getActiveNotifications().length);
        // The download is no APK of this app, so no install is started.
        assertNull(started(main));
    }
}
