/*
 * Drives the loan app's home screen. After ButterKnife binds the layout, initData fires five
 * requests: ticker text, banner adverts, a version check, recommended products, and a remote
 * switch for a sign-up form. Every reply returns through onSucccess, which switches on the task id
 * to fill the lists, adapters and widgets, and pull-to-refresh re-requests only the product list.
 * When the switch is on and no earlier sign-up is stored, a worker thread waits ten seconds and
 * then opens a modal form on the UI thread. The form's views, radio choices and area are kept in
 * fragment fields, so the dialog helpers, the choice dialogs and EditVerifyNull all share that
 * state until a validated form is posted.
 */
package com.ky.loanflower.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.activity.LoanWebActivity;
import com.ky.loanflower.activity.SeachActivity;
import com.ky.loanflower.activity.UserActivity;
import com.ky.loanflower.adpater.HomeRecycleAdpater;
import com.ky.loanflower.decoration.DividerItemDecoration;
import com.ky.loanflower.dialog.AreaSelectDialog;
import com.ky.loanflower.dialog.UserDataDialog;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.model.AdvertInfo;
import com.ky.loanflower.model.AdvertTxtInfo;
import com.ky.loanflower.model.CheckAppInfo;
import com.ky.loanflower.model.ProductInfo;
import com.ky.loanflower.popuwindow.UpdateAppPopuwindow;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.GlideImageLoader;
import com.ky.loanflower.tools.utils.KeyboardUtil;
import com.ky.loanflower.tools.utils.LogUtils;
import com.ky.loanflower.tools.utils.MarqueeTextUtil.SimpleMF;
import com.ky.loanflower.tools.utils.MarqueeTextUtil.SimpleMarqueeView;
import com.ky.loanflower.tools.utils.ParamsUtil;
import com.ky.loanflower.tools.utils.RegexUtils;
import com.ky.loanflower.tools.utils.SPUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the HTTP callback, since it passes itself to each HttpUtils and gets replies in
 * onSucccess, and as the banner click listener; code, message, result and gson used in onSucccess
 * are inherited, not declared here.
 */
public class HomeFragment extends BaseFragment {

    //-----控件-------------
    @BindView(R.id.banner_iv)
    Banner banner_iv;//轮播图

    @BindView(R.id.recycler_main)
    RecyclerView recycler_main;

    @BindView(R.id.marqueeView1)
    SimpleMarqueeView marqueeView1;

    @BindView(R.id.imag_inform)
    ImageView imag_inform;
    /**
     * Title of the choice dialog currently open; setDialogView rebinds it each time a choice
     * dialog is built.
     */
    private TextView mTitleNameTv;

    @BindView(R.id.real_banner)
    RelativeLayout real_banner;
    @BindView(R.id.line_title)
    LinearLayout line_title;
    @BindView(R.id.line_seach)
    LinearLayout line_seach;
    @BindView(R.id.scrollView_home)
    NestedScrollView scrollView_home;//滚动控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//下拉加载控件
    @BindView(R.id.marquee_line)
    LinearLayout marquee_line;//轮播文字跑马灯

    //-----变量--------------------

    //判断，下拉刷新标记
    private boolean isOnRefresh = false;

    /**
     * Both the adapter and the product list are created once in initData; replies only clear and
     * refill listData in place, then notify the adapter.
     */
    private HomeRecycleAdpater homeRecycleAdpater;
    private ArrayList<ProductInfo> listData = null;
    /**
     * Filled in the same loop as imagesList, so a banner position also indexes the matching advert
     * in OnBannerClick.
     */
    private ArrayList<AdvertInfo> listAdvert = null;
    private ArrayList<AdvertTxtInfo> listTxtAdvert = null;
    /**
     * Plain-text ticker lines built from listTxtAdvert and handed to the marquee factory.
     */
    private ArrayList<String> listTxts = null;
    private SimpleMF<String> marqueeFactory = null;
    /**
     * Image URLs passed to the banner; each entry lines up with listAdvert at the same index.
     */
    private List<String> imagesList = null;
    /**
     * Host view handed to UpdateAppPopuwindow when initData runs.
     */
    private View view_main;
    private UpdateAppPopuwindow updateApp;


