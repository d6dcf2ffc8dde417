// Stand-in for the Downloader API (com.download.library), handing on to OkHttp 3.14.9.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs downloads on a background thread with OkHttp: streams the body into the target file
 * (continuing a partial file with a Range request when break-point download is on), tries again
 * up to the retry count, and reports start, progress (at most every 100 ms) and the result on the
 * main thread. cancelAll() stops every running download; its result reports the cancellation.
 */
public final class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Extra, Task> mTasks = new ConcurrentHashMap<>();

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }

    /** Stops every running download; returns what was stopped. */
    public List<Extra> cancelAll() {
        List<Extra> cancelled = new ArrayList<>();
        for (Task task : mTasks.values()) {
            task.cancel();
            cancelled.add(task.mExtra);
        }
        return cancelled;
    }

    void enqueue(Extra extra, DownloadListener listener) {
        if (extra.mUniquePath && extra.mFile.exists()) {
            extra.mFile = uniqueFile(extra.mFile);
        }
        Task task = new Task(extra, listener);
        mTasks.put(extra, task);
        Thread thread = new Thread(task, "Downloader-" + extra.mFile.getName());
        thread.setDaemon(true);
        thread.start();
    }

    private static File uniqueFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            File candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }

    private final class Task implements Runnable {
        final Extra mExtra;
        final DownloadListener mListener;
        volatile boolean mCancelled;
        volatile Call mCall;
        long mLastProgressTime;

        Task(Extra extra, DownloadListener listener) {
            mExtra = extra;
            mListener = listener;
        }

        void cancel() {
            mCancelled = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public void run() {
            long start = System.nanoTime() / 1000000L;
            Throwable error = null;
            boolean started = false;
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(mExtra.mConnectTimeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(mExtra.mBlockMaxTime, TimeUnit.MILLISECONDS);
            if (mExtra.mDownloadTimeOut > 0 && mExtra.mDownloadTimeOut <= Integer.MAX_VALUE) {
                builder.callTimeout(mExtra.mDownloadTimeOut, TimeUnit.MILLISECONDS);
            }
            OkHttpClient client = builder.build();
            if (!mExtra.mBreakPointDownload && mExtra.mFile.exists()) {
                mExtra.mFile.delete();
            }
            for (int attempt = 0; attempt <= mExtra.mRetry; attempt++) {
                if (mCancelled) {
                    break;
                }
                try {
                    started = download(client, start, started);
                    error = null;
                    break;
                } catch (IOException e) {
                    error = e;
                    if (!mExtra.mBreakPointDownload) {
                        mExtra.mFile.delete();
                    }
                } catch (RuntimeException e) {
                    error = e;
                    break;
                }
            }
            if (mCancelled) {
                error = new IOException("download cancelled: " + mExtra.mUrl);
            }
            if (error == null) {
                mExtra.mFileMD5 = Runtime.getInstance().md5(mExtra.mFile);
            }
            mTasks.remove(mExtra);
            final Throwable result = error;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onResult(result, Uri.fromFile(mExtra.mFile), mExtra.mUrl, mExtra);
                }
            });
        }

        /** One transfer attempt; returns whether onStart has been sent. */
        private boolean download(OkHttpClient client, final long start, boolean started) throws IOException {
            File file = mExtra.mFile;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long existing = mExtra.mBreakPointDownload && file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(mExtra.mUrl);
            if (mExtra.mUserAgent.length() > 0) {
                request.header("User-Agent", mExtra.mUserAgent);
            }
            if (existing > 0) {
                request.header("Range", "bytes=" + existing + "-");
            }
            mCall = client.newCall(request.build());
            try (Response response = mCall.execute()) {
                if (response.code() == 416 && existing > 0) {
                    // The partial file is already complete.
                    mExtra.mContentLength = existing;
                    return started;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + mExtra.mUrl);
                }
                boolean append = existing > 0 && response.code() == 206;
                if (!append) {
                    existing = 0;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty body for " + mExtra.mUrl);
                }
                long bodyLength = body.contentLength();
                mExtra.mContentLength = bodyLength < 0 ? -1 : existing + bodyLength;
                mExtra.mContentDisposition = response.header("Content-Disposition", "");
                mExtra.mMimetype = body.contentType() == null ? "" : body.contentType().toString();
                if (!started) {
                    started = true;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onStart(mExtra.mUrl, mExtra.mUserAgent, mExtra.mContentDisposition,
                                    mExtra.mMimetype, mExtra.mContentLength, mExtra);
                        }
                    });
                }
                long loaded = existing;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (mCancelled) {
                            throw new IOException("download cancelled: " + mExtra.mUrl);
                        }
                        out.write(buffer, 0, n);
                        loaded += n;
                        progress(loaded, start, false);
                    }
                }
                progress(loaded, start, true);
                return started;
            }
        }

        private void progress(final long loaded, final long start, boolean force) {
            if (!(mListener instanceof DownloadingListener)) {
                return;
            }
            long now = System.nanoTime() / 1000000L;
            if (!force && now - mLastProgressTime < 100) {
                return;
            }
            mLastProgressTime = now;
            final long length = mExtra.mContentLength;
            final long used = now - start;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((DownloadingListener) mListener).onProgress(mExtra.mUrl, loaded, length, used);
                }
            });
        }
    }
}
