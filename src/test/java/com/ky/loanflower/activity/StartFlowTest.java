/*
 * Checks the app's start: the splash in its first, later, refused-login and offline cases, the
 * three-page guide, and the main tabs with their event, back and network handling.
 * SharedPreferences flags such as First installation, userToken and phone decide which path the
 * splash takes, so tests write them before building the activity and read them afterwards. Timed
 * steps are run with the main looper's idleFor, and server replies are waited for with settle.
 */
package com.ky.loanflower.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.fragment.HomeFragment;
import com.ky.loanflower.fragment.MatchFragment;
import com.ky.loanflower.fragment.MyFragment;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 3: the splash, the guide and the main tabs.
 */
public class StartFlowTest extends AppTestCase {

    /**
     * Clearing the active network makes the app see no connection.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Writes the three preferences the splash reads as a saved login; userId is always 1 here.
     */
    private static void saveLogin(String token, String phone) {
        SPUtils.putString("userId", "1");
        SPUtils.putString("userToken", token);
        SPUtils.putString("phone", phone);
    }

    @Test
    public void firstStartLoadsSpecialListAndOpensGuide() {
        // pulic_list is static and is cleared so the wait below sees this start's load.
        Constants.pulic_list.clear();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle(() -> !Constants.pulic_list.isEmpty());

        // The splash asks for special type 8.
        assertEquals("8", lastRequest("loan/special.do").params().get("type"));
        assertFalse(Constants.pulic_list.isEmpty());
        // The first start sets the install flag and opens the guide.
        assertTrue(SPUtils.getBoolean("First installation"));
        assertEquals(GuideActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void laterStartKeepsAcceptedLoginAndCountsDownToMain() {
        // A set install flag makes this a later start.
        SPUtils.putBoolean("First installation", true);
        // The phone is saved empty so the wait below ends only when the server's LoginInfo has
        // been stored.
        saveLogin("seedtoken1", "");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The accepted check saves the LoginInfo the server sends back, phone included.
        settle(() -> !SPUtils.getString(welcome, "phone").isEmpty());
        assertEquals("13800000001", SPUtils.getString(welcome, "phone"));

        assertEquals(View.VISIBLE, welcome.findViewById(R.id.count_down_lin).getVisibility());
        assertNull(started(welcome));
        // Three seconds of looper time runs the countdown to 0s, after which Main is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0s", welcome.countDownTv.getText().toString());
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void laterStartLogsOutWhenServerRefusesLogin() {
        SPUtils.putBoolean("First installation", true);
        // The server refuses this token, and the splash then clears userToken and userId.
        saveLogin("stale", "13800000001");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle(() -> SPUtils.getString(welcome, "userToken").isEmpty());

        assertEquals("", SPUtils.getString(welcome, "userId"));
    }

    @Test
    public void noNetworkToastsAndStays() {
        offline();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Even after 4 seconds nothing is started and the install flag is still unset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals("当前网络不可用", toast());
        assertNull(started(welcome));
        assertFalse(SPUtils.getBoolean("First installation"));
    }

    @Test
    public void guideReportsInstallSavesChannelAndOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // ChannelNo comes from the install.do reply; the request carries channelKey official.
        settle(() -> !SPUtils.getString(guide, "ChannelNo").isEmpty());
        assertEquals("1001", SPUtils.getString(guide, "ChannelNo"));
        assertEquals("official", lastRequest("loan/install.do").params().get("channelKey"));

        ViewPager pager = guide.findViewById(R.id.welcome_view_id);
        // Three pages; the indicator follows the page, and guide_tv is shown only on the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(guide.findViewById(R.id.iv_guide_one).isSelected());
        assertEquals(View.GONE, guide.findViewById(R.id.guide_tv).getVisibility());
        pager.setCurrentItem(1);
        assertTrue(guide.findViewById(R.id.iv_guide_two).isSelected());
        assertFalse(guide.findViewById(R.id.iv_guide_one).isSelected());
        pager.setCurrentItem(2);
        assertTrue(guide.findViewById(R.id.iv_guide_three).isSelected());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_tv).getVisibility());

        // guide_tv opens Main and finishes the guide.
        click(guide, R.id.guide_tv);
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainTabsSwitchAndFollowTheMainactivityEvent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling commits the fragment transaction so the Home tab is the shown one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);

        click(main, R.id.rb_match);
        assertTrue(shown(main) instanceof MatchFragment);
        click(main, R.id.rb_my);
        assertTrue(shown(main) instanceof MyFragment);

        // A MessageEvent with index 0 and flag mainactivity switches to Home and checks its radio
        // button.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        bundle.putString("flag", "mainactivity");
        EventBus.getDefault().post(new MessageEvent(bundle));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void mainBackClosesUpdatePopupFirst() {
        // The server reports version 9.0.0, which makes Home show its update popup.
        server.setVersion("9.0.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) shown(main);
        settle(() -> home.getUpdateApp().isShow());
        assertTrue(home.getUpdateApp().isShow());

        // The first back press only closes the popup; the second finishes Main.
        main.onBackPressed();
        assertFalse(home.getUpdateApp().isShow());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainTellsNetworkLoss() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The network goes down after setup, so the start itself ran online; the broadcast makes
        // Main react and toast.
        offline();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("当前网络不可用", toast());
    }
}