    /**
     * Last trimmed number read by the send-code click.
     */
    private String phoneNum;
    /**
     * Current sign-up form; AnimationMessage replaces it on each call, and the close icon and the
     * submit reply dismiss it.
     */
    private UserDataDialog dialog;
    private UserDataDialog.Builder builder;
    /**
     * Area picker built by getCity; the address row opens it.
     */
    private AreaSelectDialog.Builder builderCity;

    /**
     * Area parts from the picker, empty until a selection is made; they are fed back to
     * setSelectedArea so the picker reopens on the last choice.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mRegion = "";


    private RadioGroup mRgWhether;
    private RadioButton mRbWhetherOne;
    private RadioButton mRbWhetherTwo;
    /**
     * String value of the radio button last checked in a choice dialog, which the OK handler
     * parses: 1 to 3 for urgency, 0 or 1 for the yes/no dialogs.
     */
    private String WhetherStart = "0";
    //复选框 是否选择
    private boolean checkState = true;

    private boolean isGetValidateClick = true;

    /**
     * Exposes the update popup built in initData to the host.
     */
    public UpdateAppPopuwindow getUpdateApp() {
        return updateApp;
    }

    /**
     * Views of the sign-up form; AnimationMessage rebinds them for each new dialog.
     */
    private TextView addressEd, undergoTv, recordTv, levelTv, agreementTv, immediatelyUpdateTv, clickMessageTv ;
    private RadioButton mRbWhetherThree;
    private EditText userNameEd, userWxEd, phoneNumEd, verificationCodeEd, identityCardEd, loanMoneyEd, zmCreditEd;

    @Override
    protected View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initData, which uses the bound views such as marqueeView1,
        // recycler_main, real_banner and scrollView_home.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Only the value held when initData runs is passed to UpdateAppPopuwindow, so this must be
     * called before the fragment builds its view.
     */
    public void setView_main(View v) {
        view_main = v;
    }

    private void initData() {
        listData = new ArrayList<>();
        listAdvert = new ArrayList<>();
        listTxtAdvert = new ArrayList<>();
        listTxts = new ArrayList<>();
        // The marquee draws its lines through this factory; initMarqueeView later gives it
        // listTxts.
        marqueeFactory = new SimpleMF<>(getActivity());
        marqueeView1.setMarqueeFactory(marqueeFactory);
        // The adapter is given listData here, and the product reply later refills that same list
        // object.
        homeRecycleAdpater = new HomeRecycleAdpater(getActivity(), listData);

        recycler_main.addItemDecoration(new DividerItemDecoration(getActivity(), 6, 0xF6F6F6));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//设置 recyclerview 布局方式为纵向布局
        recycler_main.setLayoutManager(linearLayoutManager);
        recycler_main.setAdapter(homeRecycleAdpater);
        //关键点：把子控件的数据全部加载，不要嵌套滑动事件
        recycler_main.setNestedScrollingEnabled(false);
        imagesList = new ArrayList<>();
        // Built here, with view_main as it stands at this moment; the version-check reply later
        // shows it.
        updateApp = new UpdateAppPopuwindow(getActivity(), view_main);
        recycler_main.setFocusable(false);
        //使 scrollView 定位到某个控件 ：默认顶部定位
        scrollView_home.smoothScrollTo(0, 20);
        //动态代码，改变控件大小的方法
        LinearLayout.LayoutParams layoutParams = new ParamsUtil(getActivity()).getLinearParmas1(1, 0.5f, "=");
        real_banner.setLayoutParams(layoutParams);

        // Each request carries its own Task id, and that id selects the matching case in
        // onSucccess.
        getBannerTextListOkGo();
        getBannerListOkGo();
        checkAppData();
        //获取首页 精品推荐
        getProductListOkGo();
        //从后台获取 是否开启 登记页面的开关
        getIsShowDiagOkGo();
        //下拉加载配置
        initRefreshLayout();
    }

