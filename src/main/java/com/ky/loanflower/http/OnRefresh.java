/*
 * Callback contract for HttpUtils results: success values, failure values and download progress.
 */
package com.ky.loanflower.http;

public interface OnRefresh {

    void onSucccess(int taskId, String... result);

    void onFail(int tastId, String... result);

    void onDownloadProgress(long totalSize, long currentSize, long speed);

}
