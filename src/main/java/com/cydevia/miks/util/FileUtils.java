/*
 * Moves file bytes between plain files, content Uris and MediaStore collections, and checks
 * whether a content Uri can be opened. The copy methods open their streams through the app's
 * ContentResolver and either loop over a fixed buffer or hand off to okio. They report success as
 * a boolean or, for the Downloads copy, as a path string that is empty on failure. Streams are
 * closed through closeQuietly, and the MediaStore writers delete the row they inserted when a
 * caught exception ends the copy. Three methods are marked for Android Q or later.
 */
package com.cydevia.miks.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 查看 Uri 对应文件是否存在
     */
    public static boolean uriExists(Context context, String uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // Opening a read-only descriptor is the existence test. A null descriptor or a
            // FileNotFoundException gives false, while any other exception is not caught and
            // reaches the caller.
            AssetFileDescriptor assetFileDescriptor = resolver.openAssetFileDescriptor(Uri.parse(uri), "r");
            if (assetFileDescriptor == null) {
                return false;
            } else {
                // Only the outcome of the open matters, so the descriptor is closed at once.
                closeQuietly(assetFileDescriptor);
            }
        } catch (FileNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 复制 uri 对应文件到应用的复制文件目录下
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean copyUriToFile(Context context, Uri uri, String filename) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File destInputFile = new File(FileUtils2.getCopyFileDir(context), filename);
            // An existing file with this name is truncated by the FileOutputStream below, so a
            // second copy overwrites the first.
            if (!destInputFile.exists()) {
                destInputFile.createNewFile();
            }
            outputStream = new FileOutputStream(destInputFile);
            inputStream = context.getContentResolver().openInputStream(uri);
            // A null input stream copies nothing, leaving an empty destination file while still
            // returning true.
            if (inputStream != null) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 only at end of stream, and each pass writes exactly the count
                // read, so the last partial chunk is not padded.
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing happens on every path, success or failure.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * 复制 uri 对应文件到 Downloads/miks
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String copyUriToDownloads(Context context, Uri uri, String filename) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Uri deepLink = null;
        try {
            // The row is described by display name, a wildcard MIME type and a relative path that
            // places it under Download/miks in shared storage.
            ContentValues values = new ContentValues();
            values.put("description", "miks");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "*/*");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/miks");
            // deepLink stays null if insert yields nothing, and the catch deletes a row only when
            // one was created.
            deepLink = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            outputStream = context.getContentResolver().openOutputStream(deepLink);
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
            // The returned path is built, not queried: for filename "a.pdf" it is the public
            // Downloads directory followed by miks and a.pdf.
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + "miks" + File.separator + filename;
        } catch (Exception e) {
            e.printStackTrace();
            // The output stream is closed before the delete so the partly written entry is
            // released before its row is removed; the empty string then signals failure to the
            // caller.
            if (deepLink != null) {
                closeQuietly(outputStream);
                context.getContentResolver().delete(deepLink, null, null);
            }
            return "";
        } finally {
            // Closing again after the catch has already closed the stream is harmless, since
            // closeQuietly swallows errors.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * 使用 MediaStore 保存图片
     * @param context 上下文对象
     * @param file 图片
     * @param filename 图片名称
     * @param mediaType 媒体类型
     * @return 是否保存成功
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean saveImageToGallery(Context context, File file, String filename, String mediaType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "miks");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mediaType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/miks");
        boolean bResult;
        ContentResolver resolver = context.getContentResolver();
        // The row is inserted before the source file is opened, so a missing file raises
        // FileNotFoundException inside the try and the catch deletes the new row.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outputStream = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            // When insert returns null or no stream can be opened, nothing is written, yet bResult
            // still becomes true.
            if (uri != null) {
                outputStream = resolver.openOutputStream(uri);
            }
            if (outputStream != null) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
            }
            bResult = true;
        } catch (IOException e) {
            bResult = false;
            if (uri != null) {
                closeQuietly(outputStream);
                resolver.delete(uri, null, null);
            }
        } finally {
            closeQuietly(outputStream);
            closeQuietly(bis);
        }
        return bResult;
    }


    /**
     * 保存文件到指定 Uri
     * @param context 上下文对象
     * @param file 文件
     * @param dirUri 目标 Uri
     */
    public static boolean copyFileToUri(Context context, File file, Uri dirUri) {
        // The stream opened here is closed by copyFileToStream; a failure in opening it is caught
        // locally.
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(dirUri);
            return copyFileToStream(file, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 转储文件数据到流
     * @param srcFile 文件
     * @param targetStream 流
     * @return 是否成功
     */
    public static boolean copyFileToStream(File srcFile, OutputStream targetStream) {
        okio.BufferedSource source = null;
        okio.BufferedSink sink = null;
        try {
            // okio buffers both ends, so writeAll moves the whole file with no explicit loop.
            source = okio.Okio.buffer(okio.Okio.source(srcFile));
            sink = okio.Okio.buffer(okio.Okio.sink(targetStream));
            sink.writeAll(source);
            // The flush pushes buffered bytes into targetStream before the close calls below.
            sink.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(source);
            // targetStream is closed here too, so callers hand over ownership and must not write
            // to it afterwards.
            closeQuietly(targetStream);
            closeQuietly(sink);
        }
    }

    /**
     * Null is ignored and any exception from close is swallowed, so it can be called on streams
     * that are already closed or were never opened.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null && closeable instanceof Closeable) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

}
