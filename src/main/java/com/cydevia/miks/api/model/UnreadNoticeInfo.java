/*
 * Wraps unread notice counts in one SeparateCountBean, which is null until set; the sample splits
 * them into all, like, comment, operation and system.
 */
package com.cydevia.miks.api.model;

/**
 * @desc:未读通知信息
 */

public class UnreadNoticeInfo {
    /**
     * separate_count : {"all":1,"like":0,"comment":0,"operation":1,"system":0}
     */

    private SeparateCountBean separate_count;

    public SeparateCountBean getSeparate_count() {
        return separate_count;
    }

    public void setSeparate_count(SeparateCountBean separate_count) {
        this.separate_count = separate_count;
    }

}
