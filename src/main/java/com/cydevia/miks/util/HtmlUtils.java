package com.cydevia.miks.util;

/**
 * HTML for the article WebView.
 */
public class HtmlUtils {

    /**
     * Wraps an article's HTML body in a page sized to the screen, with pictures, tables and long
     * lines kept within its width.
     */
    public static String wrapHtml(String content) {
        return "<!DOCTYPE html><html><head>"
                + "<meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>"
                + "body{margin:0;padding:0;word-wrap:break-word;overflow-wrap:break-word;line-height:1.6;color:#1F2329;}"
                + "img,video{max-width:100%;height:auto;}"
                + "table{max-width:100%;}"
                + "pre{white-space:pre-wrap;}"
                + "</style></head><body>"
                + (content == null ? "" : content)
                + "</body></html>";
    }
}
