// Stand-in for the Downloader library's DownloadListenerAdapter: the callbacks of one download, all on the main
// thread; each does nothing unless overridden.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadingListener {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength,
                        Extra extra) {
    }

    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /** throwable is null on success, path the saved file (null on failure). */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
