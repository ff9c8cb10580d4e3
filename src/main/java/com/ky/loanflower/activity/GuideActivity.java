/*
 * Shows a three-page image pager with four indicator dots and a button that leads to MainActivity.
 * On each initialisation it sets up the status bar and builds the pages. It also fires two
 * independent posts, one reporting the install and one looking up the channel number. Only the
 * channel reply is acted on: on code 200 its result is saved under "ChannelNo" through SPUtils.
 * Page changes arrive through onPageSelected, which keeps exactly one dot selected and shows the
 * guide button from the third page on. Pressing that button opens MainActivity and finishes this
 * screen.
 */
package com.ky.loanflower.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.ky.loanflower.R;
import com.ky.loanflower.adpater.ViewPagerAdapter;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.LogUtils;
import com.ky.loanflower.tools.utils.SPUtils;
import com.ky.loanflower.tools.utils.StatusBar.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding pager. On start it posts an install report (Task.installKeyUrl) and a channel lookup
 * (Task.getChannNoUrl). The guide button opens MainActivity and closes this screen.
 */
public class GuideActivity extends BaseActivity {
    @Override
    public int getThemeColor() {
        // An alpha of zero makes the theme colour fully transparent, so the pager images show
        // under the status bar.
        return Color.parseColor("#00000000");
    }
    @BindView(R.id.welcome_view_id)
    ViewPager welcomeViewId;
    @BindView(R.id.guide_tv)
    TextView guideTv;
    @BindView(R.id.iv_guide_one)
    ImageView ivGuideOne;
    @BindView(R.id.iv_guide_two)
    ImageView ivGuideTwo;
    @BindView(R.id.iv_guide_three)
    ImageView ivGuideThree;
    @BindView(R.id.iv_guide_four)
    ImageView ivGuideFour;

    /**
     * Each entry becomes one pager page, in order, so the pager holds three pages at positions 0
     * to 2.
     */
    private static final int[] pics = { R.mipmap.w1,
            R.mipmap.w2,R.mipmap.w3};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.setStatusBar(this,false,false);
        StatusBarUtils.setStatusTextColor(true,this);
        setViewPager();
        // Both requests fire each time this screen initialises. Only the channel reply is acted on in
        // onSucccess.
        installOkGo();
        getChannNoOkGo();

        LogUtils.d("渠道标识   " + AppUtils.getMetaValue("UMENG_CHANNEL", this));
    }

    /**
     * 数据统计
     */
    private void installOkGo() {
        // Task.installKeyUrl matches no case in onSucccess, so this reply is parsed and then
        // dropped.
        HttpUtils httpUtils = new HttpUtils(this, this, Task.installKeyUrl, false, 4);
        HttpParams params = new HttpParams();
        // The install report carries the UMENG_CHANNEL manifest value, the app version code, a
        // fixed type of 1 and the device id under the key mac.
        params.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", this));
        params.put("version", AppUtils.getAPPVersionCode(this));
        params.put("type", 1);
        params.put("mac", AppUtils.getDeviceID(this));
        httpUtils.post("https://api.example/sys-loan/api/loan/install.do", params);
    }

    /**
     * 获取渠道号
     */
    private void getChannNoOkGo() {
        // Task.getChannNoUrl is the only id that onSucccess handles.
        HttpUtils httpUtils = new HttpUtils(this, this, Task.getChannNoUrl, false, 4);
        HttpParams params = new HttpParams();
        params.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", this));
        httpUtils.post("https://api.example/sys-loan/api/conf/getChannelNo.do", params);
    }

    /**
     * Install replies match no case and are ignored after parsing.
     */
    @Override
    public void onSucccess(int taskId, String... values) {
        //添加全局的返回处理
        code = Integer.parseInt(values[0]);
        message = values[1];
        result = values[2];
        switch (taskId){
            case Task.getChannNoUrl:
                // Only a 200 reply stores result under "ChannelNo", so a failed lookup leaves any
                // earlier stored value in place.
                if (code == 200) {
                    LogUtils.e(">>>>>>>>渠道号<<<<<<<<"+result);
                    SPUtils.putString("ChannelNo",result);
                }
                // The reply code is logged whether or not the lookup succeeded.
                LogUtils.e(">>>>>>>>渠道号2222<<<<<<<<"+code);
                break;
        }
    }

    private void setViewPager() {
        // The first dot is selected up front because the pager does not report its starting page
        // through onPageSelected.
        ivGuideOne.setSelected(true);
        List<View> viewArray = new ArrayList<>();
        for (int pic : pics) {
            // Passing the pager as parent with attach set to false lets the inflated layout params
            // resolve, while the adapter stays in charge of adding the page.
            ImageView view = (ImageView) LayoutInflater.from(GuideActivity.this).inflate(R.layout.img_show, welcomeViewId, false);
            view.setImageResource(pic);
            viewArray.add(view);
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(viewArray);
        welcomeViewId.setAdapter(pagerAdapter);
    }
    @OnPageChange(value = R.id.welcome_view_id)
    public void onPageSelected(int position) {
        // Each case selects exactly one dot and clears the other three. Example: swiping to
        // position 2, the third image, makes guideTv visible and selects ivGuideThree only.
        switch (position){
            case 0:
                guideTv.setVisibility(View.GONE);
                ivGuideOne.setSelected(true);
                ivGuideTwo.setSelected(false);
                ivGuideThree.setSelected(false);
                ivGuideFour.setSelected(false);
                break;
            case 1:
                guideTv.setVisibility(View.GONE);
                ivGuideOne.setSelected(false);
                ivGuideTwo.setSelected(true);
                ivGuideThree.setSelected(false);
                ivGuideFour.setSelected(false);
                break;
            case 2:
                guideTv.setVisibility(View.VISIBLE);
                ivGuideOne.setSelected(false);
                ivGuideTwo.setSelected(false);
                ivGuideThree.setSelected(true);
                ivGuideFour.setSelected(false);
                break;
            case 3:
                guideTv.setVisibility(View.VISIBLE);
                ivGuideOne.setSelected(false);
                ivGuideTwo.setSelected(false);
                ivGuideThree.setSelected(false);
                ivGuideFour.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.guide_tv)
    public void onViewClicked() {
        goToHome();
    }
    /**
     * Finishing after the start takes the guide out of the back stack, so Back from MainActivity
     * does not come back here.
     */
    private void goToHome(){
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
