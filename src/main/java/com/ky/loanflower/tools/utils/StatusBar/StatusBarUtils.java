/*
 * Adjusts the status bar of an activity's window: its height, content drawn beneath it, its colour
 * and its icon tone. setStatusBar picks the mechanism by API level, then calls setStatusTextColor,
 * which acts only on 6.0 and above.
 */
package com.ky.loanflower.tools.utils.StatusBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 状态栏高度（px），取系统 dimen status_bar_height
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which yields a height of 0.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 设置状态栏：内容延伸到状态栏下。
     *
     * @param useThemeStatusBarColor   true 保留窗口当前的状态栏颜色，false 设为透明
     * @param withoutUseStatusBarColor true 不改状态栏文字颜色，false 文字设为深色（6.0 及以上）
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // The flags are OR-ed into the existing ones so other system UI settings survive.
            // LAYOUT_STABLE keeps the insets the same when bars show or hide.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (!useThemeStatusBarColor) {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar colour API, so a translucent bar is its only way to draw
            // content under the bar; below KitKat nothing changes.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (!withoutUseStatusBarColor) {
            setStatusTextColor(true, activity);
        }
    }

    /**
     * 状态栏文字颜色：useDark 为 true 时深色，false 时白色（6.0 及以上）
     */
    public static void setStatusTextColor(boolean useDark, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (useDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clears only this bit and leaves the other visibility flags as they were.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
