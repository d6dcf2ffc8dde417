/*
 * Stores Gson-serialized API responses as text files in a single cache directory and reads them
 * back as raw JSON strings. File names combine the user id, the current node id and a group id or
 * feed type, so each user and node keeps separate entries. Each save serializes and writes on a
 * new thread, while each get reads synchronously on the caller's thread; both end in the
 * class-synchronized writeFile and readFile. Matching save and get methods share a class-object
 * lock, and clearGroupArticles removes a group's article files by name prefix.
 */
package com.cydevia.miks.util;

import com.cydevia.miks.api.response.ArticlesResponse;
import com.cydevia.miks.api.response.GroupDetailResponse;
import com.cydevia.miks.api.response.GroupFilesResponse;
import com.cydevia.miks.api.response.UserGroupResponse;
import com.cydevia.miks.api.response.UserMessageResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.ui.main.group.GroupFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/*
 *加载数据缓存数据处理类
 */
public class CacheUtil {
    /**
     * Resolved once, at class load, from the application's external cache directory, or from the
     * internal cache directory when external storage is unavailable.
     * MiksApplication must already be set up before this class is first used.
     */
    private static String cacheDir = (MiksApplication.getInstance().getExternalCacheDir() != null
            ? MiksApplication.getInstance().getExternalCacheDir()
            : MiksApplication.getInstance().getCacheDir())
            .getAbsolutePath();
    private static final String TAG = "CacheUtil";

    public static void saveUserArticles(ArticlesResponse articlesResponse, String out_uid) {
        // The lock is held only while the thread is started. readFile and writeFile are
        // synchronized, so a write never interleaves with another write or a read.
        synchronized (ArticlesResponse.class) {
            new Thread() {
                @Override public void run() {
                    // Serialization runs on the worker thread, after saveUserArticles has
                    // returned, so changes the caller makes to the response in the meantime may
                    // end up in the file.
                    String msg = new com.google.gson.Gson().toJson(articlesResponse);
                    // No underscore precedes "user_articles", giving names like
                    // "u1_3user_articles"; getUserArticles builds the same form, and the two must
                    // stay identical for reads to find the file.
                    CacheUtil.writeFile(out_uid + "_" + MiksApplication.getCurNodeId() + "user_articles",
                            msg);
                }
            }.start();
        }
    }

