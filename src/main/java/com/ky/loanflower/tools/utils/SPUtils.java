/*
 * Reads and writes one private preferences file holding flags, strings and the saved login. The
 * writers and getBoolean use the application context, while getString and mBack take a context,
 * but all of them reach the same named file.
 */
package com.ky.loanflower.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ky.loanflower.LoanFlowerApplication;

/**
 * SharedPreferences 文件 "loanflower" 的读写。Methods without a Context use
 * LoanFlowerApplication.gContext.
 */
public class SPUtils {
    private static final String FILE_NAME = "loanflower";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过时返回 ""
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read that follows sees the new value.
        sp(LoanFlowerApplication.gContext).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp(LoanFlowerApplication.gContext).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp(LoanFlowerApplication.gContext).edit().putBoolean(key, value).apply();
    }

    /**
     * 退出登录：清除保存的用户 id、token 和手机号
     */
    public static void mBack(Context context) {
        // One edit and one apply, so the three keys are removed together.
        sp(context).edit()
                .remove(Constants.User_ID)
                .remove(Constants.User_Token)
                .remove(Constants.User_Phone)
                .apply();
    }
}
