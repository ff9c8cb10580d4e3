/*
 * Checks whole strings against fixed patterns for an 11-digit mainland mobile number and for 15-
 * or 18-digit ID numbers; null input yields false.
 */
package com.ky.loanflower.tools.utils;

/**
 * 正则校验
 */
public class RegexUtils {
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}$";
    /**
     * These patterns check form only: any day from 01 to 31 passes with any month, and the last
     * character is not verified against the other digits.
     */
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}(19|20)\\d{2}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}[0-9Xx]$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.toString().matches(REGEX_MOBILE_EXACT);
    }

    public static boolean isIDCard15(CharSequence input) {
        return input != null && input.toString().matches(REGEX_ID_CARD15);
    }

    public static boolean isIDCard18(CharSequence input) {
        return input != null && input.toString().matches(REGEX_ID_CARD18);
    }
}
