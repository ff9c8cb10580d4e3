// Stand-in for OkGo 3.x (com.lzy.okgo), written for this app: only the members the app calls.
package com.lzy.okgo.model;

/** Transfer progress: bytes done, total bytes (-1 if unknown) and speed in bytes per second. */
public class Progress {
    public long speed;
    public long currentSize;
    public long totalSize;

    @Override
    public String toString() {
        return "Progress{currentSize=" + currentSize + ", totalSize=" + totalSize + ", speed=" + speed + "}";
    }
}
