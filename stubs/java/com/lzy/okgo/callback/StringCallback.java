// Stand-in for OkGo 3.x (com.lzy.okgo), written for this app: only the members the app calls.
package com.lzy.okgo.callback;

/** Hands over the answer body as a string; onError gets the error body as a string too (or null). */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }
}
