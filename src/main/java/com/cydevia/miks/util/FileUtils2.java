/*
 * Copies files on external storage and registers copied images with the system gallery. copyFile
 * is the shared byte-stream copy, and it returns false instead of throwing; saveImageToGallery and
 * copyToCopyDir go through it, while copyFileToPictures and getFileSize do their own I/O.
 * StorageUtil.isAndroidQOrLater picks the route. Below Android Q the methods use plain File paths;
 * from Q on, copyToCopyDir and getFileSize go through content URIs and the ContentResolver. Stream
 * closing goes through closeQuietly, so errors while closing are swallowed.
 */
package com.cydevia.miks.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FileUtils2 {

    private static final String TAG = "FileUtils";

    /**
     * Returns the app-specific external "copy_file" directory, or "" when getExternalFilesDir
     * gives null, e.g. when external storage is not mounted.
     */
    public static String getCopyFileDir(Context context) {
        File adapter = context.getExternalFilesDir("copy_file");
        if(adapter == null){
            return "";
        }
        return adapter.getPath();
    }


    /**
     * Copies path into Pictures/miks/fileName, then inserts the source into MediaStore and
     * broadcasts a scan. The two try blocks are independent: a failure in the first does not stop
     * the second from running.
     */
    public static void saveImageToGallery(Context context, String path, String fileName) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "miks";
        String absolutePath = null;
        File file = null;
        try {
            file = new File(storePath, fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            absolutePath = file.toString();
            copyFile(path, absolutePath);
        } catch (Exception e) {
            e.getStackTrace();
        }

        try {
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, absolutePath, null);
            //发送广播通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast names the copied file under Pictures/miks, not the source path
            // that was given to insertImage.
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same Pictures/miks string that saveImageToGallery and copyFileToPictures build
     * inline; keep all three in step.
     */
    public static String getPicturesDirPath() {
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "miks";
    }

    /**
     * Returns the size in bytes of the content behind uri, or 0 when it cannot be opened or
     * resolved to a file.
     */
    public static long getFileSize(Context context,Uri uri){
        long fileSize = 0;

        // From Android Q the descriptor's length is used; for content of unknown size this is
        // AssetFileDescriptor.UNKNOWN_LENGTH (-1).
        if(StorageUtil.isAndroidQOrLater()){
            ContentResolver contentResolver = context.getContentResolver();
            AssetFileDescriptor fd = null;
            try {
                fd = contentResolver.openAssetFileDescriptor(uri, "r");
                fileSize = null != fd ? fd.getLength() : 0;
            } catch (FileNotFoundException e) {
            } finally {
                closeQuietly(fd);
            }
        }else {
            // Before Q, UriUtils.getPath resolves the URI to a path, and only an existing regular
            // file gives a nonzero size.
            String path = UriUtils.getPath(context, uri);
            if(!TextUtils.isEmpty(path)){
                File file = new File(path);
                if(file.exists() && file.isFile()){
                    fileSize = file.length();
                }
            }
        }
        return fileSize;
    }

    /**
     * originPath is a content URI string from Android Q on and a file path before it. On Q and
     * later, targePath goes whole to FileUtils.copyUriToFile; below Q it is a name joined under
     * the copy_file directory.
     */
    public static boolean copyToCopyDir(Context context, String originPath, String targePath){
        boolean isOk = false;
        if (StorageUtil.isAndroidQOrLater()) {
            isOk = FileUtils.copyUriToFile(context,Uri.parse(originPath), targePath);
        } else {
            isOk = copyFile(originPath, getCopyFileDir(context) + File.separator + targePath);
        }
        return isOk;
    }


    /**
     * 文件拷贝
     */
    public static boolean copyFile(String fromFile, String toFile) {
        // Only an existing, readable regular source is copied; otherwise nothing is created and
        // false is returned.
        boolean isSuccess = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(fromFile);
            if (file.exists() && file.isFile() && file.canRead()) {
                File outputFile = new File(toFile);
                if (!outputFile.getParentFile().exists()) {
                    outputFile.getParentFile().mkdirs();
                }
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                // 读入原文件
                fileInputStream = new FileInputStream(fromFile);
                fileOutputStream = new FileOutputStream(toFile);
                int byteread = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks. read returns -1 at end of file, and only byteread bytes
                // are written, so a short final read of e.g. 300 of 1024 bytes writes just 300.
                while ((byteread = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteread);
                }
                // 关闭流
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
                // Success is set only after both streams are closed without error; if an exception
                // skips this, the finally block closes them.
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
        return isSuccess;
    }

    /**
     * 复制原文件到图片目录 miks 下，并通知相册扫描
     * 注意点：
     * outFile为图片目录下的相对文件名
     */
    public static boolean copyFileToPictures(Context context, File sourceFile, String outFile) {
        // Does the same guarded copy as copyFile, but with a 4 KB buffered read and the
        // destination fixed under Pictures/miks; outFile may include subdirectories, which mkdirs
        // creates.
        boolean isSuccess = false;
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "miks";
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead()) {
                File outputFile = new File(storePath, outFile);
                if (!outputFile.getParentFile().exists()) {
                    outputFile.getParentFile().mkdirs();
                }
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }

                bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                fileOutputStream = new FileOutputStream(outputFile);
                int byteread = 0;
                byte[] buffer = new byte[1024 * 4];
                while ((byteread = bufferedInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteread);
                }
                // 关闭流
                bufferedInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
                //把文件加入相册显示
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile));
                // The scan broadcast is sent only after a complete copy, so a failed copy adds
                // nothing to the gallery.
                context.sendBroadcast(intent);
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bufferedInputStream);
            closeQuietly(fileOutputStream);
        }
        return isSuccess;
    }


    /**
     * 关闭流
     */
    public static void closeQuietly(@Nullable Closeable c) {
        // A null argument does nothing, and any exception from close is dropped, so cleanup in
        // finally blocks cannot throw.
        if (c != null && c instanceof Closeable) {
            try {
                c.close();
            } catch (Exception ignored) {
                // Ignore
            }
        }
    }
}
