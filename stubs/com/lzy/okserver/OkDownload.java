// Stand-in for OkDownload (com.lzy.okserver): download tasks by tag, run on its thread pool over okhttp into the
// folder set. The task list lives in memory only.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static final OkDownload instance = new OkDownload();
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private String folder;

    public static OkDownload getInstance() {
        return instance;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    /** Its core pool size is the number of downloads that run at once. */
    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    /** The task of this tag: the one made before, or a new one for the request. */
    public static synchronized DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = instance.tasks.get(tag);
        if (task == null) instance.tasks.put(tag, task = new DownloadTask(tag, request));
        return task;
    }

    /** Stops every task and forgets it; their listeners get onRemove. */
    public synchronized void removeAll() {
        for (DownloadTask task : new ArrayList<>(tasks.values())) task.remove();
        tasks.clear();
    }
}
