/*
 * Defines the string keys under which values are stored and read back when data is passed between
 * screens. A reader only finds a value if it uses exactly the same string as the writer, so
 * changing a literal here breaks every lookup that still uses the old spelling.
 */
package com.cydevia.miks.constants;

/**
 * Activity向Fragment传参
 */
public class ExtraKeys {
    /**
     * uuid
     */
    public static final String UUID = "uuid";
    /**
     * 用户名
     */
    public static final String USER_NAME = "userName";

    /**
     * 用户邮件
     */
    public static final String USER_EMAIL = "userEmail";

    /**
     * 用户id
     */
    public static final String USER_ID = "userId";

    /**
     * 团队id
     */
    public static final String ORG_ID = "OrgId";

    /**
     * 公文详情
     */
    public static final String ARTICLE_DETAIL = "articleDetail";

    /**
     * 订阅
     */
    public static final String SUBSCRIBE = "subscribe";

    /**
     * DISCUSS and DISCOVER have no doc comment; each value is the constant's name in lower case.
     */
    public static final String DISCUSS = "discuss";

    public static final String DISCOVER = "discover";

    /**
     * 分组详情
     */
    public static final String GROUP_DETAIL = "groupDetail";

    /**
     * 公文去掉搜索功能
     */
    public static final String MY_ARTICLE_LIST = "my_article_list";

    /**
     * 收藏去掉搜索功能
     */
    public static final String MY_COLLECT_ARTICLE = "my_collect_article";

    /**
     * 某人的公文列表去掉搜索功能
     */
    public static final String USER_ARTICLE_LIST = "user_article_list";

    /**
     * 分组内优秀公文列表去掉搜索功能
     */
    public static final String GROUP_FEATURED_ARTICLE = "group_featured_article";

    /**
     * 搜索出的文章列表页去掉搜索功能
     */
    public static final String SEARCH_ARTICLE_LIST = "search_article_list";

    /**
     * 我的页面使用，true 为我的公文，false 为我的收藏
     */
    public static final String USER_COLLECT_OR_PUBLISH = "user_collect_or_publish";

    public static final String GROUP_ID = "groupId";

    /**
     * The key for an article identifier is separate from ARTICLE_DETAIL, so the id and the detail
     * object are stored under different entries.
     */
    public static final String ARTICLE_ID = "articleId";
}
