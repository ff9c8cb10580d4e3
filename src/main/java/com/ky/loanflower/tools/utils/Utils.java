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
        // BigDecimal.valueOf reads the double's shortest decimal form, so 1.005 rounds to 1.01.
        BigDecimal bigDecimal = BigDecimal.valueOf(price);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);//四舍五入
    }

}
