/*
 * Checks that the feedback text is not blank, then posts it through HttpUtils with
 * Task.feed_backUrl as the tag. The reply comes back to onSucccess as code, message and body. Only
 * a 200 code ends the screen.
 */
package com.ky.loanflower.activity;

import android.graphics.Color;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.http.UrlConfig;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.LoginUtils;
import com.ky.loanflower.tools.utils.SPUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * Sends the user's feedback text, with the phone number when logged in, and closes on 200.
 */
public class ProblemFeedbackActivity extends BaseActivity {
    @BindView(R.id.edit_feedback)
    EditText edit_feedback;//反馈内容

    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    protected void initData() {
        setTitleContent("意见反馈");
    }

    @OnClick(R.id.real_submit)
    public void onViewClicked() {
        // The text is trimmed, so input of only spaces or line breaks is rejected like empty
        // input.
        String content = edit_feedback.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(content)) {
            ShowToast.Short("请输入您的意见或建议");
            return;
        }
        HttpUtils httpUtils = new HttpUtils(this, this, Task.feed_backUrl, true, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("content", content);
        // A logged-out user's request has no phone parameter at all, rather than an empty one. The
        // number is read from SPUtils under Constants.User_Phone.
        if (LoginUtils.isLogin(this)) {
            httpParams.put("phone", SPUtils.getString(this, Constants.User_Phone));
        }
        httpUtils.post(UrlConfig.feed_backUrl, httpParams);
    }

    @Override
    public void onSucccess(int taskId, String... values) {
        // values[0] must parse as an integer, or parseInt throws before any toast appears.
        code = Integer.parseInt(values[0]);
        message = values[1];
        result = values[2];
        switch (taskId) {
            case Task.feed_backUrl:
                if (code == 200) {
                    ShowToast.Short("感谢您的反馈");
                    finish();
                } else {
                    // On failure the screen stays open with the text kept, so the user can send
                    // again.
                    ShowToast.Short(message);
                }
                break;
        }
    }
}
