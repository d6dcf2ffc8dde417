/*
 * Holds string keys, each prefixed with the package name, for group notification and group setting
 * changes, user profile changes, adding a union manager while editing a group, and the app
 * finishing its move to the main page.
 */
package com.cydevia.miks.constants;

/**
 * Every field is static but not final, so it is not a compile-time constant: code reads the
 * current value at run time, and any code can reassign it.
 */
public class ActionKeys {
    /**
     * 是否允许群组消息提醒
     */
    public static String groupNotifyEnable = "com.cydevia.miks.group_notify_enable";

    /**
     * 修改群名称
     */
    public static String groupSettingChangeName = "com.cydevia.miks.group_setting_change_name";

    /**
     * 修改群简介
     */
    public static String groupSettingChangeDesc = "com.cydevia.miks.group_setting_change_desc";

    /**
     * 修改群头像
     */
    public static String groupSettingChangeAvatar = "com.cydevia.miks.group_setting_change_avatar";

    /**
     * 修改公开状态
     */
    public static String groupSettingChangePublic = "com.cydevia.miks.group_setting_change_pblic";

    /**
     * 删除群成员
     */
    public static String groupSettingDeleteUser = "com.cydevia.miks.group_setting_delete_user";

    /**
     * 用户修改头像
     */
    public static String userSettingChangeAvatar = "com.cydevia.miks.user_setting_change_avatar";

    /**
     * 用户修改昵称
     */
    public static String userSettingChangeName = "com.cydevia.miks.user_setting_change_name";

    /**
     * 群组编辑中添加行会管理员
     */
    public static String groupEditAddUnionManager = "com.cydevia.miks.group_edit_add_union_manager";

    /**
     * app进入主页面完成
     */
    public static String appIntoMainSuccess = "com.cydevia.miks.app_into_main_success";
}
