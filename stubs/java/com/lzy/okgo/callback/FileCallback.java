// Stand-in for OkGo 3.x (com.lzy.okgo), written for this app: only the members the app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves the answer body as destDir/fileName. downloadProgress is reported at most every 100 ms
 * while bytes arrive and once more at the end, always before onSuccess.
 */
public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destDir);
        dir.mkdirs();
        // A null fileName makes this new File throw; OkGo's own FileCallback instead takes a name
        // from the answer headers or the URL.
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long start = System.currentTimeMillis();
        long last = start, done = 0, sent = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100) {
                    report(done, total, now - start);
                    last = now;
                    sent = done;
                }
            }
        }
        if (sent != done) {
            report(done, total, System.currentTimeMillis() - start);
        }
        return file;
    }

    private void report(long done, long total, long millis) {
        final Progress progress = new Progress();
        progress.currentSize = done;
        progress.totalSize = total;
        progress.speed = done * 1000 / Math.max(1, millis);
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
