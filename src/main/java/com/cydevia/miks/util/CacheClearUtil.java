/*
 * Deletes and measures an app's on-disk storage. Each clear method resolves one directory
 * (internal cache, files, databases, shared_prefs, external cache, or the parent of the external
 * user_cache dir) and hands it to deleteFileTree, which removes children depth-first and then the
 * directory itself. clearAll and the two *WithPaths methods run several of these in sequence,
 * differing in whether databases and shared_prefs are included. getTotalCacheSize sums four
 * locations and renders the byte total through formatSize, while deletePath is a separate
 * recursive delete that can keep its root.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheClearUtil {

  /**
   * 清除数据库
   *
   * @param context
   * @param dbName 数据库名
   */
  public static void removeDatabase(Context context, String dbName) {
    context.deleteDatabase(dbName);
  }

  /**
   * 清除数据库
   *
   * @param context
   */
  public static void clearDatabases(Context context) {
    // The path is built from a fixed /data/data prefix plus the package name rather than asked
    // from the Context.
    deleteFileTree(new File("/data/data/" + context.getPackageName() + "/databases"));
  }

  /**
   * 清除/data/data/com.xxx.xxx/cache下的内容
   *
   * @param context
   */
  public static void clearCacheDir(Context context) {
    deleteFileTree(context.getCacheDir());
  }

  /**
   * 清除外部cache下的内容
   *
   * @param context
   */
  public static void clearExternalCache(Context context) {
    // External cache is touched only while storage state is MEDIA_MOUNTED.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      deleteFileTree(context.getExternalCacheDir());
    }
  }

  /**清楚大部分缓存目录
   *
   * @param context
   */
  public static void clearExternalUserCache(Context context){
    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
      try {
        File file = context.getExternalFilesDir(
                "user_cache");
        // getExternalFilesDir("user_cache") returns the user_cache folder inside the external
        // files dir, so its parent is the whole external files directory and all of it is deleted;
        // a null result throws here and is swallowed by the empty catch.
        deleteFileTree(file.getParentFile());
      }catch (Exception e){

      }
    }
  }

  /**
   * 清除自定义路径下的文件
   *
   * @param filepath
   */
  public static void clearPath(String filepath) {
    File file = new File(filepath);
    deleteFileTree(file);
  }

  /**
   * 清除 /data/data/包名/files目录的内容
   *
   * @param context
   */
  public static void clearFilesDir(Context context) {
    deleteFileTree(context.getFilesDir());
  }

  /**
   * 清除 /data/data/包名/shared_prefs目录的内容
   *
   * @param context
   */
  public static void clearSharedPrefs(Context context) {
    deleteFileTree(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
  }

  /** 清除缓存目录
   * @param context
   */
  public static void clearAll(Context context) {
    // Unlike clearAllWithPaths, this keeps databases and shared_prefs.
    clearCacheDir(context);
    clearExternalCache(context);
    clearFilesDir(context);
    clearExternalUserCache(context);
  }

  /** 清除所有
   * @param context
   * @param pathArr
   */
  public static void clearAllWithPaths(Context context, String... pathArr) {
    clearCacheDir(context);
    clearExternalCache(context);
    clearDatabases(context);
    clearSharedPrefs(context);
    clearFilesDir(context);
    // A null varargs array ends the call after the built-in directories are cleared; otherwise
    // each entry is removed through clearPath.
    if(pathArr==null)
      return;
    for (String path : pathArr) {
      clearPath(path);
    }
  }

  /** 清除cache
   * @param context
   * @param pathArr
   */
  public static void clearCacheWithPaths(Context context, String... pathArr) {
    clearCacheDir(context);
    clearExternalCache(context);
    // Differs from clearAllWithPaths only in keeping shared_prefs.
    clearDatabases(context);
    clearFilesDir(context);
    if(pathArr==null)
      return;
    for (String path : pathArr) {
      clearPath(path);
    }
  }

  /** 计算缓存
   * @param context
   * @return
   */
  public static String getTotalCacheSize(Context context) {
    File fileDir = context.getFilesDir();//data/data/包名/files
    File dataDir = context.getCacheDir();//data/data/包名/cache
    File externalDataDir = context.getExternalCacheDir();

    File externalUserCacheDir = context.getExternalFilesDir("user_cache");


    long cacheSize = 0;
    // The internal dirs go through calculateDirSize, which also adds each subdirectory's own
    // length(); the external dirs go through sumFileSize, which counts file bytes only.
    cacheSize += calculateDirSize(fileDir);
    cacheSize += calculateDirSize(dataDir);
    cacheSize += sumFileSize(externalDataDir);
    if (externalUserCacheDir != null) {
      // Measures the parent, matching what clearExternalUserCache deletes.
      cacheSize += sumFileSize(externalUserCacheDir.getParentFile());
    }

    return formatSize(cacheSize);
  }

  public static long calculateDirSize(File file){
    long size = 0;
    // A null file or a plain file returns 0, so passing a single file here does not count its
    // size.
    if(file == null) return size;
    if (!file.isDirectory()){
      return size;
    }

    File[] fileList = file.listFiles();
    for(File childFile:fileList){
      if (childFile.isFile()){
        size += childFile.length();
      }else if (childFile.isDirectory()){
        size += childFile.length();
        size += calculateDirSize(childFile);
      }
    }
    return size;
  }

  /**
   * 计算指定文件夹的目录大小
   *
   * @param f 指的文件夹
   * @return 文件夹内文件的总字节数
   */
  public static long sumFileSize(File f) {
    long size = 0;
    try {
      // For a null or non-directory f, listFiles gives null and the loop throws; the catch then
      // returns the sum so far, which is 0.
      File flist[] = f.listFiles();
      for (int i = 0; i < flist.length; i++) {
        if (flist[i].isDirectory()) {
          size = size + sumFileSize(flist[i]);
        } else {
          size = size + flist[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return size;
  }

  /**
   * 获取指定文件夹的缓存大小
   *
   * @param f
   * @return
   * @throws Exception
   */
  public static String getFormattedSize(File f) throws Exception {
    long size = sumFileSize(f);
    return formatSize(size);
  }

  /**
   * 格式化单位
   *
   * @param size
   * @return
   */
  public static String formatSize(double size) {
    // Example: 1536 bytes gives kiloByte 1.5 and megaByte under 1, so "1.50KB"; 500 bytes gives
    // kiloByte under 1 and, size being a double, "500.0Byte"; 0 or negative sizes give "0".
    double kiloByte = size / 1024;
    if (kiloByte <= 0) {
      return "0";
    }
    if (kiloByte < 1) {
      return size + "Byte";
    }

    double megaByte = kiloByte / 1024;
    if (megaByte < 1) {
      // Going through Double.toString makes rounding work on the short decimal form, not the exact
      // binary expansion of the double.
      BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
      return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
    }

    double gigaByte = megaByte / 1024;
    if (gigaByte < 1) {
      BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
      return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }

    double teraBytes = gigaByte / 1024;
    if (teraBytes < 1) {
      BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
      return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
    BigDecimal result4 = new BigDecimal(teraBytes);
    return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
  }

  /**
   * Stops at the first child that fails to delete and returns false, leaving the remaining
   * children and the directory; an existing plain file skips the loop and is deleted directly.
   */
  private static boolean deleteFileTree(File dir) {
    if (dir != null && dir.exists() && dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteFile(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return dir.delete();
  }

  /**
   * Same depth-first recursion as deleteFileTree but without the exists check; used for each
   * child.
   */
  private static boolean deleteFile(File dir) {
    if (dir != null && dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteFile(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return dir.delete();
  }



  /**
   * Unlike deleteFileTree, this keeps going after failures and ignores delete results; the root is
   * removed only when deleteSelf is true, while every descendant is passed true, so deleteSelf
   * false empties the directory but keeps it.
   */
  public static void deletePath(final String path, boolean deleteSelf) {
    if(TextUtils.isEmpty(path)){
      return;
    }
    try {
      File file = new File(path);
      if (file.isDirectory()) {
        File[] children = file.listFiles();

        for (int index = 0; index < children.length; index++) {
          deletePath(children[index].getAbsolutePath(), true);
        }
      }

      if (deleteSelf) {
        if (!file.isDirectory()) {
          file.delete();
        } else {
          // only remove a directory once it is empty
          if (file.listFiles().length == 0) {
            file.delete();
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
