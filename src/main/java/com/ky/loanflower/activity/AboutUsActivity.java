/*
 * Shows the app's About screen with a fixed title and the installed version name, and posts a
 * MessageEvent on the EventBus whenever the user leaves it.
 */
package com.ky.loanflower.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ky.loanflower.R;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.tools.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.id_tv_version)
    TextView idTvVersion;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;


    @Override
    public int getThemeColor() {
        return  Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        setTitleContent("关于我们");
        // Concatenating with "" turns whatever getVersionName returns into text for the view.
        idTvVersion.setText(""+ AppUtils.getVersionName(this));

    }

    @Override
    protected void onClickBackTitle() {
        // Runs for both the back icon and the system back key, because BaseActivity.onBackPressed
        // calls this method; the event is posted before super.onClickBackTitle() finishes the
        // activity.
        Bundle mbundle = new Bundle();
        mbundle.putInt("index", 2);
        mbundle.putString("flag", "mainactivity");
        EventBus.getDefault().post(new MessageEvent(mbundle));
        super.onClickBackTitle();
    }
}
