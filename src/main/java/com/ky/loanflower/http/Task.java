/*
 * Integer task ids that callers pass to HttpUtils, which tags requests with them and hands them
 * back in OnRefresh callbacks so one handler can tell replies apart; the values run from 1001 to
 * 1017.
 */
package com.ky.loanflower.http;

public class Task {
    //登录验证
    public static final int LoginCheckUrl = 1001;
    //版本更新
    public static final int checkAppVersion = 1002;
    //注册操作
    public static final int regist = 1004;
    /**
     * Declared after regist but numbered below it; only distinct values matter, since handlers
     * switch on them.
     */
    public static final int getRegistCode = 1003;
    //登录操作
    public static final int loginUrl = 1005;
    //忘记密码
    public static final int getForGetCodeUrl = 1006;
    //更新密码
    public static final int updatePassUrl = 1007;
    //设置渠道号
    public static final int installKeyUrl = 1008;
    //获取渠道号
    public static final int getChannNoUrl = 1009;
    //获取推荐产品
    public static final int getNotPageProductListUrl = 1010;
    //获取广告图片
    public static final int advertList = 1011;
    //获取广告文案
    public static final int getAdverTextList = 1012;
    //获取产品列表
    public static final int getProductList = 1013;
    //意见反馈
    public static final int feed_backUrl = 1014;
    //埋点
    public static final int getActionUrl = 1015;
    //判断是否弹框
    public static final int isOpenDiagUrl = 1016;
    //提交接口
    public static final int submitUrl = 1017;
}
