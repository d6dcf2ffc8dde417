// Stand-in for the Downloader API (com.download.library), handing on to OkHttp 3.14.9.
package com.download.library;

import android.content.Context;

import java.io.File;

/** The settings of one download, then enqueue(listener) to run it. */
public class ResourceRequest {
    private final Context mContext;
    private final Extra mExtra = new Extra();

    ResourceRequest(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ResourceRequest url(String url) {
        mExtra.mUrl = url;
        return this;
    }

    /** The file to download into (default: the app's external cache folder, named after the URL). */
    public ResourceRequest target(File file) {
        mExtra.mFile = file;
        return this;
    }

    /** true: an existing target is kept and the download goes to "name(1)" etc.; false: it is overwritten. */
    public ResourceRequest setUniquePath(boolean uniquePath) {
        mExtra.mUniquePath = uniquePath;
        return this;
    }

    /** Download whatever the network (this stand-in always downloads). */
    public ResourceRequest setForceDownload(boolean force) {
        return this;
    }

    /** How often a failed transfer is tried again. */
    public ResourceRequest setRetry(int retry) {
        mExtra.mRetry = Math.max(0, retry);
        return this;
    }

    /** Longest wait (ms) for the next block of data. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        mExtra.mBlockMaxTime = blockMaxTime;
        return this;
    }

    public ResourceRequest setConnectTimeOut(long connectTimeOut) {
        mExtra.mConnectTimeOut = connectTimeOut;
        return this;
    }

    /** Longest time (ms) for the whole download. */
    public ResourceRequest setDownloadTimeOut(long downloadTimeOut) {
        mExtra.mDownloadTimeOut = downloadTimeOut;
        return this;
    }

    /** true: a retry or a new download continues a partly downloaded target (HTTP Range). */
    public ResourceRequest setOpenBreakPointDownload(boolean open) {
        mExtra.mBreakPointDownload = open;
        return this;
    }

    /** Download in parts (this stand-in downloads in one stream). */
    public ResourceRequest setParallelDownload(boolean parallel) {
        return this;
    }

    public void enqueue(DownloadListener listener) {
        if (mExtra.mFile == null) {
            File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
            String name = String.valueOf(mExtra.mUrl == null ? "download" : Integer.toHexString(mExtra.mUrl.hashCode()));
            mExtra.mFile = new File(dir, name);
        }
        DownloadImpl.getInstance().enqueue(mExtra, listener);
    }
}
