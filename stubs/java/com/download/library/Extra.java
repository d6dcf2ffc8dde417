// Stand-in for the Downloader API (com.download.library), handing on to OkHttp 3.14.9.
package com.download.library;

import java.io.File;

/** A download's settings (from ResourceRequest) and what is known of it (headers, file, MD5). */
public class Extra {
    String mUrl;
    File mFile;
    boolean mUniquePath = true;
    int mRetry = 3;
    long mBlockMaxTime = 10 * 60 * 1000L;
    long mConnectTimeOut = 10 * 1000L;
    long mDownloadTimeOut = Long.MAX_VALUE;
    boolean mBreakPointDownload = true;
    String mUserAgent = "";
    String mContentDisposition = "";
    String mMimetype = "";
    long mContentLength = -1;
    volatile String mFileMD5 = "";

    /** MD5 of the downloaded file, known once the download has finished ("" before). */
    public String getFileMD5() {
        return mFileMD5;
    }
}
