/*
 * Provides static helpers that show or hide the soft keyboard for an activity through the
 * InputMethodManager system service.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘操作工具类
 */
public class KeyboardUtil {

	/**
	 * 显示软键盘操作
	 * @param activity
	 */
	public static void showSoftInput(Activity activity){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		// Does nothing when no view has focus, because the keyboard is shown for a specific
		// focused view.
		if (view != null) {
			imm.showSoftInput(view, 0);
		}
	}


	/**
	 * 隐藏软键盘
	 * @param activity
	 */
	public static void hideSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides through the decor view's window token, so it works even when no view currently has
		// focus.
		View view = activity.getWindow().getDecorView();
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
