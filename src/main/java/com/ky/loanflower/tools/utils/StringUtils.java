/*
 * Holds string checks: an empty test, a mobile format test and an ID validator that returns "YES"
 * or a message. The validator runs the length, digit, birth date and, for 18 digits, check-code
 * tests in that order, and stops at the first failure.
 */
package com.ky.loanflower.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        // A string made only of spaces counts as non-empty.
        return str == null || str.length() == 0;
    }

    /**
     * 大陆 11 位手机号：1 开头，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 身份证校验（15 位或 18 位）。
     *
     * @return "YES" 表示有效，否则返回原因
     */
    public static String IDCardValidate(String IDStr) {
        // 18 位校验码的加权因子与对应校验码
        int[] wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] valCode = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        if (IDStr == null || (IDStr.length() != 15 && IDStr.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        // 前 17 位（15 位时补上 "19" 的年份前缀）
        String ai = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        if (!ai.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        // 出生日期
        String birthday = ai.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as month 13 or 19990230 instead of rolling them
        // over into a later month.
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(birthday.substring(0, 4));
        if (now.get(Calendar.YEAR) - year > 150 || birth.after(now.getTime())) {
            return "身份证生日不在有效范围。";
        }
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * wi[i];
            }
            // The weighted digit sum mod 11 picks the expected code. For example, a sum of 46
            // gives 46 % 11 = 2 and the code 'X'. The loop is skipped for 15 digits, which have no
            // check code.
            char check = valCode[sum % 11];
            // toUpperCase lets a lowercase x match 'X'.
            if (Character.toUpperCase(IDStr.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "YES";
    }
}
