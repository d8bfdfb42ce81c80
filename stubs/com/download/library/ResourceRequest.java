// Stand-in for the Downloader library's ResourceRequest: one download, run on a background thread into the app's
// Download folder, retried as asked, with its callbacks posted to the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ResourceRequest extends Extra {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    ResourceRequest(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        this.url = url;
        return this;
    }

    public ResourceRequest quickProgress() {
        quickProgress = true;
        return this;
    }

    /** A header with an empty name is not sent. */
    public ResourceRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        this.enableIndicator = enableIndicator;
        return this;
    }

    public ResourceRequest autoOpenIgnoreMD5() {
        autoOpenIgnoreMD5 = true;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        this.retry = retry;
        return this;
    }

    /** The longest a read may block, in ms. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        this.blockMaxTime = blockMaxTime;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        new Thread(() -> {
            Throwable error = null;
            File file = null;
            for (int attempt = 0; attempt <= retry; attempt++) {
                try {
                    file = download(listener);
                    error = null;
                    break;
                } catch (IOException e) {
                    error = e;
                }
            }
            Throwable result = error;
            Uri path = result == null ? Uri.fromFile(file) : null;
            // The boolean that onResult returns is dropped here; in the library, true means the
            // listener has handled what follows the download, so the library skips its own
            // follow-up, such as opening the file.
            main.post(() -> listener.onResult(result, path, url, this));
        }, "download").start();
    }

    private File download(DownloadListenerAdapter listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (blockMaxTime > 0) connection.setReadTimeout((int) Math.min(blockMaxTime, Integer.MAX_VALUE));
            for (Map.Entry<String, String> h : headers.entrySet())
                if (h.getKey() != null && !h.getKey().isEmpty()) connection.setRequestProperty(h.getKey(), h.getValue());
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
            String disposition = connection.getHeaderField("Content-Disposition");
            String mimetype = connection.getContentType();
            long length = connection.getContentLengthLong();
            main.post(() -> listener.onStart(url, System.getProperty("http.agent"), disposition, mimetype,
                    length, this));
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) dir = new File(context.getFilesDir(), "download");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File file = new File(dir, URLUtil.guessFileName(url, disposition, mimetype));
            long start = SystemClock.elapsedRealtime(), lastPost = 0, done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.elapsedRealtime();
                    if (quickProgress || now - lastPost >= 1000) {
                        lastPost = now;
                        long downloaded = done;
                        main.post(() -> listener.onProgress(url, downloaded, length, now - start));
                    }
                }
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }
}
