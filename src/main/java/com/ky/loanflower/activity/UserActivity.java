/*
 * Shows the user service agreement screen with a check image that toggles an agreement flag. init
 * reads the incoming "checkIntent" extra and draws the matching image. Each tap on the image in
 * onViewClicked then flips the image and the flag together, and the back area finishes the screen
 * through onBackPressed.
 */
package com.ky.loanflower.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;

public class UserActivity extends BaseActivity {

    //返回
    @BindView(R.id.id_iv_back)
    RelativeLayout idIvBack;
    //标题
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    //同意授权
    @BindView(R.id.check_imag)
    ImageView checkImag;
    //用户服务协议
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.agreement_line)
    LinearLayout agreementLine;
    //同意授权勾选标记，true:同意，false:不同意
    private boolean checkIntent;

    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_protocol;
    }

    @Override
    protected void initData() {
        init();
    }

    private void init() {
        idTvTitle.setText("用户服务协议");
        // getExtras() must be non-null here, so callers have to start this screen with at least
        // one extra; a missing "checkIntent" key reads as false.
        checkIntent = getIntent().getExtras().getBoolean("checkIntent");
        Log.d("DOVE","onCreate服务协议勾选状态: "+checkIntent);
        if (!checkIntent) {
            checkImag.setImageResource(R.mipmap.this_option);
            checkIntent = false;
        } else {
            checkImag.setImageResource(R.mipmap.check);
            checkIntent = true;
        }
        Log.d("DOVE","onCreate服务协议勾选状态AAAA: "+checkIntent);
    }

    @OnClick({R.id.id_iv_back, R.id.check_imag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_imag:
                // Each tap swaps the image and the flag in one step, so two taps bring the screen
                // back to its starting state.
                if (!checkIntent) {
                    checkImag.setImageResource(R.mipmap.check);
                    checkIntent = true;
                } else {
                    checkImag.setImageResource(R.mipmap.this_option);
                    checkIntent = false;
                }
                break;
            case R.id.id_iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
