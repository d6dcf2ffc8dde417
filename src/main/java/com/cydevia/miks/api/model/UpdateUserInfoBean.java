/*
 * Parameter holder for a user info update: an email plus old and new values for name, head image
 * id and password. It has no logic; each field is a plain string read and written through an
 * accessor, and any field never set stays null.
 */
package com.cydevia.miks.api.model;

/**
 * 更新用户信息 参数bean
 */

public class UpdateUserInfoBean {
    private String email;              // 用户邮箱
    private String new_head_img_id;   // 新头像ID（可选）
    private String new_name;           // 新姓名（可选）
    private String new_password;       // 新密码（可选）
    private String old_head_img_id;    // 旧头像ID（可选）
    private String old_name;            // 旧姓名（可选）
    private String old_password;        // 旧密码（可选）

    public String getEmail() {
        return email;
    }

    public String getNew_head_img_id() {
        return new_head_img_id;
    }

    public String getNew_name() {
        return new_name;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getOld_head_img_id() {
        return old_head_img_id;
    }

    public String getOld_name() {
        return old_name;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The class does not link a new_ value to its old_ twin, so setting one half of a pair leaves
     * the other null until it is set too.
     */
    public void setNew_head_img_id(String new_head_img_id) {
        this.new_head_img_id = new_head_img_id;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_head_img_id(String old_head_img_id) {
        this.old_head_img_id = old_head_img_id;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }
}
