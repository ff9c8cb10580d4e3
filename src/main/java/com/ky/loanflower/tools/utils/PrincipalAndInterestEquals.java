package com.ky.loanflower.tools.utils;

import java.math.BigDecimal;

/**
 * 等额本息。rate is the yearly rate in percent, read as CountUtils reads it: the monthly rate is
 * rate / 100 / 12. Results are rounded by Utils.formatPrice.
 */
public class PrincipalAndInterestEquals {

    /**
     * 每月还款额 = 本金 × 月利率 × (1 + 月利率)^期数 / ((1 + 月利率)^期数 - 1)
     */
    private static double perMonth(double amount, double rate, int months) {
        double monthRate = rate / 100 / 12;
        if (monthRate == 0) {
            return amount / months;
        }
        double pow = Math.pow(1 + monthRate, months);
        return amount * monthRate * pow / (pow - 1);
    }

    /**
     * 每月偿还本息
     */
    public static BigDecimal getPerMonthPrincipalInterest(double amount, double rate, int months) {
        return Utils.formatPrice(perMonth(amount, rate, months));
    }

    /**
     * 总利息
     */
    public static BigDecimal getInterestCount(double amount, double rate, int months) {
        return Utils.formatPrice(perMonth(amount, rate, months) * months - amount);
    }

    /**
     * 本息合计
     */
    public static BigDecimal getPrincipalInterestCount(double amount, double rate, int months) {
        return Utils.formatPrice(perMonth(amount, rate, months) * months);
    }
}
