/*
 * Reads facts about the app's own package and the device: manifest meta-data, version name and
 * code, and ANDROID_ID. Failed package lookups give null, "" or 0 instead of throwing.
 */
package com.ky.loanflower.tools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用信息：清单 meta-data、版本号、设备标识
 */
public class AppUtils {

    /**
     * 读取清单 application 下的 meta-data，没有时返回 null。
     * A numeric value (e.g. a channel of digits) is returned as its text.
     */
    public static String getMetaValue(String key, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element declares no meta-data. Values can be
            // Integer, Boolean or String, which is why String.valueOf is used.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by both version getters. Flags of 0 ask for the basic PackageInfo only.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本名称，如 1.0.0
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup yields "" rather than null, so callers can concatenate the result
        // directly.
        return info == null ? "" : info.versionName;
    }

    /**
     * 版本号 versionCode
     */
    public static int getAPPVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 设备标识：ANDROID_ID，取不到时为 ""
     */
    public static String getDeviceID(Context context) {
        // Settings.Secure.getString returns null when the setting is absent; this method turns
        // that into a non-null string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
