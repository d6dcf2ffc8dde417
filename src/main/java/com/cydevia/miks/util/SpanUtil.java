/*
 * Adds color and click spans to SpannableStrings for display. Keyword highlighting colors every
 * non-overlapping match of one keyword. Mention highlighting colors one occurrence per listed
 * name. URL linkifying makes each detected link open in the in-app web page. Each method adds
 * spans to the span object passed in and returns it, so their results can be chained on one
 * string.
 */
package com.cydevia.miks.util;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.Mention;
import com.cydevia.miks.ui.article.WebViewActivity;

import java.util.List;
import java.util.Map;

public class SpanUtil {
    @NonNull
    public static SpannableString highlightKeyword(Context context, String text, SpannableString span, String keyword) {
        // Offsets are found in text and applied to span, so text must hold the same characters as
        // span, or the ranges will be wrong or out of bounds.
        int keywordLen = keyword.length();
        ForegroundColorSpan colorSpan;
        int keywordStartIndex = text.indexOf(keyword);
        while (keywordStartIndex != -1) {
            // A new span object is created for each match, since one span instance can only cover
            // a single range.
            colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_theme));
            int keywordEndIndex = keywordLen + keywordStartIndex;
            span.setSpan(colorSpan, keywordStartIndex, keywordEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Example: text "abab" with keyword "ab" colors 0–2, then resumes at 2 and colors 2–4;
            // the end then equals the length, and the loop stops.
            if (text.length() > keywordEndIndex) {
                // The search resumes at keywordEndIndex. The loop ends when indexOf finds
                // nothing or no character follows the match.
                keywordStartIndex = text.indexOf(keyword, Math.max(keywordEndIndex, keywordStartIndex + 1));
            } else {
                keywordStartIndex = -1;
                break;
            }
        }
        return span;
    }

    /**
     * 使用关键字高亮标识
     * @param context
     * @param text 文字
     * @param keywords 关键词
     * @return
     */
    public static SpannableString highlightFirstKeyword(Context context, String text, List<String> keywords) {
        SpannableString span = new SpannableString(text);
        // Only the first keyword in the list is highlighted; a null or empty list gives the plain
        // text.
        if (keywords != null && keywords.size() > 0) {
            String keyword = keywords.get(0);
            span = highlightKeyword(context, text, span, keyword);
        }
        return span;
    }

    /**
     * 高亮显示提及的用户名
     * @param context
     * @param text
     * @return
     */
    public static SpannableString highlightMentions(Context context, String text, SpannableString span, List<Mention> mentions) {
        // A copy of the text, so the mention search works on a builder.
        StringBuilder builder = new StringBuilder(text);
        return highlightMentionNames(context, builder, span, mentions);
    }

    @NonNull
    public static SpannableString highlightMentionNames(Context context, StringBuilder builder, SpannableString span, List<Mention> mentions) {
        if (mentions != null && mentions.size() > 0) {
            // Works on a copy so the caller's builder stays unchanged while matched positions are
            // masked.
            StringBuilder temp = new StringBuilder(builder);
            for (int i = 0; i < mentions.size(); i++) {
                // Concatenating with "" turns a null name into the text "null" rather than
                // failing.
                String keyword = "" + mentions.get(i).getName();
                if (temp.indexOf(keyword) != -1) {
                    // Only the first unmasked occurrence is colored for each mention, so a name
                    // listed twice covers its first two occurrences.
                    int keywordStartIndex = temp.indexOf(keyword);
                    int keywordEndIndex = keywordStartIndex + keyword.length();
                    // 高亮显示@和后面的文字
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893));
                    // The mask swaps one character for one character, so offsets in temp stay in
                    // line with span.
                    span.setSpan(colorSpan, keywordStartIndex, keywordEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 替换首字符，避免重复匹配同一位置
                    temp.replace(keywordStartIndex, keywordStartIndex + 1, "*");
                }
            }
        }
        return span;
    }


    /**
     * 网址识别 高亮转跳
     * @param spannable
     */
    public static SpannableString linkifyUrls(Context context, SpannableString spannable) {
        // 获取网址坐标集合
        Map<Integer, String> integerStringMap = EmailValidator.findUrls(spannable.toString());
        // 遍历，设置点击转跳
        for (final Map.Entry<Integer, String> entry : integerStringMap.entrySet()) {
            // Each link gets its own ClickableSpan that captures its own map entry, so a tap opens
            // that entry's URL.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // 在应用内网页中打开链接
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // WebViewActivity reads the URL from the "link_url" extra.
                    intent.putExtra("link_url", entry.getValue());
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 设置文本颜色并去掉下划线
                    ds.setColor(context.getResources().getColor(R.color.color5F7893));
                    // Only the color and the underline are changed from the default link style.
                    ds.setUnderlineText(false);
                }
            }, entry.getKey(), entry.getKey() + entry.getValue().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
