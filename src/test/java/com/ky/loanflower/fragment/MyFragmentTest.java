/*
 * Checks MainActivity's My tab in both login states: logged out it shows a placeholder, hides the
 * logout row and each row opens its own screen; logged in it shows the stored phone, the login row
 * starts nothing, and logout clears the stored login and restores the logged-out view.
 */
package com.ky.loanflower.fragment;

import android.view.View;
import android.widget.TextView;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.activity.AboutUsActivity;
import com.ky.loanflower.activity.CounterActivity;
import com.ky.loanflower.activity.HelpActivity;
import com.ky.loanflower.activity.LoginActivity;
import com.ky.loanflower.activity.MainActivity;
import com.ky.loanflower.activity.ProblemFeedbackActivity;
import com.ky.loanflower.tools.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 10: the My tab by login state, its rows and logout.
 */
public class MyFragmentTest extends AppTestCase {

    /**
     * Builds MainActivity through resume and switches to the My tab; the logged-in test stores its
     * values before calling it.
     */
    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_my);
        return main;
    }

    @Test
    public void loggedOutShowsPlaceholderAndEachRowOpensItsScreen() {
        MainActivity main = myTab();
        assertEquals("暂未登录", ((TextView) main.findViewById(R.id.text_phone_number)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.line_un_login).getVisibility());

        int[] rows = {R.id.line_jisuanqi, R.id.line_question, R.id.line_guanyu, R.id.line_fankui, R.id.real_login};
        Class<?>[] screens = {CounterActivity.class, HelpActivity.class, AboutUsActivity.class,
                ProblemFeedbackActivity.class, LoginActivity.class};
        // Rows and screens pair up by index, so the two arrays must keep the same length and
        // order.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void loggedInShowsPhoneIgnoresLoginRowAndLogoutClearsLogin() {
        // The login values are stored before the activity is built.
        SPUtils.putString("userId", "1");
        SPUtils.putString("userToken", "seedtoken1");
        SPUtils.putString("phone", "13800000001");
        MainActivity main = myTab();
        TextView phone = main.findViewById(R.id.text_phone_number);
        assertEquals("13800000001", phone.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.line_un_login).getVisibility());

        click(main, R.id.real_login);
        // While logged in, the login row starts nothing.
        assertNull(started(main));

        click(main, R.id.line_un_login);
        assertEquals("暂未登录", phone.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.line_un_login).getVisibility());
        // Joining the three values gives the empty string only if each is empty, so all three were
        // cleared.
        assertEquals("", SPUtils.getString(main, "userId") + SPUtils.getString(main, "userToken")
                + SPUtils.getString(main, "phone"));
        // After logout the same row opens LoginActivity again.
        click(main, R.id.real_login);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
