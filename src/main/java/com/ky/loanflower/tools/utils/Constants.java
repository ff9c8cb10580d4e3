/*
 * Holds app-wide string keys and shared static collections. The strings are names used elsewhere,
 * such as the preference keys LoginUtils reads and writes. The collections are process-wide
 * mutable state that any class can change.
 */
package com.ky.loanflower.tools.utils;

import com.ky.loanflower.model.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class Constants {

    public static final String Error_OkGo = "Error_OkGo";
    public static final String Error_OkGo_No_NewWork = "Error_OkGo_Type_No_NewWork";
    public static final String ACTIVITY_MAIN = "mainactivity";
    public static final String downApkName = "LoanFlower.apk";
    public static final String First_Installation = "First installation";//第一次安装 缓存
    public static final String QQ = "123456789";
    public static final String CHANNEL = "UMENG_CHANNEL";
    public static final String isRegist = "isRegist";
    public static final String ChannelNo = "ChannelNo";
    public static final String installStatistics = "installStatistics";
    /**
     * User_ID, User_Token and User_Phone are the three keys LoginUtils checks; all must be
     * non-empty for a user to count as logged in.
     */
    public static final String User_ID = "userId";
    public static final String User_Token = "userToken";
    public static final String User_Phone = "phone";
    public static final String Card_Name = "cardName";
    public static final String Card_Num = "cardNum";

    /**
     * Neither list is final or synchronized, so the references can be replaced, and access from
     * several threads needs outside coordination.
     */
    public static ArrayList<ProductInfo> pulic_list = new ArrayList<ProductInfo>();
    public static ArrayList<ProductInfo> public_hot_list = new ArrayList<ProductInfo>();

    /**
     * The reference is final, but the HashMap itself is mutable and unsynchronized.
     */
    public static final HashMap<String,String> hashMap_url = new HashMap<String,String>();
}
