/*
 * Shows a loan product page in an X5 WebView, with a horizontal list of recommended products under
 * it. initData reads the intent extras: loanFrom "001" loads the passed loan_url directly and
 * hides the list area, while any other value sets the chrome client, asks the server for the
 * product URL and fills the list from a second request, both answered in onSucccess. A file input
 * on the page starts a camera capture: the chooser callback is stored in uploadFile or
 * uploadFiles, and onActivityResult answers it with the photo's Uri. The hardware back key walks
 * web history first, and the title back view opens a dialog to leave or jump to a random product.
 */
package com.ky.loanflower.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.X5Tencent.X5WebView;
import com.ky.loanflower.adpater.RecommendAdapter;
import com.ky.loanflower.dialog.UserDataDialog;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.model.ProductInfo;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.LogUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.lzy.okgo.model.HttpParams;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class LoanWebActivity extends BaseActivity {
    @BindView(R.id.id_iv_back)
    RelativeLayout idIvBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.id_wv_webview)
    X5WebView mWebView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.hh_recommend_rv)
    RecyclerView hhRecommendRv;
    @BindView(R.id.hh_recommend_line)
    LinearLayout hhRecommendLine;
    @BindView(R.id.close_lin)
    LinearLayout closeLin;
    @BindView(R.id.list_rela)
    RelativeLayout list_rela;

    /**
     * recommendList backs mRecommendAdapter; initRecycler replaces both, and onSucccess clears and
     * refills the list.
     */
    private RecommendAdapter mRecommendAdapter;
    private List<ProductInfo> recommendList;

    /**
     * Both are sent in getActionUrl; mLoanFrom "001" also selects direct URL mode in initData.
     */
    private String mLoanId;
    private String mLoanFrom;
    private TextView mTvTitle;
    /**
     * Pending file chooser callbacks: uploadFile takes a single Uri from the openFileChooser
     * forms, uploadFiles takes a Uri array from onShowFileChooser; each is set to null once
     * answered.
     */
    private ValueCallback uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private final int RC_CAMERA = 0;
    private final int OPEN_RESULT = 1;
    /**
     * Request code for the camera capture; onActivityResult only handles results carrying this
     * code.
     */
    private final int OPEN_RESULT2 = 3;
    /**
     * mPictureFile is the bare image name and filePath the full path under DCIM; filePath is saved
     * and restored through instance state.
     */
    private String mPictureFile = null;
    private String filePath = null;
    /**
     * From the "tag" extra, 0 if missing; pages opened from the list or the dialog get 2, which
     * hides the recommendation bar at start and flips what close_lin does.
     */
    private int mTag;
    private UserDataDialog dialog;
    private UserDataDialog.Builder builder;
    private String mTitleName;
    /**
     * file Uri given to the camera as EXTRA_OUTPUT, and the answer used when the result carries no
     * Uri of its own.
     */
    private Uri imageUri = null;

    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_web;
    }

    @Override
    protected void initData() {
        mLoanId = getIntent().getStringExtra("loanId");
        mLoanFrom = getIntent().getStringExtra("loanFrom");
        mTitleName = getIntent().getStringExtra("name_title");
        setTitleContent(mTitleName);
        mTag = getIntent().getIntExtra("tag", 0);

        // The direct branch sends no request and sets no chrome client, so neither progress
        // updates nor file chooser handling come from this class in that mode.
        if ("001".equals(mLoanFrom)) {
            mWebView.loadUrl(getIntent().getStringExtra("loan_url"));
            list_rela.setVisibility(View.GONE);
        } else {
            list_rela.setVisibility(View.VISIBLE);
            clickinit();
            OkGoWebUrl();
            initRecycler();
        }
    }

    /**
     * webchromeclient设置
     */
    private void clickinit() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String mTitle) {
                super.onReceivedTitle(view, mTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished loading, so the bar is hidden; any lower value
                // shows it at that progress.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
            }

            // All three openFileChooser forms and onShowFileChooser keep their callback and start
            // the same camera capture.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                Log.i("test", "openFileChooser 2");
                uploadFile = uploadMsgs;
                openFileChooseProcess();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true tells the WebView that filePathCallback will be answered later,
                // here from onActivityResult or answerNoFile.
                return true;
            }
        });
    }

    /**
     * 设置推荐栏显示并请求链接
     */
    private void OkGoWebUrl() {
        // Tag 2 starts with the recommendation bar and close button hidden; any other tag shows
        // both and rebuilds the list, which sends another special.do request.
        if (mTag != 2) {
            initRecycler();
            hhRecommendLine.setVisibility(View.VISIBLE);
            closeLin.setVisibility(View.VISIBLE);
        } else {
            closeLin.setVisibility(View.GONE);
            hhRecommendLine.setVisibility(View.GONE);
        }
        idTvTitle.setText(mTitleName);
        getActionUrl(0);
    }

    /**
     * 请求产品链接
     */
    private void getActionUrl(int type) {
        // Posts loanId, the UMENG_CHANNEL meta-data value, loanFrom and type; the reply comes back
        // to onSucccess under Task.getActionUrl.
        HttpUtils httpUtils = new HttpUtils(this, this, Task.getActionUrl, false, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("loanId", mLoanId);
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", this));
        httpParams.put("loanFrom", mLoanFrom);
        httpParams.put("type", type);
        httpUtils.post("http://api.example/sys-loan/api/loan/getLoanUrl.do", httpParams);
    }

    @Override
    public void onSucccess(int taskId, String... values) {
        // values holds the status code as text, the message and the result body; code, message,
        // result and gson are superclass fields. A non-numeric status makes parseInt throw
        // NumberFormatException.
        code = Integer.parseInt(values[0]);
        message = values[1];
        result = values[2];

        switch (taskId) {
            case Task.getActionUrl:        //请求url
                // Only status 200 loads the returned URL; any other status leaves the current page
                // showing.
                if (code == 200) {
                    LogUtils.e(">>>getActionUrl<<result<" + result);
                    mWebView.loadUrl(result);
                }
                break;
            case Task.getNotPageProductListUrl:      //推荐列表
                if (code == 200) {
                    try {
                        // The list is cleared before parsing, so if result is not a JSON array the
                        // constructor throws JSONException and the list stays empty without
                        // notifying the adapter.
                        recommendList.clear();
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is read back as a string and mapped onto
                            // ProductInfo by gson.
                            ProductInfo productInfo = gson.fromJson(jsonArray.optString(i), ProductInfo.class);
                            recommendList.add(productInfo);
                        }
                        mRecommendAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * The camera app can cause this activity to be destroyed; saving filePath lets the photo path
     * survive until the result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存拍照路径,防止拍照时页面销毁
        outState.putString("filePath", filePath);
        Log.d("DOVE", "onSaveInstanceState  AAAAAAAAAA 防止销毁  " + filePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the saved path only when the current filePath is empty, so a path set after
        // recreation is kept.
        super.onRestoreInstanceState(savedInstanceState);
        // 拍照获取到图片,重新赋值,防止拍照销毁
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
        }
        Log.d("DOVE", "onRestoreInstanceState");
    }

    private void openFileChooseProcess() {
        // Capture needs mounted external storage, because the photo is written under its DCIM
        // folder.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);// 通过系统照相机拍照
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The name is the current time to the second in yyyyMMdd_hhmmss form, where hh is the
            // 12-hour clock, plus ".jpg".
            mPictureFile = DateFormat.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA))
                    + ".jpg";// 以日期命名图片
            File urlFile = new File(getPhotoPath());
            // mkdirs creates DCIM and any missing parents before the camera is asked to write into
            // it.
            if (!urlFile.exists()) {
                urlFile.mkdirs();// 建立文件和路径
            }
            filePath = getPhotoPath() + mPictureFile;
            imageUri = Uri.fromFile((new File(filePath)));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, OPEN_RESULT2);
        } else {
            // Without storage the waiting callback is answered with null at once, so the page is
            // not left waiting.
            ShowToast.Short("请确认插入SD卡");
            answerNoFile();
        }
    }

    /** Answers the waiting chooser callback with no file, so the page can ask again. */
    private void answerNoFile() {
        // A stored array callback takes priority; both fields are then cleared so neither can be
        // answered twice.
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
        } else if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
        }
        uploadFiles = null;
        uploadFile = null;
    }

    @Override
    protected void onDestroy() {
        // The view is hidden at once and destroyed 500 ms later by a Handler on the calling
        // thread's looper; the zoom timeout is only logged.
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Log.i("time==", timeout + "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.destroy();
                }
            }, 500);
        }
        super.onDestroy();
    }

    private String getPhotoPath() {
        // The trailing slash lets a bare file name be appended directly to form filePath.
        return Environment.getExternalStorageDirectory() + "/DCIM/";
    }

    /**
     * The back view opens the leave dialog rather than leaving; close_lin with tag 2 rebuilds the
     * list and shows the bar, while any other tag hides the bar and the button.
     */
    @OnClick({R.id.id_iv_back, R.id.close_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back:
                AnimationMessage();
                break;
            case R.id.close_lin:
                if (mTag == 2) {
                    initRecycler();
                    closeLin.setVisibility(View.VISIBLE);
                    hhRecommendLine.setVisibility(View.VISIBLE);
                } else {
                    hhRecommendLine.setVisibility(View.GONE);
                    closeLin.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the web view has history, the back key steps back a page; only with no history
        // left does it reach the superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mTag == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            intent.putExtras(bundle);
        } else if (mTag == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            intent.putExtras(bundle);
        }
        super.onBackPressed();
    }

    /**
     * 返回弹框
     */
    public void AnimationMessage() {
        // The screen is darkened before the dialog shows, and each dialog button lightens it
        // again; back_tv also leaves through onBackPressed.
        setScreenBgDarken();
        builder = new UserDataDialog.Builder(this);
        dialog = builder
                .cancelTouchout(false)
                .view(R.layout.dialog_hint)
                .cancelTouchout(false)
                .style(R.style.Dialog)
                .addViewOnclick(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setScreenBgLight();
                        dialog.dismiss();
                    }
                }).addViewOnclick(R.id.back_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setScreenBgLight();
                        dialog.dismiss();
                        onBackPressed();
                    }
                })
                .build();
        dialog.show();
        // Tapping applyfor_tv opens a random product from Constants.pulic_list as a new page with
        // loanFrom "8" and tag 2, then finishes this one.
        TextView textView = dialog.findViewById(R.id.applyfor_tv);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.pulic_list.size() > 0) {
                    // Math.random() is below 1, so the index runs from 0 to size - 1; for example
                    // size 5 and 0.93 give 4.65, cast to 4. With an empty list the tap does
                    // nothing.
                    int i = (int) (Math.random() * Constants.pulic_list.size());
                    Intent intent = new Intent(LoanWebActivity.this, LoanWebActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("loanId", Constants.pulic_list.get(i).getLoanId());
                    mbundle.putString("loanFrom", "8");
                    mbundle.putString("loan_url", "");
                    mbundle.putString("name_title", Constants.pulic_list.get(i).getLoanName());
                    mbundle.putInt("tag", 2);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 请求Listloan
     */
    private void SpecialList() {
        // The reply is handled in onSucccess under Task.getNotPageProductListUrl and fills
        // recommendList.
        HttpUtils httpUtils = new HttpUtils(this, this, Task.getNotPageProductListUrl, false, 4);
        HttpParams httpParams = new HttpParams();
        // type 7 is sent for the recommendation list, answered as Task.getNotPageProductListUrl.
        httpParams.put("type", 7);
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", this));
        httpUtils.post("http://api.example/sys-loan/api/loan/special.do", httpParams);
    }

    /**
     * 初始化推荐列表
     */
    private void initRecycler() {
        // The list and adapter are rebuilt on every call. SpecialList then refills them through
        // Task.getNotPageProductListUrl.
        recommendList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hhRecommendRv.setLayoutManager(linearLayoutManager);
        mRecommendAdapter = new RecommendAdapter(this, recommendList);
        hhRecommendRv.setAdapter(mRecommendAdapter);
        //点击事件
        initListener(mRecommendAdapter);
        SpecialList();
    }

    /**
     * 点击事件
     *
     * @param mClickNewsAdapter
     */
    private void initListener(RecommendAdapter mClickNewsAdapter) {
        // A tapped product opens a new page for it with loanFrom "7" and tag 2 and finishes this
        // one; loan_url is only read in "001" mode, so the new page requests its URL from the
        // server.
        mClickNewsAdapter.setOnItemClickLitener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ProductInfo sData) {
                Intent intent = new Intent(LoanWebActivity.this, LoanWebActivity.class);
                intent.putExtra("loanId", sData.getLoanId());
                intent.putExtra("loanFrom", "7");
                intent.putExtra("loan_url", "");
                intent.putExtra("name_title", sData.getLoanName());
                intent.putExtra("tag", 2);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new File(filePath).getAbsolutePath();
        Uri localUri = null;
        // Only a successful camera result is passed on, and only while a chooser callback is
        // waiting; any other camera result answers with no file.
        if (requestCode == OPEN_RESULT2 && resultCode == RESULT_OK) {
            if (uploadFile == null && uploadFiles == null) {
                return;
            }
            // A Uri in the result data is preferred; when there is none, the pre-1-array path
            // answers with imageUri, the file the camera was told to write.
            if (data != null && resultCode == RESULT_OK) {
                localUri = data.getData();//获取返回值
            }
            if (uploadFiles != null) {
                //5.0以后的
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadFile != null) {
                //5.0以前
                if (localUri == null) {
                    uploadFile.onReceiveValue(imageUri);
                    uploadFile = null;
                    Log.e("imageUri", "" + imageUri);
                } else {
                    uploadFile.onReceiveValue(localUri);
                    uploadFile = null;
                }
            }
        } else if (requestCode == OPEN_RESULT2) {
            answerNoFile();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Always answers uploadFiles with a non-null array: one Uri per ClipData item, replaced by
        // a single Uri when getDataString is present, for example two clip items plus a data
        // string give one Uri, and imageUri when neither is present or data is null.
        if (requestCode != OPEN_RESULT2 || uploadFiles == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            uploadFiles.onReceiveValue(results);
            uploadFiles = null;
        } else {
            results = new Uri[]{imageUri};
            uploadFiles.onReceiveValue(results);
            uploadFiles = null;
        }
    }

}
