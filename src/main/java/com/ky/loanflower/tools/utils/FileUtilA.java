/*
 * Returns a cache directory path for the app, preferring external storage.
 */
package com.ky.loanflower.tools.utils;

import android.content.Context;
import android.os.Environment;

public class FileUtilA {

    /**
     * 缓存目录：SD 卡挂载时用外部缓存目录，否则用内部缓存目录
     */
    public static String getDiskCachePath(Context context) {
        // getExternalCacheDir can return null even while storage reports mounted, so the second
        // check guards the call below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getPath();
        }
        return context.getCacheDir().getPath();
    }
}
