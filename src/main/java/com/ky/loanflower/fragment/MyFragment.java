/*
 * Shows the account page: it inflates and binds its layout, then fills the phone-number text and
 * the logout row from the stored login state. Row clicks open other screens, log out, start a
 * version check or open login. The version check posts through HttpUtils with this fragment as the
 * OnRefresh callback, and onSucccess turns a code of 200 into an update popup. initData builds
 * that popup from view_main, so setView_main has to run before the layout view is created.
 */
package com.ky.loanflower.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.activity.AboutUsActivity;
import com.ky.loanflower.activity.CounterActivity;
import com.ky.loanflower.activity.HelpActivity;
import com.ky.loanflower.activity.LoginActivity;
import com.ky.loanflower.activity.ProblemFeedbackActivity;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.model.CheckAppInfo;
import com.ky.loanflower.popuwindow.UpdateAppPopuwindow;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.LoginUtils;
import com.ky.loanflower.tools.utils.SPUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.lzy.okgo.model.HttpParams;

public class MyFragment extends BaseFragment {
    @BindView(R.id.line_un_login)
    LinearLayout line_un_login;
    @BindView(R.id.text_phone_number)
    TextView text_phone_number;
    private UpdateAppPopuwindow updateApp;
    private View view_main;

    @Override
    protected View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Binding comes before initData because initData writes to the bound text and row.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void setView_main(View view) {
        view_main = view;
    }

    private void initData() {
        // Each initData call, including those after logout and after a login event, makes a new
        // popup anchored to whatever view_main holds at that moment.
        updateApp = new UpdateAppPopuwindow(getActivity(), view_main);
        // Logged in: the stored phone number and a visible logout row; logged out: the
        // not-logged-in text and the row removed from the layout.
        if (LoginUtils.isLogin(getActivity())) {
            text_phone_number.setText(SPUtils.getString(getActivity(), "phone"));
            line_un_login.setVisibility(View.VISIBLE);
        } else {
            text_phone_number.setText("暂未登录");
            line_un_login.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.line_jisuanqi, R.id.line_question, R.id.line_guanyu, R.id.line_fankui, R.id.line_un_login, R.id.line_check_app, R.id.real_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_jisuanqi:
                startActivity(new Intent(getActivity(), CounterActivity.class));
                break;
            case R.id.line_question:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.line_guanyu:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.line_fankui:
                startActivity(new Intent(getActivity(), ProblemFeedbackActivity.class));
                break;
            case R.id.line_un_login:
                // Re-running initData after logout switches the page to its logged-out state at
                // once.
                LoginUtils.unLogin(getActivity());
                initData();
                break;
            case R.id.line_check_app:
                checkAppData();
                break;
            case R.id.real_login:
                // Login opens only when logged out; a tap while logged in does nothing.
                if (!LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    private void checkAppData() {
        // Shape 4 makes HttpUtils read code, message and result from the reply, and false keeps
        // the loading dialog hidden.
        HttpUtils httpUtils = new HttpUtils(getActivity(), this, Task.checkAppVersion, false, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", getActivity()));
        httpParams.put("version", AppUtils.getVersionName(getActivity()));
        httpUtils.post("https://h5.lender.example/sys-loan/api/user/checkVersion.do", httpParams);
    }

    @Override
    public void onSucccess(int taskId, String... values) {
        // values arrive as code, message, result in that order; code is parsed back from the text
        // form HttpUtils produced.
        code = Integer.parseInt(values[0]);
        message = values[1];
        result = values[2];
        switch (taskId) {
            case Task.checkAppVersion:
                if (code == 200) {
                    CheckAppInfo checkAppInfo = gson.fromJson(result, CheckAppInfo.class);
                    updateApp.createPopupWidown_image(checkAppInfo);
                } else {
                    // Any code other than 200 is treated as no update being available.
                    ShowToast.Short("已是最新版本");
                }
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        bundle = messageEvent.getBundle();
        // Only an event flagged LoginActivity refreshes the page, so a fresh login shows the phone
        // number without reopening it.
        if (bundle.getString("flag").equals("LoginActivity")) {
            initData();
        }
    }
}
