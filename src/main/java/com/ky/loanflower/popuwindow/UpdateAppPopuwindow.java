/*
 * Shows a centered prompt for a new app version and starts a download if the user confirms.
 * createPopupWidown_image stores the version info, then builds and shows the window, or, if one is
 * already open, closes it instead, so repeated calls toggle it. The anchor view passed to the
 * constructor is made visible while the window is shown and hidden each time this class dismisses
 * it, and popupWindow is set back to null at that point. Below API 23 the window takes focus and
 * handles the back key itself, posting a dismissal event on the event bus.
 */
package com.ky.loanflower.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ky.loanflower.R;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.model.CheckAppInfo;

import org.greenrobot.eventbus.EventBus;

public class UpdateAppPopuwindow implements View.OnClickListener{

    private PopupWindow popupWindow;

    private Activity activity;
    private View view;
    /**
     * This value is read once when the object is created, and it decides below whether the window
     * is focusable.
     */
    private int currentapiVersion = android.os.Build.VERSION.SDK_INT;

    /**
     * Must be set by createPopupWidown_image before the window is built or a button is clicked,
     * because both paths read it without a null check.
     */
    private CheckAppInfo checkAppInfo = null;

    public UpdateAppPopuwindow(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        // The cancel branch is empty; only the confirm button starts a download of the stored URL,
        // through a new HttpUtils bound to the activity.
        if(i == R.id.real_cancle){
        }else if(i == R.id.real_sure){
            HttpUtils httpUtils = new HttpUtils(activity);
            httpUtils.down(checkAppInfo.getUrl());
        }
        // Runs for every click, so both buttons close the window.
        dissmiss();
    }

    private void initPopupWindow_image() {
        View popupWindow_view = activity.getLayoutInflater().inflate(R.layout.popu_update_app, null, false);
        TextView text_update_title = popupWindow_view.findViewById(R.id.text_update_title);
        TextView text_update_content = popupWindow_view.findViewById(R.id.text_update_content);
        RelativeLayout real_cancle = popupWindow_view.findViewById(R.id.real_cancle);
        RelativeLayout real_sure = popupWindow_view.findViewById(R.id.real_sure);
        View view_center = popupWindow_view.findViewById(R.id.view_center);
        text_update_title.setText("检测到新版本V"+checkAppInfo.getVerson());

        // Turns each literal backslash-n pair in the note into a real line break, so a note
        // holding "fix A", backslash, n, "fix B" shows on two lines; the stored note is rewritten,
        // so checkAppInfo keeps the converted text.
        checkAppInfo.setNote(checkAppInfo.getNote().replace("\\n","\n"));

        text_update_content.setText(checkAppInfo.getNote());

        real_cancle.setOnClickListener(this);
        real_sure.setOnClickListener(this);

        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // The height comes from a dimension resource, so it follows screen density; the width
        // wraps the content.
        int height = (int) activity.getResources().getDimension(R.dimen.update_popu_height);

        // Below API 23 the window is created focusable (last argument true), and its content view
        // gets a key listener for back; from 23 on it is non-focusable, and no listener is set.
        if (currentapiVersion < 23) {

            popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.WRAP_CONTENT,height,true);
            popupWindow_view.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Bundle bundle = new Bundle();
                        UpdateAppPopuwindow.this.dissmiss();
                        bundle.putString("flag","dismissShare");
                        // dissmiss runs before the event is posted, so subscribers see the window
                        // already closed; returning true consumes the back key so the activity
                        // does not also handle it.
                        EventBus.getDefault().post(new MessageEvent(bundle));
                        return true;
                    }

                    return false;
                }
            });

        } else {

            popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.WRAP_CONTENT,height,false);

        }
        // An empty click listener makes the anchor view clickable, so taps on it are consumed
        // instead of reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        popupWindow.setAnimationStyle(R.style.PopupWindow_anim_style_left_right);

    }

    public CheckAppInfo getCheckAppInfo() {
        return checkAppInfo;
    }

    /**
     * When a window exists, it is closed and nulled instead of shown, so a second call hides the
     * window rather than refreshing it; appInfo is stored in both cases.
     */
    public void createPopupWidown_image(CheckAppInfo appInfo) {
        checkAppInfo = appInfo;
        if (popupWindow!=null){
            popupWindow.dismiss();
            view.setVisibility(View.GONE);
            popupWindow=null;
        }else{
            getPopupWindow_image();
            view.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * It is reached only when popupWindow is null, so initialization always runs on this path.
     */
    private void getPopupWindow_image() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopupWindow_image();
        }
    }

    /**
     * Requires popupWindow to be non-null; callers can check isShow first.
     */
    public void dissmiss(){
        popupWindow.dismiss();
        view.setVisibility(View.GONE);
        popupWindow=null;
    }

    /**
     * Returns false both when no window has been created and when one exists but is not showing.
     */
    public boolean isShow(){
       if(popupWindow==null){
           return false;
       }else if(popupWindow.isShowing()){
           return true;
       }

       return false;
    }
}
