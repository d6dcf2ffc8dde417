/*
 * Route paths registered with ARouter, each built from the shared /app/ base plus a page segment,
 * so every app route sits under one group.
 */
package com.cydevia.miks.plugin.ARoute;

/**
 * <p>
 * ARouter 注册路由路径<br>
 */

public class RoutePath {
    /**
     * Base BASE_PATH
     */
    private static final String BASE_PATH = "/app/";

    public static final String SPLASH = BASE_PATH + "splash";
    public static final String SETTING_LANGUAGE = BASE_PATH + "setting/language";

    public static final String ARTICLE_DETAIL = BASE_PATH + "article/detail";
    public static final String GROUP_DETAIL = BASE_PATH + "group/detail";
    public static final String USER_DETAIL  = BASE_PATH + "user/detail";
    public static final String MESSAGE = BASE_PATH + "message";
    public static final String CHOOSE_GROUP = BASE_PATH + "choose/group";
    public static final String LABEL_SELECT = BASE_PATH + "label_select";
}
