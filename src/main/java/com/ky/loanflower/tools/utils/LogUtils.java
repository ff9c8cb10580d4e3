/*
 * Wraps android.util.Log with a fixed tag and prefix, and writes nothing unless the static isLog
 * flag is true, which is false by default.
 */
package com.ky.loanflower.tools.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LoanFlower";
    /**
     * Public and mutable, so any code can switch logging on at runtime.
     */
    public static  boolean isLog = false;

    private static int line(StackTraceElement caller) {
        return caller.getLineNumber();
    }

    private static String method(StackTraceElement caller) {
        return caller.getMethodName();
    }

    public static void e(String string) {
        if (isLog) {
            // Long error messages are split into chunks of 2001 minus the tag length, 2001 - 10 =
            // 1991 characters here, each logged as its own entry.
            int max = 2001 - TAG.length();
            while (string.length() > max) {
                Log.e(TAG, TAG + "  日志 --------> " + string.substring(0, max));
                string = string.substring(max);
            }
            Log.e(TAG, TAG + "  日志 --------> " + string);
        }
    }

    public static void d(String string) {
        if (isLog) {
            // Unlike e, the d and w methods do not split long messages.
            Log.d(TAG, TAG + "  日志 --------> " + string);
        }
    }

    public static void w(String string) {
        if (isLog) {
            Log.w(TAG, TAG + "  日志 --------> " + string);
        }
    }
}
