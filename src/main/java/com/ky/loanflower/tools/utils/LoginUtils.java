/*
 * Decides login state from three stored preference values: a user counts as logged in only when
 * the saved user id, token and phone are all non-empty. saveLoginData writes those three values,
 * and unLogin passes the context to SPUtils.mBack.
 */
package com.ky.loanflower.tools.utils;

import android.content.Context;

import com.ky.loanflower.model.LoginInfo;

public class LoginUtils {

    //判断用户是否登录
    public static boolean isLogin(Context context){
        // The flag starts true, and any missing value sets it false; the checks don't stop early,
        // so all three reads always run.
        boolean isLogin = true;
        if(StringUtils.isNullOrEmpty(SPUtils.getString(context, Constants.User_ID))){
            isLogin = false;
        }

        if(StringUtils.isNullOrEmpty(SPUtils.getString(context,Constants.User_Token))){
            isLogin = false;
        }

        if(StringUtils.isNullOrEmpty(SPUtils.getString(context,Constants.User_Phone))){
            isLogin = false;
        }
        return isLogin;
    }

    //保存登录信息
    public static void saveLoginData(LoginInfo loginData){
        SPUtils.putString(Constants.User_ID,loginData.getUserId());
        SPUtils.putString(Constants.User_Token,loginData.getUserToken());
        SPUtils.putString(Constants.User_Phone,loginData.getPhone());
    }

    //退出登录--清除缓存
    public static void unLogin(Context context){
        SPUtils.mBack(context);
    }
}
