/*
 * Looks up a string resource through the application-wide context, so callers need no Context of
 * their own.
 */
package com.ky.loanflower.tools.utils;

import com.ky.loanflower.LoanFlowerApplication;

public class SizeUtil {

    /**
     * 读取字符串资源（用 LoanFlowerApplication.gContext）
     */
    public static String getString(int resId) {
        return LoanFlowerApplication.gContext.getResources().getString(resId);
    }
}
