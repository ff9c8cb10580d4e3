/*
 * Runs HTTP calls through OkGo for one caller and turns each reply into an OnRefresh callback. The
 * constructors fix the context, the callback, the task id echoed back, whether a loading dialog
 * shows, and dataNumType, which selects how jsonSuccessResult reads the reply. Each request checks
 * connectivity, shows the dialog, sends, then dismisses it and passes the body to
 * jsonSuccessResult, which calls onSucccess or onFail. down fetches an APK with notification
 * progress, then checks install permission, package name and signing certificates before launching
 * the installer.
 */
package com.ky.loanflower.http;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.ky.loanflower.R;
import com.ky.loanflower.dialog.DialogProgress;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.FileUtilA;
import com.ky.loanflower.tools.utils.LogUtils;
import com.ky.loanflower.tools.utils.NetworkUtils;
import com.ky.loanflower.tools.utils.PerMissionUtils;
import com.ky.loanflower.tools.utils.SPUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class HttpUtils {
    /**
     * Tags every request and is passed back as the first argument of each callback, so one
     * OnRefresh can serve several calls.
     */
    private int taskId;
    private Context context;
    private boolean isShowLoading = true;
    private OnRefresh onRefresh;
    /**
     * 4, 5 and 6 pick a reply shape in jsonSuccessResult; the default -1 matches none of them.
     */
    private int dataNumType = -1;
    /**
     * Every method that logs with gson.toJson relies on it, whichever constructor built this.
     */
    private Gson gson = new Gson();
    /**
     * Hold the last parsed reply and persist between requests on the same instance, so a shape
     * that leaves one unset passes on the earlier value.
     */
    private int code;
    private String message = "", result = "";
    /**
     * Created on first show and reused for every later request on this instance.
     */
    private DialogProgress dialogProgress;

    /**
     * Leaves onRefresh null and dataNumType at -1; down is the one method here that checks
     * onRefresh for null before calling it.
     */
    public HttpUtils(Context context) {
        this.context = context;
    }

    /**
     * Shows the loading dialog, but with dataNumType at -1 a parsed reply leaves the code, message
     * and result fields as they were.
     */
    public HttpUtils(Context context, OnRefresh onRefresh, int taskId) {
        this.context = context;
        this.onRefresh = onRefresh;
        this.taskId = taskId;
    }

    public HttpUtils(Context context, OnRefresh onRefresh, int taskId, boolean isShowLoading, int dataNumType) {
        this.context = context;
        this.taskId = taskId;
        this.isShowLoading = isShowLoading;
        this.onRefresh = onRefresh;
        this.dataNumType = dataNumType;
    }


    public void post(final String url, HashMap<String, String> map) {

        // While a request to the same url is in flight, further calls are dropped. The key is the
        // url alone, so different parameters to that url are dropped too. The offline return and
        // the success and error callbacks remove the entry.
        if (url.equals(Constants.hashMap_url.get(url))) {//防止连续点击
            return;
        } else {
            Constants.hashMap_url.put(url, url);
        }
        if (!NetworkUtils.isAvailable(context)) {
            Constants.hashMap_url.remove(url);
            showOrDissDialog(2);
            onRefresh.onFail(taskId, "Error_OkGo_Type_No_NewWork", "没有网络");
            return;
        }
        // The map becomes the JSON request body, unlike the HttpParams overloads of post and
        // postFile, which send form parameters.
        JSONObject jsonObject = new JSONObject(map);
        LogUtils.e(url + "post请求参数11111  " + gson.toJson(map));
        showOrDissDialog(1);
        // The request is tagged with taskId and cached under one fixed key that every post and get
        // here shares.
        OkGo.<String>post(url)//
                .tag(taskId)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Constants.hashMap_url.remove(url);
                        showOrDissDialog(2);
                        jsonSuccessResult(response.body());
                        LogUtils.e("onSuccess" + response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Constants.hashMap_url.remove(url);
                        onRefresh.onFail(taskId, "Error_OkGo", response.body());
                        LogUtils.e("错误提示。。。。" + response.body());
                        showOrDissDialog(2);
                    }
                });
    }


    /**
     * Unlike the map overload, this one keeps no in-flight record, so repeated calls each go out.
     */
    public void post(final String url, HttpParams params) {
        LogUtils.e(url + "post请求参数11111  " + gson.toJson(params.urlParamsMap));
        // Offline, the dialog is dismissed and onFail receives a no-network marker and message
        // instead of a request being sent.
        if (!NetworkUtils.isAvailable(context)) {
            showOrDissDialog(2);
            onRefresh.onFail(taskId, "Error_OkGo_Type_No_NewWork", "没有网络");
            return;
        }
        LogUtils.e(url + "post请求参数22222  " + gson.toJson(params.urlParamsMap));
        showOrDissDialog(1);
        OkGo.<String>post(url)//
                .tag(taskId)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showOrDissDialog(2);
                        LogUtils.e("post返回参数  " + response.body());
                        jsonSuccessResult(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onRefresh.onFail(taskId, "Error_OkGo", response.body());
                        LogUtils.e("错误提示。。。。" + response.body());
                        showOrDissDialog(2);
                    }
                });
    }
    /**
     * 上传文件
     */
    public void postFile(String url,HttpParams params){
        // Sent without the cache key and mode the other requests set; offline it reports failure
        // without touching the dialog.
        if (!NetworkUtils.isAvailable(context)) {
            onRefresh.onFail(taskId, "Error_OkGo_Type_No_NewWork", "没有网络");
            return;
        }
        LogUtils.e("postFile请求参数  " + gson.toJson(params.urlParamsMap));
        showOrDissDialog(1);
        OkGo.<String>post(url)//
                .tag(taskId)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showOrDissDialog(2);
                        jsonSuccessResult(response.body());
                    }
                    @Override
                    public void uploadProgress(Progress progress) {
                        // Upload progress goes to standard output only; the callback is not told.
                        System.out.println("uploadProgress: " + progress);
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showOrDissDialog(2);
                        onRefresh.onFail(taskId, "Error_OkGo", response.body());
                        LogUtils.e("错误提示。。。。" + response.body());
                    }
                });
    }

    /**
     * 下载apk
     */
    public void down(String url) {
        // The toast shows before the connectivity check, so it appears even when nothing is
        // downloaded.
        ShowToast.Long("正在后台下载中。。。");
        if (!NetworkUtils.isAvailable(context)) {
            // The one-argument constructor that the update popup uses leaves onRefresh unset.
            if (onRefresh != null) {
                onRefresh.onFail(taskId, "Error_OkGo_Type_No_NewWork", "没有网络");
            }
            return;
        }
        OkGo.<File>get(url)//
                .tag(taskId)//
                .execute(new FileCallback(FileUtilA.getDiskCachePath(context), "LoanFlower.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.e(">>>>>>>>>onSuccess<<<<<<<isSuccessful<<<<" + response.isSuccessful());
                        LogUtils.e(">>>>>>>>>onSuccess<<<<<<<message<<<<" + response.message());
                        LogUtils.e(">>>>>>>>>onSuccess<<<<<<<code<<<<" + response.code());
                        LogUtils.e(">>>>>>>>>onSuccess<<<<<<<body<<<<" + String.valueOf(response.body()));
                        // Only a 200 reply leads to install; the notification with id 1 posted by
                        // showNotification is then removed.
                        if (response.code() == 200) {
                            ShowToast.Long("下载成功~~");
                            isInstallPermissionAndInstallApk(response.body().toString());
                            manager.cancel(1);
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        LogUtils.e(">>>>>>downloadProgress>>>>speed>>>>" + progress.speed);
                        LogUtils.e(">>>>>>downloadProgress>>>>currentSize>>>>" + progress.currentSize);
                        LogUtils.e(">>>>>>downloadProgress>>>>totalSize>>>>" + progress.totalSize);
                        // Percent is current times 100 over total in long arithmetic, e.g. 512 of
                        // 2048 bytes gives 51200 / 2048 = 25; a total of 0 or less shows 0 and
                        // avoids dividing by zero.
                        showNotification(progress.totalSize > 0 ? (int) (progress.currentSize * 100 / progress.totalSize) : 0);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        LogUtils.e(">>>>>>>>>onError<<<<<<<getException<<<<" + response.getException().toString());
                    }
                });
    }


    /**
     * Set by showNotification and used by the download success path to cancel notification 1.
     */
    private NotificationManager manager = null;

    /**
     * 通知栏显示下载进度
     */
    private void showNotification(int progress) {
        Notification notification;
        // Every call posts id 1 again, so progress updates replace one notification instead of
        // stacking; the builder uses channel id chat.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(context, "chat")
                .setContentTitle("正在下载...")
                .setContentText("下载进度:" + progress + "%")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setLargeIcon(BitmapFactory.decodeResource(context
                        .getResources(), R.mipmap.ic_launcher_round))
                .setAutoCancel(true)
                .build();
        manager.notify(1, notification);
    }

    /*安装apk权限问题*/
    private void isInstallPermissionAndInstallApk(final String path) {
        // From Android 8.0, installing another package needs the install-unknown-apps permission;
        // older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                installApk(path);
            } else {
                // The permission request goes out with code 10001; on denial the settings page for
                // this package opens with code 10000, which needs context to be an Activity.
                PerMissionUtils.getIntance().requestPerMission(context, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        installApk(path);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        ((Activity) context).startActivityForResult(intent, 10000);
                    }
                }, 10001, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
        } else {
            installApk(path);
        }


    }

    /**
     * 安装apk
     */
    private void installApk(String path) {
        try {
            // The installer is launched only for an APK whose package name and certificates match
            // this app.
            if (!isSameAppAndSigner(path)) {
                return;
            }
            File apkfile = new File(path);
            Intent i = new Intent(Intent.ACTION_VIEW);
            // From Android 7.0 the file is shared through a content URI with read permission,
            // because passing file URIs to other apps is refused there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                Uri apkFileUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", apkfile);
                i.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
            } else {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            }
            // NEW_TASK lets startActivity work from a non-Activity context; any exception ends the
            // install without a message.
            context.startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSameAppAndSigner(String path) {
        try {
            PackageManager pm = context.getPackageManager();
            // A path that is not a readable APK yields null and so false.
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing sets ignores order and duplicates: archive {A, B} against installed {B, A}
            // is true, {A} against {A, B} is false.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            // Any lookup failure counts as a mismatch, so nothing is installed.
            return false;
        }
    }






    /**
     * 显示/隐藏对话框
     */
    private void showOrDissDialog(int type) {
        // 1 shows and 2 dismisses; other values do nothing.
        switch (type) {
            case 1:
                if (dialogProgress == null) {
                    dialogProgress = new DialogProgress(context);
                }
                // The cast requires context to be an Activity whenever type 1 runs; the dialog is
                // still created when isShowLoading is false.
                if (isShowLoading && !((Activity) context).isFinishing()) {
                    dialogProgress.show();
                }
                break;
            case 2:
                // Dismiss errors are swallowed, so an error from dismissing cannot stop the
                // callback steps that follow.
                try {
                    if (dialogProgress != null) {
                        dialogProgress.dismiss();
                    }
                } catch (Exception e) {

                }
                break;
        }
    }


    /**
     * Same flow as the HttpParams post but as a GET without logging; params become query
     * parameters.
     */
    public void get(final String url, HttpParams params) {
        if (!NetworkUtils.isAvailable(context)) {
            onRefresh.onFail(taskId, "Error_OkGo_Type_No_NewWork", "没有网络");
            return;
        }
        showOrDissDialog(1);
        OkGo.<String>get(url)//
                .tag(taskId)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        showOrDissDialog(2);
                        jsonSuccessResult(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onRefresh.onFail(taskId, "Error_OkGo", response.body());
                        LogUtils.e("错误提示。。。。" + response.body());
                        showOrDissDialog(2);
                    }
                });

    }


    private void jsonSuccessResult(String body) {

        LogUtils.e("jsonResult       " + body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            LogUtils.e("jsonResult222       " + jsonObject.optString("result"));
            // 4 reads code, message and result; 5 reads retCode, data and retMsg; 6 treats the
            // whole body as the result with code 200; any other value changes none of the three
            // fields.
            switch (dataNumType) {
                case 4:
                    code = jsonObject.getInt("code");
                    // Code 1001 triggers SPUtils.mBack before the message is read, and the reply
                    // still goes on to onSucccess.
                    if (code == 1001) {
                        SPUtils.mBack(context);
                    }
                    message = jsonObject.getString("message");
                    result = jsonObject.getString("result");
                    break;
                case 5:
                    code = jsonObject.getInt("retCode");
                    // A missing data key is tolerated and leaves result at its earlier value,
                    // while a missing retMsg ends in onFail.
                    try {
                        result = jsonObject.getString("data");
                    } catch (Exception e) {

                    }

                    message = jsonObject.getString("retMsg");
                    break;
                case 6:
                    code = 200;
                    message = "success";
                    result = body;
                    break;
            }
            // The code goes out as text, so callers parse it back, e.g. 200 becomes "200".
            onRefresh.onSucccess(taskId, code + "", message, result);
        } catch (Exception e) {
            // A body that is not JSON or lacks a key of its shape reaches the caller as a failure.
            onRefresh.onFail(taskId, "Error_OkGo", body);
        }
    }


}
