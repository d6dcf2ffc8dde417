/*
 * Groups a title, subtitle and url with a list of string-to-string maps. The constructor stores
 * the given list reference as is, without copying it.
 */
package com.cydevia.miks.event;

import java.util.List;
import java.util.Map;

/**
 * 选项组模型，包含标题与条目集合。
 */
public class OptionGroup {
    public String title;
    public String subtitle;
    public String url;
    public List<Map<String, String>> entries;

    public OptionGroup(String title, String subtitle, String url, List<Map<String, String>> entries) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.entries = entries;
    }
}
