package com.cydevia.miks.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

/**
 * Provides common operations for String type
 */
@SuppressWarnings("unused")
public class StringUtils {

    /**
     * value must be non-null because toString() is called on it; blank input, including the text
     * "null" in any case, yields "".
     */
    public static String trimToEmpty(CharSequence value) {
        if (isBlank(value.toString())) {
            return "";
        } else {
            return value.toString().trim();
        }
    }

    /**
     * 替换路由路径
     *
     * @param path    要替换的路径
     * @param newPackage 新的路径
     * @return 替换后的路由路径
     */
    public static String replaceClassName(String path, String newPackage) {
        // Example: path "a.b.Main" with newPackage "x.y" becomes "x.y.Main", then "x.y.main". Both
        // replace() calls act on every occurrence, not just the first or last.
        String oldPackage = getPackageName(path);
        String oldClassName = getSimpleName(path);
        return path.replace(oldPackage, newPackage).replace(oldClassName, oldClassName.toLowerCase());
    }

    /**
     * Remove prefix string if necessary
     * <pre>
     *     removePrefix(null,"") = null
     *     removePrefix("/a/b/c","/a/b") = /c
     *     removePrefix("/a/b/c","a/b") = /a/b/c
     * </pre>
     *
     * @param path   full path
     * @param prefix prefix string
     * @return a new string removed prefix
     */
    public static String removePrefix(String path, String prefix) {
        // Blank paths, including "null", come back unchanged. prefix must be non-null whenever
        // path is not blank.
        if (isNotBlank(path) && path.startsWith(prefix)) {
            path = path.subSequence(prefix.length(), path.length()).toString();
        }
        return path;
    }

    /**
     * Get package name from full class name<br></>
     * for example: getPackageName("com.example.Test") will return com.example
     *
     * @param qualifiedClassName full class name
     * @return package name
     */
    public static String getPackageName(String qualifiedClassName) {
        // A name with no dot, or a blank one, is returned as given.
        if (isNotBlank(qualifiedClassName) && qualifiedClassName.contains(".")) {
            return qualifiedClassName.substring(0, qualifiedClassName.lastIndexOf("."));
        }
        return qualifiedClassName;
    }

    /**
     * Get simple class name from full class name<br/>
     * for example:getSimpleName("com.example.Test") will return Test
     *
     * @param className full class name
     * @return simple class name
     */
    public static String getSimpleName(String className) {
        if (isNotBlank(className) && className.contains(".")) {
            return className.substring(className.lastIndexOf(".") + 1);
        }
        return className;
    }

    /**
     * if input string is null, empty or only whitespace, return true otherwise false<br/>
     * Note that "null" will also be considered empty string<br/>
     * isBlank(" ") will return true<br/>
     * isBlank("") will return true<br/>
     * isBlank("null") will return true<br/>
     * isBlank(null) will return true
     *
     * @param str target string
     * @return true if string is null, empty, "null" or only whitespace, otherwise false
     */
    public static boolean isBlank(String str) {
        // The "null" check ignores case, so "NULL" and "Null" also count as blank.
        return str == null || str.length() == 0 || str.equalsIgnoreCase("null") || isAllWhitespace(str);
    }

