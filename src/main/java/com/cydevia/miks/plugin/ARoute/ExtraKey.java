/*
 * Extra names used as keys when passing data between routed pages. Each is a plain string, so the
 * sending and the receiving page must use the same constant for a value to arrive.
 */
package com.cydevia.miks.plugin.ARoute;

/**
 * <p>
 * ARouter注册的路由页面间传递的Intent的Extra Key<br>
 */

public class ExtraKey {

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_FILE_TYPE = "file_type";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_IN_TYPE = "in_type";
    public static final String KEY_ARTICLE_ID = "article_id";
    public static final String KEY_GROUP_ID = "group_id";
    // File Uri
    public static final String KEY_FILE_URI = "file_uri";

    public static final String KEY_LINK_URL = "link_url";
}
