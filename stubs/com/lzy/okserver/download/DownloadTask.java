// Stand-in for OkDownload's DownloadTask (com.lzy.okserver): one download of a GET request into OkDownload's folder,
// named after the url's last path segment; reports start, progress, error or finish to its listeners.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadTask {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final String tag;
    private final GetRequest<File> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Call call;
    private volatile boolean running, removed;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.tag = tag;
        this.request = request;
    }

    /** Kept in OkDownload's task list (in memory only). */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Starts the download unless it is running. */
    public synchronized void start() {
        if (running) return;
        running = true;
        removed = false;
        OkDownload.getInstance().getThreadPool().execute(this::download);
    }

    /** Stops the download; the listeners get onRemove. */
    public void remove() {
        // Unlike the real remove, which also takes the task out of OkDownload's task list, this
        // one leaves it there, so a later request with the same tag returns this same task.
        removed = true;
        if (call != null) call.cancel();
        post(l -> l.onRemove(new Progress(0)));
    }

    private void download() {
        post(l -> l.onStart(new Progress(0)));
        call = OkGo.getInstance().getOkHttpClient().newCall(request.build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            List<String> segments = response.request().url().pathSegments();
            String name = segments.get(segments.size() - 1);
            File dir = new File(OkDownload.getInstance().getFolder());
            dir.mkdirs();
            File file = new File(dir, name.isEmpty() ? tag : name);
            long total = response.body().contentLength(), done = 0, lastPost = 0;
            // Each start writes the whole file again from byte zero, while the real task resumes a
            // partly downloaded file from where it stopped.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (System.currentTimeMillis() - lastPost >= 200) {
                        lastPost = System.currentTimeMillis();
                        float fraction = total > 0 ? (float) done / total : 0;
                        post(l -> l.onProgress(new Progress(fraction)));
                    }
                }
            }
            post(l -> l.onProgress(new Progress(1)));
            post(l -> l.onFinish(file, new Progress(1)));
        } catch (IOException e) {
            if (!removed) post(l -> l.onError(new Progress(0)));
        } finally {
            running = false;
        }
    }

    private interface Event {
        void to(DownloadListener listener);
    }

    private void post(Event event) {
        main.post(() -> {
            for (DownloadListener listener : listeners) event.to(listener);
        });
    }
}
