package com.ky.loanflower.tools.utils;

import java.math.BigDecimal;

/**
 * 存放一些常用的工具方法
 */

public class Utils {
    /**
     * 四舍五入获取两位小数
     */
    public static BigDecimal formatPrice(double price){
        // new BigDecimal(double) keeps the exact binary value, so 1.005 rounds to 1.00.
        BigDecimal bigDecimal = new BigDecimal(price);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);//四舍五入
    }

}
