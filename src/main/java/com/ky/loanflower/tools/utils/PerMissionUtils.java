/*
 * Hands runtime permission requests to the AndPermission library through a lazily built,
 * synchronized singleton. Each call passes the request code, permission names and listener to
 * AndPermission's builder and starts the request.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

/**
 * 描述：权限的在此进行管理，目前使用的是yanzhennjie/AndPerMission这个库
 */
public class PerMissionUtils {
    private static PerMissionUtils perMissionUtils = null;
    public static int REQUEST_CODE_SETTING = 400;
    public static synchronized PerMissionUtils getIntance(){
        if(perMissionUtils==null){
            perMissionUtils = new PerMissionUtils();
        }
        return perMissionUtils;
    }

    public void requestPerMission(Activity activity,PermissionListener listener,int permission_qequest_code,String...permission){
        AndPermission.with(activity).requestCode(permission_qequest_code).permission(permission).callback(listener).start();
    }

    /**
     * Same chain as the Activity overload, but starts AndPermission from a plain Context.
     */
    public void requestPerMission(Context context,PermissionListener listener,int permission_qequest_code,String...permission){
        AndPermission.with(context).requestCode(permission_qequest_code).permission(permission).callback(listener).start();
    }

}
