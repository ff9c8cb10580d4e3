/*
 * A centred loading dialog built from the dialog_progress layout with the DialogProgress style; a
 * touch outside it does not close it.
 */
package com.ky.loanflower.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ky.loanflower.R;

/**
 * 类描述：加载进度条
 */
public class DialogProgress extends Dialog {

    public DialogProgress(Context context) {
        super(context, R.style.DialogProgress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        Window windowDia = this.getWindow();
        WindowManager.LayoutParams lp = windowDia.getAttributes();
        lp.gravity = Gravity.CENTER; //居中
        windowDia.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The empty body replaces Dialog's own focus-change handling, so a window focus change does
     * nothing here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

}