    public static void clearGroupArticles(String group_id) {
        // Example: user "u1", node 3, group "g9" gives prefix "u1_3_group_g9_"; the call deletes
        // "u1_3_group_g9_articles" and every "u1_3_group_g9_feed_type_<n>_articles" written by
        // saveGroupArticles.
        String prefix = MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                + "_group_" + group_id + "_";
        deleteFile(prefix + "articles");
        File[] files = new File(cacheDir).listFiles();
        // listFiles returns null when the directory is missing or unreadable, in which case there
        // is nothing more to delete.
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(prefix + "feed_type_") && name.endsWith("_articles")) {
                deleteFile(name);
            }
        }
    }

    public static synchronized String readFile(String fileName) {
        File f = new File(cacheDir, fileName);
        // A missing file and a read error both return null, so callers cannot tell an absent entry
        // from an unreadable one.
        if (!f.exists()) return null;
        FileReader in = null;
        BufferedReader reader = null;
        try {
            in = new FileReader(f);
            reader = new BufferedReader(in);

            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no newline; Gson's
                // default output is a single line with newlines inside strings escaped, so stored
                // JSON comes back intact.
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 获取该组消息
     */
    public static String getGroupMessage(String group_id) {
        synchronized (GroupDetailResponse.class) {
            return readFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                    + "_group_" + group_id + "_message");
        }
    }

    public static String getGroupFiles(String group_id) {
        synchronized (GroupFilesResponse.class) {
            return readFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                    + "_group_" + group_id + "_files");
        }
    }

    public static String getUserArticles(String out_uid) {
        synchronized (ArticlesResponse.class) {
            return readFile(out_uid + "_" + MiksApplication.getCurNodeId()
                    + "user_articles");
        }
    }

    public static String getUserMessage(String out_uid) {
        synchronized (UserMessageResponse.class) {
            return readFile(out_uid + "_" + MiksApplication.getCurNodeId() + "_user_message");
        }
    }

    public static void saveGroupArticles(ArticlesResponse articlesResponse, String group_id, int feed_type) {
        synchronized (ArticlesResponse.class) {
            new Thread() {
                @Override public void run() {
                    String msg = new com.google.gson.Gson().toJson(articlesResponse);
                    // This name pattern is what clearGroupArticles matches with its "feed_type_"
                    // prefix and "_articles" suffix.
                    CacheUtil.writeFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId() + "_group_"
                            + group_id + "_feed_type_" + feed_type + "_articles",
                            msg);
                }
            }.start();
        }
    }

    public static String getGroupArticles(String group_id, int feed_type) {
        synchronized (ArticlesResponse.class) {
            return readFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                    + "_group_" + group_id + "_feed_type_" + feed_type + "_articles");
        }
    }

    public static void saveGroupFiles(GroupFilesResponse groupFileList, String group_id) {
        synchronized (GroupFilesResponse.class) {
            new Thread() {
                @Override public void run() {
                    String msg = new com.google.gson.Gson().toJson(groupFileList);
                    CacheUtil.writeFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                            + "_group_" + group_id + "_files", msg);
                }
            }.start();
        }
    }

    public static void saveGroupMessage(GroupDetailResponse groupDetailResponse) {
        synchronized (GroupDetailResponse.class) {
            new Thread() {
                @Override public void run() {
                    String msg = new com.google.gson.Gson().toJson(groupDetailResponse);
                    // The group id comes from the response's data, so getData() must be non-null;
                    // otherwise the worker thread throws before anything is written.
                    CacheUtil.writeFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                            + "_group_" + groupDetailResponse.getData()
                                    .getGroup_id() + "_message",
                            msg);
                }
            }.start();
        }
    }

    public static void saveGroupList(UserGroupResponse userGroupResponse) {
        // saveGroupList and getGroupList share the GroupFragment class object as their lock.
        synchronized (GroupFragment.class) {
            new Thread() {
                @Override public void run() {
                    String msg = new com.google.gson.Gson().toJson(userGroupResponse);
                    CacheUtil.writeFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                            + "_groupList", msg);
                }
            }.start();
        }
    }

    public static String getGroupList() {
        synchronized (GroupFragment.class) {
            return readFile(MiksApplication.getUserInfoBean().getOut_uid() + "_" + MiksApplication.getCurNodeId()
                    + "_groupList");
        }
    }

    public static void saveUserMessage(UserMessageResponse userMessageResponse, String symbol) {
        synchronized (UserMessageResponse.class) {
            new Thread() {
                @Override public void run() {
                    String msg = new com.google.gson.Gson().toJson(userMessageResponse);
                    // The key uses the symbol argument where getUserMessage uses out_uid; both
                    // reach the same file only when the two values are equal.
                    CacheUtil.writeFile(symbol + "_" + MiksApplication.getCurNodeId() + "_user_message",
                            msg);
                }
            }.start();
        }
    }

    public static synchronized void writeFile(String fileName, String content) {
        File f = new File(cacheDir, fileName);
        FileWriter out = null;
        try {
            // createNewFile does nothing for an existing file and FileWriter truncates it, so each
            // write replaces the whole previous content; with two quick saves to one key, the
            // thread that takes the lock last wins, and start order does not decide that.
            f.createNewFile();
            out = new FileWriter(f);
            out.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils2.closeQuietly(out);
        }
    }

    public static void deleteFile(String fileName) {
        File f = new File(cacheDir, fileName);
        // Only regular files are deleted; missing names and directories are ignored silently.
        if (f.exists() && f.isFile()) {
            f.delete();
        }
    }
}
