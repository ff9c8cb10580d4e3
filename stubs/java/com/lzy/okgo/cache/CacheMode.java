// Stand-in for OkGo 3.x (com.lzy.okgo), written for this app: only the members the app calls.
package com.lzy.okgo.cache;

/** Cache modes. No caching is done: DEFAULT means a plain network request. */
public enum CacheMode {
    DEFAULT
}
