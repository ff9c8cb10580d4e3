/*
 * Collects the endpoint addresses the app calls as string constants. Two base prefixes come first,
 * and most addresses are built by appending a path to one of them, so changing a base moves every
 * endpoint built on it. Because every field is a static final String with a constant initializer,
 * the compiler copies the values into the classes that use them, and those classes must be
 * recompiled after any change here.
 */
package com.ky.loanflower.http;

public class UrlConfig {
    /**
     * The first base carries most endpoints; the second is used only by registTwoCode and
     * submitUrl.
     */
    public static final String BaseAppOneUrl = "https://app-one.example/sys-loan/";
    public static final String BaseAppTwoUrl = "https://app-two.example/h5-loan/";
    //登陆
    public static final String loginUrl = BaseAppOneUrl + "api/user/login.do";
    //优质/热借产品
    public static final String getProductList = BaseAppOneUrl + "api/loan/list.do ";
    //注册获取验证码
    public static final String getRegistCode = BaseAppOneUrl + "api/user/reg_send_code.do ";
    //用户注册
    public static final String regist = BaseAppOneUrl + "api/user/reg.do";
    //注册验证码与注册提交
    public static final String registTwoCode = BaseAppTwoUrl + "api/user/reg_send_code.do";
    /**
     * The same path as regist, but under the second base, so the two registration endpoints can
     * point at different servers independently.
     */
    public static final String submitUrl = BaseAppTwoUrl + "api/user/reg.do";
    //注册前检查用户是否存在
    public static final String LoginCheckUrl = BaseAppOneUrl + "api/user/checkuser.do";
    //获取渠道号
    public static final String getChannNoUrl = BaseAppOneUrl + "api/conf/getChannelNo.do";
    //渠道上报
    public static final String installKeyUrl = BaseAppOneUrl + "api/loan/install.do";
    //获取广告图列表
    public static final String advertList = BaseAppOneUrl + "api/advert/get.do";
    //获取广告文字列表
    public static final String getAdverTextList = BaseAppOneUrl + "api/advert/getTxt.do";
    //获取app版本更新
    public static final String checkAppVersion = BaseAppOneUrl + "api/user/checkVersion.do";
    //获取跳转渠道连接
    public static final String getActionUrl = BaseAppOneUrl + "api/loan/getLoanUrl.do";
    public static final String feed_backUrl = BaseAppOneUrl + "api/user/feed_back.do ";
    /**
     * An absolute address of a static JSON file that is built from neither base, so changing the
     * bases leaves it untouched.
     */
    public static final String isOpenDiagUrl = "https://static-files.example/sys-loan-conf/openH5reg.json";
    public static final String updatePassUrl = BaseAppOneUrl+"api/user/retrieve_password.do";
    public static final String getForGetCodeUrl = BaseAppOneUrl+"api/user/send_code_retrieve_password.do";
    public static final String getNotPageProductListUrl = BaseAppOneUrl+"api/loan/special.do";
}
