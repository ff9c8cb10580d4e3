/*
 * Runs a once-per-second countdown on a TextView, with one current instance held in a static
 * field. diminishing shows the start value. A background thread then decrements the static
 * totalTime each second and posts setTextViewContent to the UI thread, which keeps the view
 * disabled while counting and re-enables it at zero.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

public class MyHomeThreadUtil {
	public static int totalTime;
	private TextView mtextView;
	private static MyHomeThreadUtil myHomeThreadUtil = null;

	public static MyHomeThreadUtil getMyHomeThreadUtil() {
		return myHomeThreadUtil;
	}

	/**
	 * If an instance already exists, closeMyThread clears the static field and the recursive call
	 * then builds a new one. The old thread sees it is no longer current and stops at its next
	 * tick.
	 */
	public static MyHomeThreadUtil getIntance(Context context, TextView mtextView, int totalTime) {
		if (myHomeThreadUtil == null) {
			myHomeThreadUtil = new MyHomeThreadUtil(context, mtextView, totalTime);
		} else {
			myHomeThreadUtil.closeMyThread();
			myHomeThreadUtil.getIntance(context, mtextView, totalTime);
		}
		return myHomeThreadUtil;
	}

	public void closeMyThread() {
		myHomeThreadUtil = null;
	}

	private Context mcontext;
	private Activity mactivity;

	// 构造函数
	public MyHomeThreadUtil(Context context, TextView textView, int totalTimes) {
		this.mcontext = context;
		this.mtextView = textView;
		// context must be an Activity, or this cast throws.
		this.mactivity = (Activity) mcontext;
		this.totalTime = totalTimes;
		myHomeThreadUtil = this;

	}

	// 递减方法
	public void diminishing() {
		// 设置初始值内容
		setTextViewContent();
		// 启动后台进程
		new Thread() {
			public void run() {
				while (totalTime > 0) {
					try {
						sleep(1000);
						if (myHomeThreadUtil != MyHomeThreadUtil.this) {
							break;
						}
						totalTime--;
						mactivity.runOnUiThread(new Runnable() {
							public void run() {
								setTextViewContent();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * 设置textview内容
	 */
	private void setTextViewContent() {
		if (totalTime < 0) {
			totalTime = 0;
		}
		if (totalTime == 0) {
			mtextView.setEnabled(true);
			mtextView.setFocusable(true);
			mtextView.setText("重新发送");
		} else {
			mtextView.setEnabled(false);
			mtextView.setFocusable(false);
			mtextView.setText("获取("+String.valueOf(totalTime)+")秒");
		}
	}

}
