/*
 * Base for fragments that build their view through getLayoutView and receive HTTP callbacks as an
 * OnRefresh, banner taps as an OnBannerListener, and MessageEvent posts from EventBus on the main
 * thread. onCreateView registers the fragment with the default EventBus and creates the Gson
 * instance before asking the subclass for its view. onDestroyView unregisters it. The callbacks
 * are empty here so subclasses override only what they need. The code, message and result fields
 * are left for subclasses to fill from responses.
 */
package com.ky.loanflower.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.http.OnRefresh;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  abstract   class BaseFragment extends Fragment implements OnRefresh, OnBannerListener {
    protected Gson gson=null;
    protected int code;
    protected String message;
    protected String result;
    protected Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册观察者
        if(!EventBus.getDefault().isRegistered(this)){
            // The isRegistered check keeps a recreated view from registering the same fragment
            // twice, which EventBus refuses with an exception.
            EventBus.getDefault().register(this);
        }
        // gson is set before getLayoutView so a subclass can already use it while building its
        // view.
        gson=new Gson();
        return  getLayoutView(inflater,container);
    }
    protected    abstract  View   getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onSucccess(int taskId, String... values) {

    }

    @Override
    public void onFail(int taskId, String... values) {

    }
    //轮播图的点击事件
    @Override
    public void OnBannerClick(int position) {

    }

    //观察者模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

    }

    @Override
    public void onDownloadProgress(long speed, long finished_size, long total_size) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    protected void setScreenBgDarken() {//设置屏幕背景暗度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.2F;
        lp.dimAmount = 0.2F;
        getActivity().getWindow().setAttributes(lp);
    }
    protected void setScreenBgLight() {//设置屏幕背景亮度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1F;
        lp.dimAmount = 1F;
        getActivity().getWindow().setAttributes(lp);
    }

}
