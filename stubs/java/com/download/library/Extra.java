// Stand-in for the Downloader API (com.download.library), handing on to OkHttp 3.14.9.
package com.download.library;

import java.io.File;

/** A download's settings (from ResourceRequest) and what is known of it (headers, file, MD5). */
public class Extra {
    String mUrl;
    File mFile;
    boolean mUniquePath = true;
    boolean mForceDownload;
    int mRetry = 3;
    long mBlockMaxTime = 10 * 60 * 1000L;
    long mConnectTimeOut = 10 * 1000L;
    long mDownloadTimeOut = Long.MAX_VALUE;
    boolean mBreakPointDownload = true;
    boolean mParallelDownload = true;
    String mUserAgent = "";
    String mContentDisposition = "";
    String mMimetype = "";
    long mContentLength = -1;
    volatile String mFileMD5 = "";

    public String getUrl() {
        return mUrl;
    }

    public File getFile() {
        return mFile;
    }

    public boolean isUniquePath() {
        return mUniquePath;
    }

    public boolean isForceDownload() {
        return mForceDownload;
    }

    public int getRetry() {
        return mRetry;
    }

    public long getBlockMaxTime() {
        return mBlockMaxTime;
    }

    public long getConnectTimeOut() {
        return mConnectTimeOut;
    }

    public long getDownloadTimeOut() {
        return mDownloadTimeOut;
    }

    public boolean isBreakPointDownload() {
        return mBreakPointDownload;
    }

    public boolean isParallelDownload() {
        return mParallelDownload;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public String getContentDisposition() {
        return mContentDisposition;
    }

    public String getMimetype() {
        return mMimetype;
    }

    public long getContentLength() {
        return mContentLength;
    }

    /** MD5 of the downloaded file, known once the download has finished ("" before). */
    public String getFileMD5() {
        return mFileMD5;
    }

    @Override
    public String toString() {
        return "Extra{url=" + mUrl + ", file=" + mFile + ", contentLength=" + mContentLength + ", md5=" + mFileMD5 + "}";
    }
}
