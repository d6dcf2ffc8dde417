/*
 * Reads and writes SharedPreferences entries through a small builder. A static factory picks a
 * file or key, and the returned PrefEditor resolves the file (COMMON when none is set) and the key
 * on each call. Every editor uses the application context stored by init, so init must run before
 * any editor method or a NullPointerException follows. Writes go through apply, objects are stored
 * as JSON strings, and the PrefKey and PrefFile enums hold the names actually written to disk.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public class Prefs {

    private static Context context;

    public static void init(Context context) {
        // Holding the application context rather than the caller's keeps no activity alive through
        // this static field.
        Prefs.context = context.getApplicationContext();
    }

    public static PrefEditor forFile(PrefFile file) {
        // Each factory returns a fresh editor, so a file or key set for one call never carries
        // into another.
        return new PrefEditor().setFile(file);
    }

    public static PrefEditor forKey(PrefKey key) {
        return new PrefEditor().setKey(key);
    }

    public static PrefEditor forFileName(String key){
        // The string becomes the key, and the file stays COMMON until setFile is called.
        return new PrefEditor().setKey(key);
    }

    public static class PrefEditor {

        private String fileName;
        private String key;

        private String resolveFileName() {
            return fileName == null ? PrefFile.COMMON.fileName : fileName;
        }

        private String requireKey() {
            // Every typed read and write needs a key, so each of them throws without one; only
            // clear2 works with no key.
            if (key == null) {
                throw new IllegalArgumentException("NO key is specified");
            }
            return key;
        }

        public PrefEditor setFile(PrefFile file) {
            fileName = file != null ? file.fileName : null;
            return this;
        }

        public PrefEditor setKey(String key){
            this.key = key;
            return this;
        }

        public void clear2() {
            // Without a key the whole file is wiped, so a null PrefKey passed to setKey turns
            // clear2 into a full clear.
            if (key == null) {
                context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).edit().clear().apply();
            } else {
                context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).edit().remove(key).apply();
            }
        }

        public void increment() {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            // An absent key counts as 0, so the first increment stores 1; the read and the write
            // are separate steps.
            final int val = sp.getInt(requireKey(), 0);
            sp.edit().putInt(requireKey(), val + 1).apply();
        }

        public void incrementLong() {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            final long val = sp.getLong(requireKey(), 0L);
            sp.edit().putLong(requireKey(), val + 1L).apply();
        }

        public PrefEditor setKey(PrefKey key) {
            // A null PrefKey leaves the key null, which makes every later method except clear2
            // throw.
            this.key = key != null ? key.key : null;
            return this;
        }

        public void putBoolean2(boolean value) {
            context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).edit().putBoolean(requireKey(), value).apply();
        }

        public boolean getBoolean2(boolean defValue) {
            return context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).getBoolean(requireKey(), defValue);
        }

        public void putInt2(int value) {
            context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).edit().putInt(requireKey(), value).apply();
        }

        public int getInt2(int defValue) {
            return context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).getInt(requireKey(), defValue);
        }

        public void putLong2(long value) {
            context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).edit().putLong(requireKey(), value).apply();
        }

        public long getLong2(long defValue) {
            return context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).getLong(requireKey(), defValue);
        }

        public String getString2(String defValue) {
            return context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).getString(requireKey(), defValue);
        }

        public void putString2(String value) {
            context.getSharedPreferences(resolveFileName(), MODE_PRIVATE).edit().putString(requireKey(), value).apply();
        }

        public void putObject(Object value) throws com.google.gson.JsonIOException {
            // The object is turned into a JSON string by JsonUtils.toJson and stored under the key
            // like any other string.
            putString2(JsonUtils.toJson(value));
        }

        public <T> T getObject(final Class<T> cls) throws com.google.gson.JsonSyntaxException {
            // The stored JSON string is parsed into cls; what an absent key yields depends on how
            // JsonUtils.fromJson treats the empty default.
            return JsonUtils.fromJson(getString2(""), cls);
        }

        public void decrement() {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            final int val = sp.getInt(requireKey(), 0);
            // The value never goes below 0: 3 becomes 2, 0 stays 0 and a stored -5 becomes 0.
            sp.edit().putInt(requireKey(), val > 0 ? val - 1 : 0).apply();
        }

        public void decrementLong() {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            final long val = sp.getLong(requireKey(), 0L);
            sp.edit().putLong(requireKey(), val > 0 ? val - 1 : 0).apply();
        }

        public void putBooleanIfAbsent(boolean value) {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            // contains checks the key whatever its stored type, so a value of another type under
            // the same key also blocks the write.
            if (!sp.contains(requireKey())) {
                sp.edit().putBoolean(requireKey(), value).apply();
            }
        }

        public void putIntIfAbsent(int value) {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            if (!sp.contains(requireKey())) {
                sp.edit().putInt(requireKey(), value).apply();
            }
        }

        public void putLongIfAbsent(long value) {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            if (!sp.contains(requireKey())) {
                sp.edit().putLong(requireKey(), value).apply();
            }
        }

        public void putStringIfAbsent(String value) {
            final SharedPreferences sp = context.getSharedPreferences(resolveFileName(), MODE_PRIVATE);
            if (!sp.contains(requireKey())) {
                sp.edit().putString(requireKey(), value).apply();
            }
        }

    }

    /**
     * The string argument, not the constant name, is the stored key; for example DOMAIN is saved
     * as "api". Changing a string therefore loses access to values already saved under the old
     * one.
     */
    public enum PrefKey {

        UUID("uuid"),
        DEVICE_TOKEN("device_token"),
        LOCALE("locale"),
        MASTER_SEED("master_seed"),
        DEVICE_ID("device_id"), // 终端唯一标识
        USER("user"), // 用户信息
        MESSAGE("message"), // 消息
        NO_BACKUP_M_WORDS("no_backup_m_words"),
        LOCAL_ADDRESS("local_address"),
        DEVELOP_DEGREE("develop_degree"),
        DOMAIN("api"),
        DOMAIN_SYNCHRONIZED("domain_synchronized"),
        EDIT_DRAFT("edit_draft")
        ;

        final String key;

        PrefKey(String key) {
            this.key = key;
        }
    }

    /**
     * Each value names a separate SharedPreferences file, and COMMON is used by editors that set
     * no file.
     */
    public enum PrefFile {

        COMMON("common"),
        NETWORK("network"),
        EDIT("edit"),
        DEVELOP("develop"); // 开发者模式相关内容

        final String fileName;

        PrefFile(String fileName) {
            this.fileName = fileName;
        }

    }

}
