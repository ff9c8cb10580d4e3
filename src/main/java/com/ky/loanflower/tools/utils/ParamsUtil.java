/*
 * Sizes LinearLayout and RelativeLayout parameters as fractions of the screen, using pixel metrics
 * read once when the object is built. Each getter builds new params, stores them in a field and
 * returns them. The flag "=" derives both sides from screen width, so equal factors give a square;
 * any other flag derives the height from screen height.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ParamsUtil {
	private DisplayMetrics displayMetrics;
	private LinearLayout.LayoutParams layoutParams;
	private RelativeLayout.LayoutParams layoutParams1;
	private Activity activity;
	private Context context;

	public ParamsUtil(Context context) {
		this.context = context;
		// context must be an Activity, since init reads its window's display.
		activity = (Activity) context;
		this.init();
	}

	private void init() {
		displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}

	/***
	 * 获取布局参数
	 * 
	 * @param width_factor
	 *            1//2 ,1//3,2//3......
	 * @param height_factor
	 *            1//2 ,1//3,2//3......
	 * @param flag
	 *            ="=" 正方形　="!" 非正方形
	 */
	public LinearLayout.LayoutParams getLinearParmas(int width_factor, int height_factor, String flag) {
		// Integer division: on a 1080-pixel-wide screen, factors 3 and 3 with "=" give 360 by 360.
		// A factor of 0 throws ArithmeticException, and a null flag throws NullPointerException.
		if (flag.equals("=")) {
			layoutParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels / width_factor,
					displayMetrics.widthPixels / height_factor);
		} else {
			layoutParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels / width_factor,
					displayMetrics.heightPixels / height_factor);
		}
		return layoutParams;
	}

	/***
	 * 获取布局参数
	 * 
	 * @param width_factor
	 *            0.8,0.9......
	 * @param height_factor
	 *            0.8,0.9......
	 * @param flag
	 *            ="=" 正方形　="!" 非正方形
	 */
	public LinearLayout.LayoutParams getLinearParmas1(float width_factor, float height_factor, String flag) {
		// Factors are multipliers here: 1080 × 0.5 gives 540, and the int cast drops any fraction
		// of a pixel.
		if (flag.equals("=")) {
			layoutParams = new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels * width_factor),
					(int) (displayMetrics.widthPixels * height_factor));
		} else {
			layoutParams = new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels * width_factor),
					(int) (displayMetrics.heightPixels * height_factor));
		}
		return layoutParams;
	}

	/***
	 * 获取布局参数
	 * 
	 * @param width_factor
	 *            1//2 ,1//3,2//3......
	 * @param height_factor
	 *            1//2 ,1//3,2//3......
	 * @param flag
	 *            ="=" 正方形　="!" 非正方形
	 */
	public RelativeLayout.LayoutParams getRelativeParamas(int width_factor, int height_factor, String flag) {
		if (flag.equals("=")) {
			layoutParams1 = new RelativeLayout.LayoutParams(displayMetrics.widthPixels / width_factor,
					displayMetrics.widthPixels / height_factor);
		} else {
			layoutParams1 = new RelativeLayout.LayoutParams(displayMetrics.widthPixels / width_factor,
					displayMetrics.heightPixels / height_factor);
		}
		return layoutParams1;
	}

}
