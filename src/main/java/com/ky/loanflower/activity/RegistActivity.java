/*
 * Runs the phone registration screen: the user enters a phone number, requests an SMS code, types
 * a password twice and submits. Clicks on the bound views go through onViewClicked to the password
 * visibility toggle, the code request or the submission. Each request's reply comes back through
 * onSucccess, keyed by its Task id. The code button's countdown is kept in MyRegosterThreadUtil
 * rather than in the activity, so initData resumes it from that class's static remaining time when
 * the screen is reopened mid-countdown, and a successful code reply starts a fresh 60 second run.
 */
package com.ky.loanflower.activity;

import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.LogUtils;
import com.ky.loanflower.tools.utils.MyRegosterThreadUtil;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.edit_user)
    EditText edit_user;//用户手机号码
    @BindView(R.id.edit_user_code)
    EditText edit_user_code;//验证码
    @BindView(R.id.edit_pass)
    EditText edit_pass;//第一次输入密码
    @BindView(R.id.image_look_pass)
    ImageView image_look_pass;//是否显示密码
    @BindView(R.id.edit_pass_two)
    EditText edit_pass_two;//第二次输入密码
    @BindView(R.id.text_code)
    TextView text_code;//倒计时获取验证码
    @BindView(R.id.real_code)
    RelativeLayout real_code;//获取验证码
    @BindView(R.id.real_submit)
    RelativeLayout real_submit;//提交注册
    @BindView(R.id.text_btn_name)
    TextView text_btn_name;//按钮文字

    /**
     * Seconds left on a running code countdown, copied from MyRegosterThreadUtil in initData;
     * stays 0 when no countdown is active.
     */
    private int totalTime = 0;

    /**
     * False means both password fields are masked; showAndHidePass flips it only after applying
     * the new state.
     */
    private boolean isShowPass = false;//密码是否显示

    @Override
    protected int getLayoutId() {
        // The layout is named for both forgot-password and registration, and initData sets the
        // title and button label to the registration wording.
        return R.layout.activity_forget_regist;
    }

    @Override
    protected void initData() {
        setTitleContent("注册");
        text_btn_name.setText("注册");
        // A non-null static instance means a countdown started earlier is still tracked. Its
        // totalTime seeds an instance bound to this screen's text_code, so the label keeps
        // counting instead of resetting. Any exception while resuming falls back to the plain
        // label.
        if (MyRegosterThreadUtil.getMyRegosterThreadUtil() != null) {//注册验证码仍在倒计时
            try {
                totalTime = MyRegosterThreadUtil.totalTime;
                LogUtils.e(">>>RegisterActivity>>totalTime>>>" + totalTime);
                MyRegosterThreadUtil.getIntance(this, text_code, totalTime).diminishing();//继续倒计时
            } catch (Exception e) {
                text_code.setText("获取验证码");
            }
        } else {//没有进行中的倒计时
            text_code.setText("获取验证码");
        }
    }

    @OnClick({R.id.image_look_pass, R.id.real_code, R.id.real_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_look_pass://显示或隐藏密码
                showAndHidePass();
                break;
            case R.id.real_code://获取验证码
                // The phone number is trimmed before validation, so surrounding spaces don't fail
                // the mobile-number check.
                getRegistCode(edit_user.getText().toString().trim());
                break;
            case R.id.real_submit://立即注册
                submitRegist();
                break;
        }
    }

    /**
     * 显示或隐藏密码
     */
    private void showAndHidePass() {
        // Both password fields switch together so they always share the same masking, and the eye
        // icon changes to the picture for the opposite action.
        if (!isShowPass) {//显示密码
            //setTransformationMethod 显示输入的文字
            edit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edit_pass_two.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            image_look_pass.setImageResource(R.mipmap.un_look_pass);
        } else {//隐藏密码
            edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edit_pass_two.setTransformationMethod(PasswordTransformationMethod.getInstance());
            image_look_pass.setImageResource(R.mipmap.look_pass);
        }
        isShowPass = !isShowPass;
    }

    @Override
    public void onSucccess(int taskId, String... strings) {
        // strings carries the reply as code, message and result in that order; a non-numeric code
        // makes parseInt throw NumberFormatException before any branch runs.
        code = Integer.parseInt(strings[0]);
        message = strings[1];
        result = strings[2];
        switch (taskId) {
            case Task.getRegistCode://注册获取验证码
                // Only a 200 reply starts the 60 second countdown on text_code; the server message
                // is toasted on success and failure alike.
                if (code == 200) {
                    MyRegosterThreadUtil.getIntance(this, text_code, 60).diminishing();
                }
                ShowToast.Long(message);
                break;
            case Task.regist://注册
                if (code == 200) {
                    // A 200 reply closes the screen; any other code keeps it open so the user can
                    // correct the input.
                    finish();//退出界面
                }
                ShowToast.Long(message);
                break;
        }
    }

    /**
     * 获取注册验证码
     */
    private void getRegistCode(String phone) {
        // A bad number is rejected locally, so no request is sent and no countdown starts.
        if (!StringUtils.isMobileNO(phone)) {
            ShowToast.Long("请输入 正确手机号");
            return;
        }
        // The reply arrives later in onSucccess under Task.getRegistCode.
        HttpUtils httpUtils = new HttpUtils(this, this, Task.getRegistCode, true, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpUtils.post("https://api.example/sys-loan/api/user/reg_send_code.do ", httpParams);
    }

    /**
     * 注册提交
     */
    private void submitRegist() {
        String phone = edit_user.getText().toString().trim();
        String password = edit_pass.getText().toString().trim();
        String passwordTwo = edit_pass_two.getText().toString().trim();
        String code = edit_user_code.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so only one toast appears;
        // for example, a valid phone with an empty code shows the code prompt even if both
        // passwords are empty too.
        if (!StringUtils.isMobileNO(phone)) {
            ShowToast.Long("请输入正确手机号");
            return;
        }
        if (StringUtils.isNullOrEmpty(code)) {
            ShowToast.Long("请输入验证码");
            return;
        }
        if (StringUtils.isNullOrEmpty(password)) {
            ShowToast.Long("请输入密码");
            return;
        }
        // Length is counted after trimming, so " 12345 " (5 characters left) is rejected and
        // "123456" passes.
        if (password.length() < 6) {
            ShowToast.Long("密码长度必须大于等于6位");
            return;
        }
        if (StringUtils.isNullOrEmpty(passwordTwo)) {
            ShowToast.Long("请再次输入密码");
            return;
        }
        // Both values are compared after trimming, so a trailing space in one field does not cause
        // a mismatch.
        if (!password.equals(passwordTwo)) {
            ShowToast.Long("两次输入的密码不一致");
            return;
        }
        HttpUtils httpUtils = new HttpUtils(this, this, Task.regist, true, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("password", password);
        httpParams.put("phone", phone);
        // The channel value comes from AppUtils.getMetaValue with the key UMENG_CHANNEL and is
        // sent along with the registration.
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", this));
        httpUtils.post("https://api.example/sys-loan/api/user/reg.do", httpParams);
    }

    @Override
    public int getThemeColor() {
        // Overrides the BaseActivity theme color with opaque white for this screen.
        return Color.parseColor("#ffffff");
    }
}
