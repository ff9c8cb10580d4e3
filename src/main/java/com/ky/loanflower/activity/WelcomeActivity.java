/*
 * Splash screen that decides where the app goes next. initData fires a product list request and
 * then reads a first-run flag. On first run it stores the flag and opens the guide; otherwise it
 * checks the saved login and starts a three-second countdown that opens the home screen. Both
 * requests come back through onSucccess, routed by task id: the product list fills the shared
 * Constants.pulic_list, and the login check either saves the returned login data or clears the
 * login. The countdown timer is kept between calls and is cancelled in onDestroy.
 */
package com.ky.loanflower.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ky.loanflower.R;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.model.LoginInfo;
import com.ky.loanflower.model.ProductInfo;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.LoginUtils;
import com.ky.loanflower.tools.utils.NetworkUtils;
import com.ky.loanflower.tools.utils.SPUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StatusBar.StatusBarUtils;
import com.ky.loanflower.tools.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";


    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    @BindView(R.id.count_down_lin)
    LinearLayout countDownLin;

    /**
     * Read from SPUtils in initData; false means this is the first launch.
     */
    private boolean flag;
    /**
     * Guards against starting a second timer; onFinish sets it back to true.
     */
    private boolean isGetValidateClick = true;
    /**
     * Null until the countdown starts, which is why onDestroy checks it before cancelling.
     */
    private MyCount mc;

    @Override
    public int getThemeColor() {
        return Color.parseColor("#00000000");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.setStatusBar(WelcomeActivity.this, false, false);//设置自定义背景 false  去掉透明色
        StatusBarUtils.setStatusTextColor(true, WelcomeActivity.this);//设置文字黑色true  白色false
        // Sent before the network check, so this request is issued even when the toast below
        // reports no network.
        getCasualListOkGo();

        //判断程序是否第一次运行
        flag = SPUtils.getBoolean("First installation", false);

        // With no network only the toast is shown: neither the guide nor the countdown starts, so
        // this screen stays open.
        if (!NetworkUtils.isAvailable(this)) {
            ShowToast.Short("当前网络不可用");
        } else {
            if (!flag) {

                // The flag is written before leaving, so the next launch takes the countdown
                // branch.
                SPUtils.putBoolean("First installation", true);
                goToGuide();

            } else {
                // The countdown is started without waiting on this login check.
                LoginCheckOKGo();
                countDownLin.setVisibility(View.VISIBLE);
                if (isGetValidateClick) {
                    // 3000 ms in total, with a tick every 1000 ms.
                    mc = new MyCount(3 * 1000, 1 * 1000);
                    mc.start();
                    isGetValidateClick = false;
                }
            }
        }

    }

    private void getCasualListOkGo() {
        // The task id given here is what onSucccess switches on to route the response.
        HttpUtils httpUtils = new HttpUtils(WelcomeActivity.this, WelcomeActivity.this, Task.getNotPageProductListUrl, false, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 8);
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", WelcomeActivity.this));
        httpUtils.post("https://api.example/sys-loan/api/loan/special.do", httpParams);
    }


    private void goToHome() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash, so pressing back on the home screen does not return here.
        finish();
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countDownTv.setTextColor(getResources().getColor(R.color.white));
            // Integer division truncates, so a tick reporting 2,990 ms shows "2s", not "3s".
            countDownTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Reset so a later initData call could start a new timer.
            isGetValidateClick = true;
            countDownTv.setText("0s");
            goToHome();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown opens the home screen, so it must not outlive this one.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    private void goToGuide() {
        Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void LoginCheckOKGo() {
        String mUserID = SPUtils.getString(WelcomeActivity.this, "userId");
        String mUserToken = SPUtils.getString(WelcomeActivity.this, "userToken");
        String mUserPhone = SPUtils.getString(WelcomeActivity.this, "phone");
        // Without both a user id and a token there is nothing to check, so no request is sent and
        // the saved login is left as is; an empty phone is still sent.
        if (StringUtils.isNullOrEmpty(mUserID) || StringUtils.isNullOrEmpty(mUserToken)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userId", mUserID);
        params.put("userToken", mUserToken);
        params.put("phone", mUserPhone);
        HttpUtils httpUtils = new HttpUtils(WelcomeActivity.this, WelcomeActivity.this, Task.LoginCheckUrl, true, 4);
        httpUtils.post("https://api.example/sys-loan/api/user/checkuser.do", params);
    }

    @Override
    public void onSucccess(int taskId, String... values) {
        super.onSucccess(taskId, values);
        // values holds the status code, message and payload in that order; values[0] must parse as
        // an int or parseInt throws.
        code = Integer.parseInt(values[0]);
        message = values[1];
        result = values[2];
        switch (taskId) {
            case Task.getNotPageProductListUrl:
                if (code == 200) {
                    // Cleared first. If result is not a JSON array, the constructor throws before
                    // any add and the list stays empty; a three-element array adds three
                    // ProductInfo items in order.
                    Constants.pulic_list.clear();
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductInfo productInfo = gson.fromJson(jsonArray.optString(i), ProductInfo.class);
                            Constants.pulic_list.add(productInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Task.LoginCheckUrl:
                if (code == 200) {
                    LoginUtils.saveLoginData(gson.fromJson(result, LoginInfo.class));
                } else {
                    LoginUtils.unLogin(WelcomeActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        super.onFailed(requestCode, deniedPermissions);
    }
}
