// Stand-in for the Downloader API (com.download.library), handing on to OkHttp 3.14.9.
package com.download.library;

import android.net.Uri;

/** A DownloadListener and DownloadingListener whose callbacks do nothing; override the ones wanted. */
public class DownloadListenerAdapter implements DownloadListener, DownloadingListener {
    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @MainThread
    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
