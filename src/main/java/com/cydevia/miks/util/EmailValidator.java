package com.cydevia.miks.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks: e-mail addresses, links and "@name" mentions.
 */
public class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    /**
     * A link needs its scheme, e.g. "https://example.com/a?b=1"; "example.com" alone is no link.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "(https?|ftp)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");

    /**
     * "@" followed by everything up to the next blank or "@". An "@" right after letters, digits
     * or ".", "_", "%", "+", "-" belongs to an e-mail address and starts no mention.
     */
    private static final Pattern MENTION_PATTERN = Pattern.compile("(?<![A-Za-z0-9._%+\\-])@[^\\s@]+");

    /**
     * 是否是合法邮箱. Null or empty gives false.
     */
    public static boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * True only when the whole text is one link.
     */
    public static boolean isUrl(String text) {
        return !TextUtils.isEmpty(text) && URL_PATTERN.matcher(text).matches();
    }

    /**
     * 查找文本中的网址: start offset of each link in the text, mapped to the link, in text order.
     */
    public static Map<Integer, String> findUrls(String text) {
        Map<Integer, String> urls = new LinkedHashMap<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            urls.put(matcher.start(), matcher.group());
        }
        return urls;
    }

    /**
     * 查找文本中的 @ 提及: each mention as written, "@" included, in text order. Never null.
     */
    public static List<String> findMentions(String text) {
        List<String> mentions = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return mentions;
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        while (matcher.find()) {
            mentions.add(matcher.group());
        }
        return mentions;
    }
}
