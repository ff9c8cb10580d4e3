/*
 * Drives the login, register, forgot-password and feedback screens under Robolectric against the
 * stub server, through real clicks and typed fields. One long test walks the whole account life
 * (register, log in, send feedback, log out, reset the password, log in again), and the others
 * check each screen's validation order and how it reacts when the server refuses. Screens are
 * reached with follow(), which builds the activity the previous one started, so MainActivity and
 * LoginActivity stay alive and are checked again after a child finishes. SMS codes are read from
 * the server only after sendCode has seen the countdown start.
 */
package com.ky.loanflower.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.tools.utils.MyForgetThreadUtil;
import com.ky.loanflower.tools.utils.MyRegosterThreadUtil;
import com.ky.loanflower.tools.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 11 to 14: login, register, forgot password and feedback, reached from the My tab.
 */
public class AccountTest extends AppTestCase {
    /**
     * A number the stub server treats as not registered: its registration code request succeeds,
     * while the forgot-password code request for it is refused. 13800000001 is the registered
     * number in these tests.
     */
    private static final String PHONE = "13912345678";

    /** The SMS countdowns keep static state and run 1 s ticks on their own threads. */
    @Before
    @After
    public void stopCountdowns() {
        // The null checks let this run when no countdown has been created yet; closing stops the
        // tick thread so it cannot change another test's button text.
        if (MyRegosterThreadUtil.getMyRegosterThreadUtil() != null) {
            MyRegosterThreadUtil.getMyRegosterThreadUtil().closeMyThread();
        }
        if (MyForgetThreadUtil.getMyForgetThreadUtil() != null) {
            MyForgetThreadUtil.getMyForgetThreadUtil().closeMyThread();
        }
        // totalTime is static, so it is reset too. The method carries both @Before and @After, so
        // this runs on both sides of every test.
        MyRegosterThreadUtil.totalTime = 0;
        MyForgetThreadUtil.totalTime = 0;
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks for an SMS code and waits for the countdown to start. */
    private static void sendCode(Activity activity) {
        // A refused code request leaves the label as the plain get-code text, so this wait then
        // ends only at settle's 10 s limit.
        click(activity, R.id.real_code);
        settle(() -> text(activity, R.id.text_code).startsWith("获取("));
    }

    @Test
    public void userRegistersLogsInSendsFeedbackLogsOutAndResetsPassword() {
        // The My tab is selected first so the login row it shows is the one clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_my);
        click(main, R.id.real_login);
        // follow builds the LoginActivity that main started; main stays alive, so its My tab can
        // be read after login finishes.
        LoginActivity login = follow(main);
        click(login, R.id.text_regist);
        RegistActivity regist = follow(login);
        type(regist, R.id.edit_user, PHONE);
        sendCode(regist);
        // The code typed is the one the stub server issued to this phone, read after sendCode saw
        // the countdown begin.
        type(regist, R.id.edit_user_code, server.lastCode(PHONE));
        type(regist, R.id.edit_pass, "abc123");
        type(regist, R.id.edit_pass_two, "abc123");
        click(regist, R.id.real_submit);
        // A successful registration finishes RegistActivity; the LoginActivity built above is
        // still live and is used next.
        settle(regist::isFinishing);
        assertEquals("注册成功", toast());

        type(login, R.id.edit_user, PHONE);
        type(login, R.id.edit_pass, "abc123");
        click(login, R.id.real_submit);
        settle(login::isFinishing);
        // The password reaches user/login.do exactly as typed.
        assertEquals("abc123", lastRequest("user/login.do").params().get("password"));
        // Once login finishes, main's My tab shows the phone and the line_un_login row becomes
        // visible; that row is used below to log out.
        assertEquals(PHONE, text(main, R.id.text_phone_number));
        assertEquals(View.VISIBLE, main.findViewById(R.id.line_un_login).getVisibility());

        click(main, R.id.line_fankui);
        ProblemFeedbackActivity feedback = follow(main);
        type(feedback, R.id.edit_feedback, "希望额度更高");
        click(feedback, R.id.real_submit);
        settle(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        assertEquals("希望额度更高", lastRequest("feed_back.do").params().get("content"));
        assertEquals(PHONE, lastRequest("feed_back.do").params().get("phone"));

        // Logging out needs no server wait: the phone label is checked right after the click with
        // no settle.
        click(main, R.id.line_un_login);
        assertEquals("暂未登录", text(main, R.id.text_phone_number));
        click(main, R.id.real_login);
        LoginActivity relogin = follow(main);
        click(relogin, R.id.text_forget);
        ForgetAcitivity forget = follow(relogin);
        type(forget, R.id.edit_user, PHONE);
        sendCode(forget);
        // lastCode is read again after the new sendCode, so the code issued for the reset is the
        // one typed, not the registration code.
        type(forget, R.id.edit_user_code, server.lastCode(PHONE));
        type(forget, R.id.edit_pass, "new456");
        click(forget, R.id.real_submit);
        settle(forget::isFinishing);
        assertEquals("重置成功", toast());

        // Logging in with the new password proves the reset took effect on the server.
        type(relogin, R.id.edit_user, PHONE);
        type(relogin, R.id.edit_pass, "new456");
        click(relogin, R.id.real_submit);
        settle(relogin::isFinishing);
        assertEquals(PHONE, text(main, R.id.text_phone_number));
    }

    @Test
    public void loginToastsEmptyFieldsAndRefusalAndLinksOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the phone check fires first; with a phone but no password the
        // password toast shows. Neither reaches the server, as the zero request count confirms.
        click(login, R.id.real_submit);
        assertEquals("请输入正确手机号", toast());
        type(login, R.id.edit_user, "13800000001");
        click(login, R.id.real_submit);
        assertEquals("请输入密码", toast());
        assertEquals(0, requests("user/login.do"));

        // The stub server refuses this pair; the screen stays open and no token is saved.
        type(login, R.id.edit_pass, "wrong1");
        click(login, R.id.real_submit);
        settleToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString(login, "userToken"));

        // started() takes the next started intent, so each link is checked right after its own
        // click.
        click(login, R.id.text_regist);
        assertEquals(RegistActivity.class.getName(), started(login).getComponent().getClassName());
        click(login, R.id.text_forget);
        assertEquals(ForgetAcitivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void registerChecksInOrderAndCodeStartsCountdown() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        assertEquals("获取验证码", text(regist, R.id.text_code));
        // With no phone typed, the code button toasts the phone error before any request.
        click(regist, R.id.real_code);
        assertTrue(toast().endsWith("正确手机号"));
        // Each round clicks submit, checks the toast for the first failing rule, then fills the
        // field with values[i] so the next round fails on the next rule. Traced: round 2 types
        // "abc12", round 3 toasts that the password must be at least 6 long and types "abc123",
        // round 4 toasts for the missing second password and types "abc124", round 5 toasts the
        // mismatch; its null value means nothing more is typed.
        int[] fields = {R.id.edit_user, R.id.edit_user_code, R.id.edit_pass, R.id.edit_pass, R.id.edit_pass_two, R.id.edit_pass_two};
        String[] values = {PHONE, "123456", "abc12", "abc123", "abc124", null};
        String[] toasts = {"请输入正确手机号", "请输入验证码", "请输入密码", "密码长度必须大于等于6位", "请再次输入密码", "两次输入的密码不一致"};
        for (int i = 0; i < toasts.length; i++) {
            click(regist, R.id.real_submit);
            assertEquals(toasts[i], toast());
            if (values[i] != null) {
                type(regist, fields[i], values[i]);
            }
        }
        // None of the six rejected submits sent a register or code request.
        assertEquals(0, requests("user/reg.do") + requests("reg_send_code.do"));

        // A refused code request (phone taken) starts no countdown.
        type(regist, R.id.edit_user, "13800000001");
        click(regist, R.id.real_code);
        settleToast("该手机号已注册");
        assertEquals("获取验证码", text(regist, R.id.text_code));

        type(regist, R.id.edit_user, PHONE);
        sendCode(regist);
        // The countdown starts at 60 and the button stays disabled while it runs.
        assertEquals("获取(60)秒", text(regist, R.id.text_code));
        assertFalse(regist.findViewById(R.id.text_code).isEnabled());
    }

    @Test
    public void forgetChecksFieldsAndStaysOnRefusedReset() {
        ForgetAcitivity forget = Robolectric.buildActivity(ForgetAcitivity.class).setup().get();
        // The forgot screen shows no second password row and its button reads reset.
        assertEquals(View.GONE, forget.findViewById(R.id.line_pass_second).getVisibility());
        assertEquals("重置密码", text(forget, R.id.text_btn_name));
        // Checked in order: phone, SMS code, password.
        click(forget, R.id.real_submit);
        assertEquals("请输入正确手机号", toast());
        type(forget, R.id.edit_user, "13800000001");
        click(forget, R.id.real_submit);
        assertEquals("请输入短信验证码", toast());
        type(forget, R.id.edit_user_code, "000000");
        click(forget, R.id.real_submit);
        assertEquals("请输入密码", toast());

        // PHONE is unregistered, so the code request is refused and no countdown starts.
        type(forget, R.id.edit_user, PHONE);
        click(forget, R.id.real_code);
        settleToast("该手机号未注册");
        assertEquals("获取验证码", text(forget, R.id.text_code));

        // The server refuses the reset for 13800000001 with code 000000; the single request and
        // the still-open screen show it was sent once and not retried.
        type(forget, R.id.edit_user, "13800000001");
        type(forget, R.id.edit_pass, "new456");
        click(forget, R.id.real_submit);
        // The loading dialog closes when the refusal arrives.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, requests("user/retrieve_password.do"));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void feedbackToastsEmptyTextAndSendsNoPhoneWhenLoggedOut() {
        ProblemFeedbackActivity feedback = Robolectric.buildActivity(ProblemFeedbackActivity.class).setup().get();
        // Empty feedback is toasted locally and no request is sent.
        click(feedback, R.id.real_submit);
        assertEquals("请输入您的意见或建议", toast());
        assertEquals(0, requests("feed_back.do"));

        type(feedback, R.id.edit_feedback, "好用");
        click(feedback, R.id.real_submit);
        settle(feedback::isFinishing);
        // While logged out the request carries no phone key at all.
        assertNull(lastRequest("feed_back.do").params().get("phone"));
    }
}
