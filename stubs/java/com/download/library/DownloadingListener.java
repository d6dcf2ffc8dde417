// Stand-in for the Downloader API (com.download.library), handing on to OkHttp 3.14.9.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Told of a download's progress (on the main thread). */
public interface DownloadingListener {
    /** Marks a callback meant for the main thread. */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @interface MainThread {
    }

    /**
     * @param downloaded bytes in the file so far
     * @param length     total bytes (-1 if the server did not say)
     * @param usedTime   ms since the download started
     */
    void onProgress(String url, long downloaded, long length, long usedTime);
}
