/*
 * Runs a once-per-second countdown on a TextView, disabling it and showing the remaining seconds,
 * then re-enabling it with a resend label at zero. A static field holds the current instance, and
 * a static counter holds the remaining seconds. Creating a new instance replaces the static
 * reference, and the older background thread sees the change after its next sleep and stops. Call
 * diminishing on the instance to start counting.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

public class MyForgetThreadUtil {
    private static MyForgetThreadUtil myForgetThreadUtil = null;
    /**
     * Shared by every instance; each constructor resets it to its start value.
     */
    public static int totalTime = 0;
    private TextView mtextView;

    private Context context;
    private Activity activity;

    public static MyForgetThreadUtil getMyForgetThreadUtil() {
        return myForgetThreadUtil;
    }

    /**
     * If an instance exists, closeMyThread nulls the static field, and the recursive call then
     * takes the first branch and builds a fresh instance, so the recursion is one level deep.
     */
    public static MyForgetThreadUtil getIntance(Context context, TextView tv, int myTime) {
        if (myForgetThreadUtil == null) {
            myForgetThreadUtil = new MyForgetThreadUtil(context, tv, myTime);
        } else {
            myForgetThreadUtil.closeMyThread();
            getIntance(context, tv, myTime);
        }
        return myForgetThreadUtil;
    }

    /**
     * 关闭计时工具
     */
    public void closeMyThread() {
        // Only clears the static reference; the running thread stops after its current sleep
        // because the reference no longer matches it.
        myForgetThreadUtil = null;
    }

    public MyForgetThreadUtil(Context context, TextView tv, int myTime) {
        this.context = context;
        mtextView = tv;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        totalTime = myTime;
        myForgetThreadUtil = this;
    }

    public void diminishing() {
        // Shows the start value at once, so the label updates before the first second passes.
        setTextViewContent();
        new Thread() {
            @Override
            public void run() {
                while (totalTime > 0) {
                    try {
                        sleep(1000);
                        // Checked after each sleep, so a replaced or closed countdown exits
                        // without touching the shared counter the new instance is using.
                        if (myForgetThreadUtil != MyForgetThreadUtil.this) {
                            break;
                        }
                        --totalTime;
                        // TextView changes must run on the UI thread, hence the post through the
                        // activity.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setTextViewContent();
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interrupt is printed and the loop goes on, so interruption alone does
                        // not end the countdown.
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }

    /**
     * 根据计时完成后倒计时时间的长度，来显示文本框的语言
     */
    private void setTextViewContent() {
        // Negatives are clamped to 0, so a start value below zero acts like a finished countdown;
        // with 5 the view is disabled and reads 获取(5)秒.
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
            mtextView.setText("获取(" + String.valueOf(totalTime) + ")秒");
        }
    }
}
