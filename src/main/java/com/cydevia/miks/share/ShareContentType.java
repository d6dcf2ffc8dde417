/*
 * Kinds of shared content; ShareUtils picks its fetch and link rules by them.
 */
package com.cydevia.miks.share;

/**
 * 各种分享的类型
 */
public enum ShareContentType {
    ARTICLE_SHARE,
    LINK,
    GROUP_INVITE,
    ORG_INVITE,
    GROUP
}
