// Stand-in for the Downloader API (com.download.library), handing on to OkHttp 3.14.9.
package com.download.library;

import android.net.Uri;

/** Told when a download starts and when it ends (both on the main thread). */
public interface DownloadListener {
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /**
     * @param throwable null on success
     * @param path      the file downloaded to
     * @return true if the listener handled the result
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
