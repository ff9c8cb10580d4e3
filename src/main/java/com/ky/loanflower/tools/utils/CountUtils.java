/*
 * Computes equal-principal loan repayment figures from a principal, a rate in percent and a month
 * count; each result is rounded by Utils.formatPrice into a BigDecimal. The code divides the rate
 * by 100 and then by 12 to get a monthly fraction. The methods are independent and recompute
 * shared terms rather than calling each other.
 */
package com.ky.loanflower.tools.utils;

import java.math.BigDecimal;

public class CountUtils {
    public static BigDecimal MonthlyCapital(double loanAllMoney, int month){
        // With month 0, double division gives Infinity or NaN rather than throwing, before
        // formatting.
        double mMonthlyCapital = loanAllMoney / month;
        return Utils.formatPrice(mMonthlyCapital);
    }

    public static BigDecimal FirstMonthInterest(double loanAllMoney, double monthlyInterest){
        // Example: 12000 at rate 12 gives 12000 * 0.12 / 12 = 120.
        double mFirstMonthInterest = loanAllMoney*(monthlyInterest/100)/12;
        return Utils.formatPrice(mFirstMonthInterest);

    }

    public static BigDecimal FirstMonthMoney(double loanAllMoney, double monthlyInterest, int month){
        double mMonthlyCapital = loanAllMoney / month;
        double mFirstMonthInterest = loanAllMoney*(monthlyInterest/100)/12;

        // First installment: for 12000, rate 12, 12 months, this is 1000 + 120 = 1120.
        double mFirstMonthMoney = mMonthlyCapital+mFirstMonthInterest;
        return Utils.formatPrice(mFirstMonthMoney);
    }

    public static BigDecimal TwoMonthsInterest(double loanAllMoney, double monthlyInterest, int month){
        double mMonthlyCapital = loanAllMoney / month;
        // Applies the monthly rate to one month's share of the principal: 12000, 12, 12 gives 1000
        // * 0.01 = 10.
        double mTwoMonthsInterest = mMonthlyCapital*(monthlyInterest/100)/12;
        return Utils.formatPrice(mTwoMonthsInterest);
    }

    public static BigDecimal AllInterest(double loanAllMoney, double monthlyInterest, int month){
        // Total interest is (n + 1) / 2 times the first month's interest: 12000, 12, 12 gives 13 *
        // 12000 * 0.01 / 2 = 780.
        double mAllInterest = (month+1)*loanAllMoney*((monthlyInterest/100)/12)/2;
        return Utils.formatPrice(mAllInterest);
    }

    public static BigDecimal OverAllMoney(double loanAllMoney, double monthlyInterest, int month){
        double mAllInterest = (month+1)*loanAllMoney*((monthlyInterest/100)/12)/2;
        // Principal plus the same interest total as AllInterest: 12000 + 780 = 12780.
        double mOverAllMoney = loanAllMoney+mAllInterest;
        return Utils.formatPrice(mOverAllMoney);
    }
}
