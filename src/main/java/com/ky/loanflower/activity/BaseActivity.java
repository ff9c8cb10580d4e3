/*
 * Shared lifecycle for the app's screens: onCreate styles the window, inflates the subclass layout
 * from getLayoutId, binds views with ButterKnife, then calls initData and registers with EventBus,
 * and onDestroy undoes the registration. Back handling runs through one chain: the back icon calls
 * onBackPressed, which calls the overridable onClickBackTitle (finish by default) before the
 * platform back handling. Permission results arrive through PermissionListener and are forwarded
 * to the requestSucces and requestFailed hooks, while the HTTP callbacks and the event handler are
 * empty defaults that subclasses can override.
 */
package com.ky.loanflower.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ky.loanflower.LoanFlowerApplication;
import com.ky.loanflower.R;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.http.OnRefresh;
import com.ky.loanflower.receive.NetworkConnectChangedReceiver;
import com.ky.loanflower.tools.utils.StatusBar.StatusBarUtils;
import com.ky.loanflower.tools.utils.StringUtils;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements OnRefresh, PermissionListener ,View.OnClickListener {

    /**
     * Shared with subclasses; gson is created in onCreate, so it is null before that point.
     */
    protected  Gson gson = null;
    protected  int code=0;
    protected  String message ="";
    protected  String result = "";
    protected Bundle bundle = null;

    @BindView(R.id.id_tv_title)
    TextView id_tv_title;
    /**
     * Cast from getApplication and assigned only while still null.
     */
    private LoanFlowerApplication application;
    private  BaseActivity  oContext;
    /**
     * Stays null unless setReceiver is called; onDestroy copes with both cases.
     */
    public NetworkConnectChangedReceiver receiver;





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == application) {
            application = (LoanFlowerApplication) getApplication();
        }
        oContext = this;
        // requestFeature must run before setContentView, or the platform throws, which is why the
        // window setup comes before the layout is inflated.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor and the system bar background flag exist only from API 21, so older
        // devices skip this styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //增加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS状态，如果要改变系统栏的背景色，必须先设置这个状态
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // getThemeColor is called here during onCreate, before the subclass's views are bound
            // or initData has run, so overrides must not depend on them.
            window.setStatusBarColor(getThemeColor());
        }

        setContentView(getLayoutId());
        StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.setStatusBar(this, false, false);
        StatusBarUtils.setStatusTextColor(true, this);


        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and must precede initData, which subclasses use to fill bound views such as the
        // title.
        ButterKnife.bind(this);
        gson = new Gson();
        initData();


        // EventBus refuses to register a class without a @Subscribe method; the empty
        // onMessageEvent below gives every subclass one. Registration happens after initData, so
        // events posted during initData do not reach this screen.
        EventBus.getDefault().register(this);
    }


    /**
     * On versions below API 21 only the status text colour call takes effect.
     */
    protected void setWindowColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.setStatusBarColor(color);

        }
        StatusBarUtils. setStatusTextColor(true,this);

    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    public void setImageIconGray(@NonNull int sizeDp, @NonNull ImageView view, @NonNull IIcon icon, @NonNull String color) {
         view.setImageDrawable(new IconicsDrawable(oContext).icon(icon).sizeDp(sizeDp).color(Color.parseColor(color)));
    }

    protected void setTitleContent(String content) {
        // A null or empty title leaves the layout's default text untouched.
        if (StringUtils.isNullOrEmpty(content)) {
            return;
        }
                id_tv_title.setText(content);

    }

    /**
     * Listens for connectivity and Wi-Fi state broadcasts; onDestroy unregisters whichever
     * receiver this field holds.
     */
    public void setReceiver(){
        receiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void setScreenBgDarken() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.2 leaves the whole window 80% transparent; setScreenBgLight restores alpha
        // and dimAmount to 1.
        lp.alpha = 0.2f;
        lp.dimAmount = 0.2f;        //使用暗色，使得区分背景
        getWindow().setAttributes(lp);
    }

    protected void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1.0f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onSucccess(int taskId, String... values) {

    }

    @Override
    public void onFail(int taskId, String... values) {

    }





    /**
     * Hooks called from onSucceed and onFailed, so subclasses react to permission results without
     * implementing PermissionListener themselves.
     */
    protected void requestSucces(int requestCode) {
    }

    protected void requestFailed(int requestCode, List<String> deniedPermissions) {

    }
    @Override
    @OnClick({ R.id.id_iv_back})
    public void      onClick(View view) {

        // Only the back icon is handled; onBackPressed then runs onClickBackTitle.
        if (view.getId() == R.id.id_iv_back) {

            onBackPressed();
        }

    }

    protected void onClickBackTitle() {
        finish();
    }



    @Override
    public void onBackPressed() {
        // onClickBackTitle runs before super, so a subclass override such as AboutUsActivity's
        // event posting happens for both the icon and the system back key.
        onClickBackTitle();

        super.onBackPressed();
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        //成功
        requestSucces(requestCode);

    }

    @Override
    public void onDownloadProgress(long speed, long currentSize, long totalSize) {

    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        //失败
        requestFailed(requestCode, deniedPermissions);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {


    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // receiver is null unless setReceiver ran, and unregisterReceiver throws for a receiver
        // that was never registered; the catch absorbs that so the EventBus unregistration below
        // still runs.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * 获取主题色
     *
     * @return 状态栏颜色
     */
    public abstract int getThemeColor();



}
