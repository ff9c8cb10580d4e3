package com.ky.loanflower;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ky.loanflower.db.CreateDataBase;
import com.lzy.okgo.OkGo;

/**
 * Keeps the application context for the static helpers (ShowToast, SPUtils, SizeUtil), opens the
 * search history database, starts OkGo and creates the "chat" channel the download notification uses.
 */
public class LoanFlowerApplication extends Application {

    public static Context gContext;

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        CreateDataBase.init(this);
        OkGo.getInstance().init(this);
        // HttpUtils.showNotification posts to "chat"; from Android 8.0 on it shows nothing without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("chat", "下载进度", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}