    /**
     * Character.isWhitespace does not count the no-break space U+00A0, so a string made only of
     * those is not blank.
     */
    private static boolean isAllWhitespace(String str) {
        for (int i = 0, n = str.length(); i < n; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * if input string is null, empty or only whitespace, return false otherwise true<br/>
     * Note that "null" will also be considered empty string<br/>
     * isNotBlank(" ") will return false<br/>
     * isNotBlank("") will return false<br/>
     * isNotBlank("null") will return false<br/>
     * isNotBlank(null) will return false
     *
     * @param str target string
     * @return true if string is not empty, null, "null" String or only whitespace, otherwise false
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Same result as trimToEmpty but accepts null, since no toString() is called.
     */
    public static String trimOrEmpty(String str) {
        if (isBlank(str)) {
            return "";
        } else {
            return str.trim();
        }
    }

    /**
     * Add a prefix string on original String if needs<br/>
     *
     * @param source   Original string
     * @param prefix Prefix string
     * @return Return the prefix added String,otherwise return the original String
     */
    public static String addPrefix(String source, String prefix) {
        // A blank source is returned as is and gets no prefix. prefix must be non-null for a
        // non-blank source.
        return isNotBlank(source) && !source.startsWith(prefix) ? prefix + source : source;
    }

    public static String getFileName(String path) {
        // Null or empty path gives "".
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The last path segment, extension kept: "/a/b/report.pdf" gives "report.pdf".
        String fileName = path;
        int pos = path.lastIndexOf("/");
        if (pos != -1) {
            fileName = path.substring(pos + 1);
        }
        return fileName;
    }

    /**
     * 文件扩展名: the text after the last "." of the last path segment, without the dot, e.g.
     * "a/b/photo.GIF" gives "GIF". A name without a dot, or ending in one, gives "".
     */
    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int pos = name.lastIndexOf('.');
        if (pos == -1 || pos == name.length() - 1) {
            return "";
        }
        return name.substring(pos + 1);
    }

    /**
     * path按"/"分隔, 取出最后一段
     * 如: "UmeetMiks/miks/20190128-152616.mp4"
     * 返回: "20190128-152616.mp4"
     */
    public static String getLastPathSegment(String path) {
        String result = "";
        if (TextUtils.isEmpty(path)) {
            return result;
        }
        // A path with no "/" gives "", not the path itself: "a.mp4" returns "".
        int pos = path.lastIndexOf("/");
        if (pos != -1) {
            result = path.substring(pos + 1);
        }

        return result;
    }

    /**
     * With no arguments this returns true. A null or empty element returns false.
     */
    public static boolean allNotEmpty(String... strs) {
        for (String str : strs) {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
        }
        return true;
    }


    public static boolean allNotBlank(CharSequence... strs) {
        for (CharSequence str : strs) {
            // trimToEmpty calls toString(), so a null element throws here. The text "null" and
            // whitespace-only values count as blank.
            if (TextUtils.isEmpty(trimToEmpty(str))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 双色字符串
     *
     * @param oneStr   1
     * @param twoStr   2
     * @param oneColor 1色值
     * @param twoColor 2色值
     */
    public static String formatTwoColorText(String oneStr, String twoStr, String oneColor, String twoColor) {
        // Arguments are inserted without escaping, so any markup in them stays markup.
        return String.format("<font color=%s>%s</font><font color=%s>%s</font>", oneColor, oneStr, twoColor, twoStr);
    }


    /**
     * 补齐长度，前置补零
     */
    public static byte[] padBytesLeft(byte[] bytes, int fitLength) {
        // When already long enough, even if longer, the same array instance is returned, not a
        // copy.
        if (bytes.length >= fitLength) {
            return bytes;
        }

        byte[] ret = new byte[fitLength];
        // Example: [1, 2] with fitLength 4 gives empty = 2 and result [0, 0, 1, 2].
        int empty = fitLength - bytes.length;
        for (int i = 0; i < ret.length; i++) {
            if (i < empty) {
                ret[i] = 0;
            } else {
                ret[i] = bytes[i - empty];
            }
        }
        return ret;
    }

    public static int[] toUnsignedIntArray(byte[] bytes) {
        int[] rets = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            int value = b;
            // Maps a signed byte to 0..255, the same as b & 0xFF: -1 becomes 255 and -128 becomes
            // 128.
            if (value < 0) {
                value = 256 + value;
            }
            rets[i] = value;
        }
        return rets;
    }

    @Nullable
    public static String sha1Hex(String input) {
        String result;
        try {
            // Any exception, including a null input or a missing algorithm, ends in a null result.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(input.getBytes("UTF-8"));
            byte[] hashBytes = digest.digest();

            StringBuilder builder = new StringBuilder();
            for (byte b : hashBytes) {
                // %02x prints a negative byte as its unsigned value, so -1 becomes "ff". 20 digest
                // bytes give 40 hex characters.
                builder.append(String.format("%02x", b));
            }
            result = builder.toString();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * 数量大于99值，仅显示 99+  数量小于99仅仅显示实际的
     *
     * @param num 实际数量
     * @return 显示的数量文本
     */
    public static String formatBadgeCount(int num) {
        // 99 shows "99" and 100 shows "99+". Negative counts are shown as they are.
        return num > 99 ? "99+" : String.valueOf(num);
    }

    /**
     * 二分查找
     */
    public static <T extends Comparable<T>> T findElement(List<T> findElements, T element) {
        T ret = null;
        // The list must be sorted in natural order. A missing element gives a negative index and a
        // null result. With duplicates, which match is returned is not defined.
        int index = Collections.binarySearch(findElements, element);
        if (Math.abs(index) < findElements.size()) {
            if (index >= 0) {
                ret = findElements.get(index);
            }
        }
        return ret;
    }

    /**
     * 二分查找：有没有相同前缀的字符串
     *
     * @param findPrefixElements 默认有序
     * @return 返回相同前缀的字符串
     */
    public static String findByPrefix(List<String> findPrefixElements, String prefix) {
        String ret = null;
        // The list must be sorted and non-empty: an empty list gives index -1 and get(-1) throws.
        int index = Collections.binarySearch(findPrefixElements, prefix);
        // When absent, index = -(insertionPoint) - 1, so absIndex - 1 is the insertion point. That
        // is the first element not less than prefix, where any prefixed string must sit.
        int absIndex = Math.abs(index);
        if (absIndex >= findPrefixElements.size()) {
            // 到尾部了
            String last = findPrefixElements.get(findPrefixElements.size() - 1);
            if (last.startsWith(prefix)) {
                ret = last;
            }
        } else {
            if (index < 0) {
                // Example: ["ab", "cd", "ef"] with prefix "c" gives insertion point 1, index -2,
                // absIndex 2, so "cd" is checked and returned.
                String prev = findPrefixElements.get(absIndex - 1);
                if (prev != null && prev.startsWith(prefix)) {
                    ret = prev;
                }
            } else {
                String matched = findPrefixElements.get(index);
                if (matched != null && matched.startsWith(prefix)) {
                    ret = matched;
                }
            }
        }


        return ret;
    }
}