    //下拉刷新配置
    private void initRefreshLayout() {
        //不支持上拉加载
        refreshLayout.setEnableLoadMore(false);
        //不到填满屏幕不加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Tells the product-list case to close the refresh spinner once the reply is
                // handled.
                isOnRefresh = true;
                getProductListOkGo();//下拉获取精品推荐
            }
        });
    }

    //检查app 版本升级
    private void checkAppData() {
        // Sends the channel meta value and the version name; a 200 reply is parsed into
        // CheckAppInfo and passed to the update popup.
        HttpUtils httpUtil = new HttpUtils(getActivity(), this, Task.checkAppVersion, false, 4);
        HttpParams params = new HttpParams();
        params.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", getActivity()));
        params.put("version", AppUtils.getVersionName(getActivity()));
        httpUtil.post("https://api.sample-lender.example/sys-loan/api/user/checkVersion.do", params);
    }

    //从后台获取 是否开启 登记页面的开关
    private void getIsShowDiagOkGo() {
        HttpUtils httpUtil = new HttpUtils(getActivity(), this, Task.isOpenDiagUrl, false, 6);
        HttpParams params = new HttpParams();
        // A GET with no parameters; the isOpenDiagUrl case expects a JSON object with a boolean
        // open field.
        httpUtil.get("https://static.sample-lender.example/sys-loan-conf/openH5reg.json", params);
    }

    //获取首页 精品推荐
    private void getProductListOkGo() {
        Log.d("LoanFlower", "推荐类型 ：6  渠道号"+AppUtils.getMetaValue("UMENG_CHANNEL",getActivity()));
        HttpUtils httpUtil = new HttpUtils(getActivity(), this, Task.getNotPageProductListUrl, true, 4);
        HttpParams params = new HttpParams();
        params.put("type", 6);
        // Sends the same channel meta value that the line above logs.
        params.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL",getActivity()));
        httpUtil.post("http://api.sample-lender.example/sys-loan/api/loan/special.do", params);
    }

    //获取轮播图
    private void getBannerListOkGo() {
        HttpUtils httpUtil = new HttpUtils(getActivity(), this, Task.advertList, false, 4);
        HttpParams params = new HttpParams();
        params.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL",getActivity()));
        httpUtil.post("http://api.sample-lender.example/sys-loan/api/advert/get.do", params);
    }

    //获取轮播图文字
    private void getBannerTextListOkGo() {
        HttpUtils httpUtil = new HttpUtils(getActivity(), this, Task.getAdverTextList, false, 4);
        HttpParams params = new HttpParams();
        params.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL",getActivity()));
        httpUtil.post("http://api.sample-lender.example/sys-loan/api/advert/getTxt.do", params);
    }

    //文字跑马灯
    private void initMarqueeView() {
        // Skips the update if either the factory or the view is missing.
        if (marqueeFactory != null && marqueeView1 != null) {
            //设置数据
            marqueeFactory.setData(listTxts);
            marqueeView1.startFlipping();
        }
    }

    @Override
    public void onSucccess(int taskId, String... results) {
        // results holds three strings, namely the status code, the message and the payload; the
        // first must be numeric for parseInt.
        code = Integer.parseInt(results[0]);
        message = results[1];
        result = results[2];
        switch (taskId) {
            case Task.checkAppVersion:
                if (code == 200) {
                    CheckAppInfo app = gson.fromJson(result, CheckAppInfo.class);
                    // The popup receives the parsed version data only on a 200 reply; other codes
                    // show nothing.
                    updateApp.createPopupWidown_image(app);
                }
                break;
            case Task.getRegistCode:
                // The server message is shown for the send-code reply whatever its code.
                ShowToast.Short(message);
                break;
            case Task.getNotPageProductListUrl:
                if (code == 200) {
                    try {
                        // The clear runs before parsing, so a payload that is not a JSON array is
                        // caught after it, leaving the list empty and the adapter not notified.
                        listData.clear();
                        JSONArray jarray = new JSONArray(result);
                        for (int i = 0; i < jarray.length(); i++) {
                            // optString gives each array element as JSON text, which gson then
                            // maps to ProductInfo.
                            ProductInfo data = gson.fromJson(jarray.optString(i), ProductInfo.class);
                            listData.add(data);
                        }
                        LogUtils.d(" 首页推荐。。。。"+listData.size());
                        //主页关联表
                        Constants.public_hot_list.clear();
                        // Mirrors the same items into the shared static list on Constants.
                        Constants.public_hot_list.addAll(listData);
                        homeRecycleAdpater.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //下拉刷新 关闭
                if (isOnRefresh){
                    // This sits outside the code check, so the spinner also closes on non-200
                    // replies and after parse errors.
                    refreshLayout.finishRefresh();
                }
                break;

            case Task.advertList:
                if (code == 200) {
                    listAdvert.clear();
                    try {
                        JSONArray jarray = new JSONArray(result);
                        for (int i = 0; i < jarray.length(); i++) {
                            AdvertInfo data = gson.fromJson(jarray.optString(i), AdvertInfo.class);
                            listAdvert.add(data);
                            // Adding to both lists in one step keeps banner positions and advert
                            // indexes aligned.
                            imagesList.add(data.getAdvertImageUrl());
                        }
                        // The banner starts only after a successful parse; a failed or non-200
                        // reply leaves it without images.
                        initBanner();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Task.getAdverTextList:
                if (code == 200) {
                    try {
                        listTxts.clear();
                        listTxtAdvert.clear();
                        JSONArray jarray = new JSONArray(result);
                        for (int i = 0; i < jarray.length(); i++) {
                            AdvertTxtInfo data = gson.fromJson(jarray.optString(i), AdvertTxtInfo.class);
                            listTxtAdvert.add(data);
                            // Produces lines such as 用户{phone}通过{name}成功贷款{money}元, with the name
                            // wrapped in a red font tag.
                            String temps = "用户" + data.getPhone() + "通过<font color=\"#ff2b27\">" + data.getName() + "</font>成功贷款" + data.getMoney() + "元";
                            // fromHtml turns the font tag into a span and toString keeps only the
                            // characters, so each stored line is plain text.
                            listTxts.add(Html.fromHtml(temps).toString());
                        }
                        initMarqueeView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Task.isOpenDiagUrl:
                try {
                    JSONObject data = new JSONObject(result);
                    // getBoolean throws if open is missing or not a boolean; the catch below then
                    // skips the dialog.
                    boolean isOpen = data.getBoolean("open");
                    if (isOpen) {
                        // This flag is written by the submit case, so a completed sign-up stops
                        // the form from being offered again.
                        if (!SPUtils.getBoolean("isRegist")) {
                            //开启动画效果
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Waits 10000 ms, that is ten seconds, off the UI thread
                                        // before the form appears.
                                        Thread.sleep(10000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // The dialog must be built on the UI thread, so the worker
                                        // thread hands the call over here.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AnimationMessage();
                                            }
                                        });
                                    } catch (Exception e) {
                                        // 页面已不在时忽略
                                    }
                                }
                            }).start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Task.submitUrl:
                if (code == 200) {
                    // Sets the flag checked in the isOpenDiagUrl case before closing the form.
                    SPUtils.putBoolean("isRegist", true);
                    dialog.dismiss();
                    // Undoes the darkening that AnimationMessage applied.
                    setScreenBgLight();
                }
                break;
            default:
                break;
        }
    }

    private void initBanner() {
        // Shows imagesList with Glide, a depth-page transition and autoplay every 5000 ms, and
        // sends taps to OnBannerClick through this fragment.
        banner_iv.setImages(imagesList)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(Transformer.DepthPage)
                .isAutoPlay(true)
                .setDelayTime(5000)
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void OnBannerClick(int position) {
        // Only advert type 1 opens a page; taps on other types do nothing, and position indexes
        // listAdvert in step with imagesList.
        if (listAdvert.get(position).getAdvertType() == 1) {
            Intent intent = new Intent(getActivity(), LoanWebActivity.class);
            // Opens the advert URL in LoanWebActivity with the advert name as its title, an empty
            // loan id, source 001 and tag 0.
            intent.putExtra("loanId", "");
            intent.putExtra("loanFrom", "001");
            intent.putExtra("name_title", listAdvert.get(position).getAdvertName());
            intent.putExtra("loan_url", listAdvert.get(position).getAdvertUrl());
            intent.putExtra("tag", 0);
            startActivity(intent);
        }
    }

    @OnClick({R.id.line_seach})
    public void onViewClicked() {
        //搜索页面
        startActivity(new Intent(getActivity(), SeachActivity.class));
    }


    @Override
    public void onStop() {
        super.onStop();
        // The marquee flips only while the fragment is started; onStart restarts it.
        marqueeView1.stopFlipping();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the ticker resumes each time the screen becomes visible again.
        marqueeView1.startFlipping();
    }


    /**
     * 动态屏幕变暗
     */
    public void AnimationMessage() {
        // The screen is darkened first; the close icon and a successful submit both call
        // setScreenBgLight to undo it.
        setScreenBgDarken();
        builder = new UserDataDialog.Builder(getActivity());
        // The close icon restores the screen brightness before it dismisses the form.
        dialog = builder.cancelTouchout(false).view(R.layout.user_data_dialog).cancelTouchout(false).style(R.style.Dialog).addViewOnclick(R.id.close_imag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenBgLight();
                dialog.dismiss();
            }
        }).build();
        // With cancelable off, the back key does not close the form, so only the close icon or a
        // successful submit dismiss it.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the soft keyboard whichever path closes the form.
                KeyboardUtil.hideSoftInput(getActivity());
            }
        });
        dialog.show();
        // A new dialog is built on each call and these fields are rebound, so the click handlers
        // and EditVerifyNull always read the current form.
        userNameEd = dialog.getWindow().findViewById(R.id.user_name_ed);
        userWxEd = dialog.getWindow().findViewById(R.id.user_wx_ed);
        phoneNumEd = dialog.getWindow().findViewById(R.id.phone_num_ed);
        verificationCodeEd = dialog.findViewById(R.id.verification_code_ed);
        clickMessageTv = dialog.findViewById(R.id.click_message_tv);
        addLine = dialog.findViewById(R.id.add_line);
        addressEd = dialog.findViewById(R.id.address_ed);
        identityCardEd = dialog.findViewById(R.id.identity_card_ed);
        loanMoneyEd = dialog.findViewById(R.id.loan_money_ed);

        levelLine = dialog.findViewById(R.id.level_line);
        levelTv = dialog.findViewById(R.id.level_tv);
        undergoLine = dialog.findViewById(R.id.undergo_line);
        undergoTv = dialog.findViewById(R.id.undergo_tv);
        recordLine = dialog.findViewById(R.id.record_line);
        recordTv = dialog.findViewById(R.id.record_tv);
        zmCreditEd = dialog.findViewById(R.id.zm_credit_ed);
        checkImag = dialog.findViewById(R.id.check_imag);
        agreementTv = dialog.findViewById(R.id.agreement_tv);
        immediatelyUpdateTv = dialog.findViewById(R.id.immediately_update_tv);
        userNameEd.requestFocus();
        // The icon is set to the checked state to match checkState's accepted default.
        checkImag.setImageResource(R.mipmap.check);
        // The area picker is built before the click handlers, which use builderCity.
        getCity();
        clickDialog();
    }

    private LinearLayout addLine, levelLine, undergoLine, recordLine;
    private ImageView checkImag;//用户协议 图片按钮：默认已经勾选
    private int userLeveTag = 0;//急需Emergency(1, "非常急"),anxious(2, "急"),general(3, "一般");
    private int userUndergoTag = 0;//借款经历no_loan_experience(0, "否"),loan_experience(1, "是");
    private int userRecordTag = 0;//逾期记录yes_any_overdue(0, "否"),no_any_overdue(1, "是");

    /**
     * 点击事件
     */
    private void clickDialog() {
        addLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the last chosen area, empty strings at first, and opens the picker
                // only if it is not already shown.
                builderCity.setSelectedArea(mProvince, mCity, mRegion);
                if (!builderCity.isShowing()) {
                    builderCity.show();
                }
            }
        });

        //急需弹框
        levelLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 2 is urgency, 1 is borrowing experience and 0 is overdue record;
                // whetherDialog and setDialogView branch on these same numbers.
                whetherDialog(2);
            }
        });
        //借款经历
        undergoLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whetherDialog(1);
            }
        });
        //逾期记录
        recordLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whetherDialog(0);
            }
        });
        checkImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips checkState and its icon together, so the icon always shows the
                // state that the submit button tests.
                if (!checkState) {
                    checkImag.setImageResource(R.mipmap.check);
                    checkState = true;
                } else {
                    checkImag.setImageResource(R.mipmap.this_option);
                    checkState = false;
                }
            }
        });
        //点击获取验证码
        clickMessageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed and checked here with RegexUtils, then checked again in
                // getRegistCode with StringUtils.isMobileNO.
                phoneNum = phoneNumEd.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum) || !RegexUtils.isMobileExact(phoneNum)) {
                    ShowToast.Short("请输入正确的手机号码!");
                    return;
                }
                getRegistCode(phoneNum);//发送登记页面验证码
            }
        });
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserActivity.class);
                Bundle bundle = new Bundle();
                //传递数据
                bundle.putBoolean("checkIntent", checkState);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        immediatelyUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户点击 同意用户协议 状态：如果是默认的同意状态则
                if (checkState) {
                    EditVerifyNull();//点击 立即匹配前的 信息验证
                } else {
                    // While the agreement is unchecked, the form is not validated or sent.
                    ShowToast.Short("同意服务协议即可为您精准匹配贷款平台");
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time; text here is not trimmed, so spaces count as content.
     */
    private void EditVerifyNull() {
        String userName = userNameEd.getText().toString();
        String userWX = userWxEd.getText().toString();
        String userLeve = levelTv.getText().toString();
        String userUndergo = undergoTv.getText().toString();
        String userRecord = recordTv.getText().toString();
        String phoneNum = phoneNumEd.getText().toString();
        String verificationCode = verificationCodeEd.getText().toString();
        String address = addressEd.getText().toString();
        String identityCard = identityCardEd.getText().toString();
        String loanMoney = loanMoneyEd.getText().toString();
        String zmCred = zmCreditEd.getText().toString();
        // Every branch of this chain returns, so the code after it runs only when all fields pass.
        if (TextUtils.isEmpty(userName)) {
            ShowToast.Short("请填写您的姓名");
            return;
        } else if (TextUtils.isEmpty(phoneNum)) {
            ShowToast.Short("请填写您的手机号码");
            return;
        } else if (TextUtils.isEmpty(userWX)) {
            ShowToast.Short("请填写您的微信号");
            return;
        } else if (TextUtils.isEmpty(verificationCode)) {
            ShowToast.Short("请输入您获取的短信验证码");
            return;
        } else if (TextUtils.isEmpty(address)) {
            ShowToast.Short("请选择您当前所在城市");
            return;
        } else if (!StringUtils.IDCardValidate(identityCard).equals("YES")) {
            ShowToast.Short("您输入的身份证号有误，请重新输入");
            return;
        } else if (TextUtils.isEmpty(loanMoney)) {
            ShowToast.Short("请填写您所需贷款额度");
            return;
        } else if (TextUtils.isEmpty(userLeve)) {
            ShowToast.Short("请选择您贷款急需程度");
            return;
        } else if (TextUtils.isEmpty(userUndergo)) {
            ShowToast.Short("请选择您有无借条借款记录");
            return;
        } else if (TextUtils.isEmpty(userRecord)) {
            ShowToast.Short("请选择您有无借条逾期记录");
            return;
        } else if (TextUtils.isEmpty(zmCred)) {
            ShowToast.Short("请填写您的芝麻分");
            return;
        } else if (!TextUtils.isEmpty(phoneNum) && !RegexUtils.isMobileExact(phoneNum)) {
            ShowToast.Short("请检查您的手机号码是否正确");
            return;
        }
        Log.d("ContentValues", "EditVerifyNull:点击了立即匹配 AAA  "+phoneNum);
        //采用身份证验证 输入的是否有误
        if (!(RegexUtils.isIDCard15(identityCard) || RegexUtils.isIDCard18(identityCard))) {
            ShowToast.Short("请检查您的身份证号是否输入有误");
            return;
        }
        //芝麻分 验证
        if (!(Integer.parseInt(zmCred) > 349 && Integer.parseInt(zmCred) < 951)) {
            ShowToast.Short("请输入真实芝麻信用分，有助于快速匹配贷款平台");
            return;
        }
        //开始 发送注册 请求
        HttpUtils httpUtil = new HttpUtils(getActivity(), this, Task.submitUrl, true, 4);
        HttpParams params = new HttpParams();
        // The channel number comes from shared preferences under ChannelNo.
        String spKey_NO = SPUtils.getString(getActivity(), "ChannelNo");
        params.put("code", verificationCode);
        params.put("name", userName);
        params.put("weixin", userWX);
        params.put("phone", phoneNum);
        params.put("channelNo", spKey_NO);
        params.put("loanAmount", loanMoney);
        // The chosen tags are sent as strings: urgency 1 to 3, and 0 or 1 for experience and
        // overdue.
        params.put("urgentLevel", userLeveTag + "");
        params.put("borrowingExperience", userUndergoTag + "");
        params.put("anyOverdue", userRecordTag + "");
        params.put("sesamePoints", zmCred);
        params.put("cardNo", identityCard);
        params.put("city", mProvince);
        httpUtil.post("https://user.sample-lender.example/h5-loan/api/user/reg.do", params);
    }


    //发送登记页面验证码
    private void getRegistCode(String phone) {
        // Even a number that passed the click handler's check must pass this one before the code
        // is requested.
        if (!StringUtils.isMobileNO(phone)) {
            ShowToast.Long("请输入 正确手机号");
            return;
        }
        HttpUtils httpUtil = new HttpUtils(getActivity(), this, Task.getRegistCode, true, 4);
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        httpUtil.post("https://user.sample-lender.example/h5-loan/api/user/reg_send_code.do", params);
    }

    /**
     * WhetherStart is a shared field set by the radio listener; pressing cancel leaves the tag
     * fields and labels unchanged.
     */
    private void whetherDialog(final int mTag) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        View dialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_whether, null);
        mBuilder.setView(dialog);
        mBuilder.setNegativeButton(R.string.button_cancel, null);
        mBuilder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: in the urgency dialog, checking the second button sets WhetherStart to
                // 2, so userLeveTag becomes 2 and the label shows 急.
                int whether = Integer.parseInt(WhetherStart);
                if (mTag == 0) {
                    userRecordTag = whether;
                    if (whether == 0) {
                        recordTv.setText("否");
                    } else if (whether == 1) {
                        recordTv.setText("是");
                    }
                } else if (mTag == 1) {
                    userUndergoTag = whether;
                    if (whether == 0) {
                        undergoTv.setText("否");
                    } else if (whether == 1) {
                        undergoTv.setText("是");
                    }
                } else if (mTag == 2) {
                    userLeveTag = whether;
                    if (whether == 1) {
                        levelTv.setText("非常急");
                    } else if (whether == 2) {
                        levelTv.setText("急");
                    } else if (whether == 3) {
                        levelTv.setText("一般");
                    }
                }
            }
        });
        // Built before show, so the stored choice is already checked when the dialog opens.
        setDialogView(dialog, mTag);
        mBuilder.show();
    }

    /**
     * 设置弹框数据
     *
     * @param dialog
     * @param mTag
     */
    private void setDialogView(View dialog, final int mTag) {
        // These shared fields are rebound to the new dialog's views; checkWhether relies on them,
        // so it must run after these lookups.
        mTitleNameTv = dialog.findViewById(R.id.title_name_tv);
        mRbWhetherOne = dialog.findViewById(R.id.rb_true_one);
        mRbWhetherTwo = dialog.findViewById(R.id.rb_false_two);
        mRbWhetherThree = dialog.findViewById(R.id.rb_three);
        mRgWhether = dialog.findViewById(R.id.rg_whether);
        //设置弹框文字
        if (mTag == 0) {
            mTitleNameTv.setText(R.string.hint_loan_record);
            mRbWhetherOne.setText("否");
            mRbWhetherTwo.setText("是");
            mRbWhetherThree.setVisibility(View.GONE);
        } else if (mTag == 1) {
            mTitleNameTv.setText(R.string.hint_loan_undergo);
            mRbWhetherOne.setText("否");
            mRbWhetherTwo.setText("是");
            mRbWhetherThree.setVisibility(View.GONE);
        } else if (mTag == 2) {
            mTitleNameTv.setText(R.string.hint_loan_level);
            mRbWhetherThree.setVisibility(View.VISIBLE);
            mRbWhetherOne.setText("非常急");
            mRbWhetherTwo.setText("急");
            mRbWhetherThree.setText("一般");
        }
        mRgWhether.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button one maps to 1 for urgency and 0 otherwise, and each later button adds
                // one; for example, button two in a yes/no dialog gives 1.
                switch (checkedId) {
                    case R.id.rb_true_one:
                        if (mTag == 2) {
                            WhetherStart = "1";
                        } else {
                            WhetherStart = "0";
                        }
                        break;
                    case R.id.rb_false_two:
                        if (mTag == 2) {
                            WhetherStart = "2";
                        } else {
                            WhetherStart = "1";
                        }
                        break;
                    case R.id.rb_three:
                        if (mTag == 2) {
                            WhetherStart = "3";
                        } else {
                            WhetherStart = "2";
                        }
                        break;
                }
            }
        });
        // Each dialog starts on its own saved choice (the listener sets WhetherStart from it); urgency
        // 1-3, or none yet, sits on buttons 0-2.
        checkWhether(String.valueOf(mTag == 0 ? userRecordTag : mTag == 1 ? userUndergoTag : Math.max(1, userLeveTag) - 1));
    }

    /**
     * 初始化
     */
    public void checkWhether(String whether) {
        // 0, 1 and 2 check the first, second and third button; any other string leaves the group
        // as inflated.
        switch (whether) {
            case "0":
                mRbWhetherOne.setChecked(true);
                break;
            case "1":
                mRbWhetherTwo.setChecked(true);
                break;
            case "2":
                mRbWhetherThree.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void getCity() {
        // Builds the area picker; a selection stores the three parts and shows them joined in the
        // address field.
        builderCity = new AreaSelectDialog.Builder(getActivity()).crete().setOnSelectListener(new AreaSelectDialog.Builder.OnSelectListener() {
            @Override
            public void OnSelect(String province, String city, String region) {
                mProvince = province;
                mCity = city;
                mRegion = region;
                // The address field's text is what EditVerifyNull checks to confirm that an area
                // was chosen.
                addressEd.setText(province + city + region);
            }
        });
    }

}
