// Stand-in for OkGo 3.x (com.lzy.okgo), written for this app: only the members the app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Receives the outcome of a request. convertResponse runs on the network thread for a 2xx answer;
 * every other method is called on the main thread.
 */
public abstract class Callback<T> {

    /** Reads the body of a 2xx answer. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** A failed call or a non-2xx answer. Does nothing by default. */
    public void onError(Response<T> response) {
    }

    /** Reported once the request body is sent. */
    public void uploadProgress(Progress progress) {
    }

    /** Reported while the answer body arrives (FileCallback). */
    public void downloadProgress(Progress progress) {
    }
}
