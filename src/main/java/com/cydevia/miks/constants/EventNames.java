package com.cydevia.miks.constants;

/**
 * 诸葛事件名称定义
 *
 */

public class EventNames {
    /**
     * 注册页面启动次数
     */
    public static final String REGISTER_CLICK = "register_click";

    /**
     * 用户登录成功弹窗
     */
    public static final String LOGIN_SUCCEED_TOAST = "login_succeed_toast";

    /**
     * 点击登录和弹窗跳转
     */
    public static final String LOGIN_SUCCEED_LINK = "login_succeed_link";

    /**
     * 进入登录页
     */
    public static final String LOGIN_UV = "login_uv";

    /**
     * 浏览文章 DAU
     */
    public static final String MIKS_DISCUSS_UV = "Miks_discuss_uv";
    /**
     * 进入动态订阅
     */
    public static final String MIKS_SUBSCRIBE_CLICK = "Miks_subscribe_click";
    /**
     * 进入企业分组
     */
    public static final String DISCOVER_TEAM_CLICK = "Discover_team_click";
    /**
     * 进入公开分组
     */
    public static final String DISCOVER_PUBLIC_CLICK = "Discover_public_click";
    /**
     * 进入创建分组
     */
    public static final String GROUP_CREATE_CLICK = "Group_create_click";

    /**
     * 进入加入分组
     */
    public static final String GROUP_GROUP_CLICK = "Group_group_click";

    /**
     * 点击访问链接
     */
    public static final String CONTENT_LINK_CLICK = "content_link_click";
    /**
     * 点击反馈
     */
    public static final String FEEDBACK_GOOD_CLICK = "feedback_good_click";
    /**
     * 点击评论
     */
    public static final String FEEDBACK_COMMENT_CLICK = "feedback_comment_click";
    /**
     * 浏览文章详情
     */
    public static final String CONTENT_CONTENTDETAIL_CLICK = "content_contentdetail_click";
    /**
     * 链接按钮
     */
    public static final String EDIT_LINK_CLICK = "edit_link_click";
    /**
     * 图片按钮
     */
    public static final String EDIT_PIC_CLICK = "edit_pic_click";
    /**
     * 文件按钮
     */
    public static final String EDIT_FILE_CLICK = "edit_file_click";
    /**
     * 邀请用户
     */
    public static final String MEMBERLIST_ADD_CLICK = "memberlist_add_click";
    /**
     * 点击查看所有公文
     */
    public static final String GROUPDETAIL_ARCHIVE_CLICK = "groupdetail_archive_click";
    /**
     * 进入收藏列表
     */
    public static final String CONTENT_FAVORITE_CLICK = "content_favorite_click";
    /**
     * 进入我的分组列表
     */
    public static final String PERSONALINFO_GROUP_CLICK = "personalInfo_group_click";
    /**
     * 进入优秀公文列表
     */
    public static final String GROUPDETAIL_FEATUREDTAB_CLICK = "groupdetail_featuredtab_click";
    /**
     * 选为优秀公文
     */
    public static final String ARTICLE_SETFEATURED_CLICK = "article_setfeatured_click";
}
