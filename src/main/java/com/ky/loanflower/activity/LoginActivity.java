/*
 * login checks both fields on the device before any request, so a malformed phone or an empty
 * password never reaches the server. The reply returns through onSucccess, tagged with
 * Task.loginUrl, as the code, message and JSON body strings in that order. Click routing is done
 * by LoginActivity_ViewBinding.
 */
package com.ky.loanflower.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.http.UrlConfig;
import com.ky.loanflower.model.LoginInfo;
import com.ky.loanflower.tools.utils.LoginUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with phone and password. A 200 reply saves the LoginInfo, tells MyFragment through a
 * "LoginActivity" event and closes; the screen also leads to register and forgot password.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_user)
    EditText edit_user;//手机号
    @BindView(R.id.edit_pass)
    EditText edit_pass;//密码

    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        setTitleContent("登录");
    }

    @OnClick({R.id.real_submit, R.id.text_regist, R.id.text_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_submit://登录
                login();
                break;
            case R.id.text_regist://注册
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.text_forget://忘记密码
                startActivity(new Intent(this, ForgetAcitivity.class));
                break;
        }
    }

    /**
     * Both inputs are trimmed, so a password of only spaces counts as empty, and surrounding
     * spaces are never sent.
     */
    private void login() {
        String phone = edit_user.getText().toString().trim();
        String password = edit_pass.getText().toString().trim();
        if (!StringUtils.isMobileNO(phone)) {
            ShowToast.Long("请输入正确手机号");
            return;
        }
        if (StringUtils.isNullOrEmpty(password)) {
            ShowToast.Long("请输入密码");
            return;
        }
        // This activity is passed as both the context and the callback, and Task.loginUrl tags the
        // reply so onSucccess can pick the matching case.
        HttpUtils httpUtils = new HttpUtils(this, this, Task.loginUrl, true, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("password", password);
        httpUtils.post(UrlConfig.loginUrl, httpParams);
    }

    @Override
    public void onSucccess(int taskId, String... values) {
        // values[0] must be a number; anything else makes parseInt throw NumberFormatException
        // before the switch is reached.
        code = Integer.parseInt(values[0]);
        message = values[1];
        result = values[2];
        switch (taskId) {
            case Task.loginUrl:
                if (code == 200) {
                    // The login is saved before the event is posted, so a subscriber that reads
                    // the saved data when it reacts already sees the new values.
                    LoginUtils.saveLoginData(gson.fromJson(result, LoginInfo.class));
                    Bundle mbundle = new Bundle();
                    mbundle.putString("flag", "LoginActivity");
                    EventBus.getDefault().post(new MessageEvent(mbundle));
                    finish();
                } else {
                    // Any code other than 200 shows the server's message and leaves the screen
                    // open with the fields as typed.
                    ShowToast.Short(message);
                }
                break;
        }
    }
}
