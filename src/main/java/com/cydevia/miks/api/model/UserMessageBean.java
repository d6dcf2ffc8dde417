/*
 * Holds a user's profile: names, email, phone id, a head image in three forms (id, url and
 * HeadImgBean), bind and personal certification info, a period, a donate count, manager fields and
 * the user's groups. It has no logic; every field is read and written through a plain getter and
 * setter, and anything never set stays null or 0. Java allows fields to be declared after the
 * methods that use them, so fields scattered among the accessors change nothing.
 */
package com.cydevia.miks.api.model;

import java.util.List;

/**
 * @desc: 用户信息实体类
 */

public class UserMessageBean {

    /**
     * name : string
     * email : string
     * head_img_id : 头像ID
     * type : 1
     * bind_status : string
     */
    //前台显示名字
    private String name;
    private String email;
    private String head_img_id;
    /**
     * An int kept separately from in_type; the class does not relate the two.
     */
    private int type;
    private String phone_id;
    /**
     * A String here, while UserInfoBean keeps bind_status as an int, so the value needs converting
     * to pass between the two classes.
     */
    private String bind_status;

    public String getPersonal_request() {
        return personal_request;
    }

    public void setPersonal_request(String personal_request) {
        this.personal_request = personal_request;
    }

    /**
     * Declared below its own accessors, which Java allows; moving it would not change behavior.
     */
    private String personal_request;//个人认证信息

    private PeriodBean period;
    private String nick_name;
    private HeadImgBean head_img;
    private int donate_left_num;


    /**
     * head_img_url : http://ip/开发手册.docx
     * manager : null
     * org_manager : 0
     * out_uid : 唯一标识
     */

    private String head_img_url;
    /**
     * Typed as Object with no checks on what it holds, while org_manager beside it is a plain int
     * that defaults to 0.
     */
    private Object manager;
    private int org_manager;
    private String out_uid;
    private int in_type;

    public String getNick_name() {
        return nick_name;
    }

    /**
     * setGroups keeps the caller's list object itself, so later changes the caller makes to that
     * list show up through getGroups.
     */
    private List<GroupDetailInfo> groups;

    public int getIn_type() {
        return in_type;
    }

    public void setIn_type(int in_type) {
        this.in_type = in_type;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public HeadImgBean getHead_img() {
        return head_img;
    }

    public void setHead_img(HeadImgBean head_img) {
        this.head_img = head_img;
    }

    public void setDonate_left_num(int donate_left_num) {
        this.donate_left_num = donate_left_num;
    }

    public int getDonate_left_num() {
        return donate_left_num;
    }

    public PeriodBean getPeriod() {
        return period;
    }

    public void setPeriod(PeriodBean period) {
        this.period = period;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getHead_img_id() {
        return head_img_id;
    }

    public int getType() {
        return type;
    }

    public String getBind_status() {
        return bind_status;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public Object getManager() {
        return manager;
    }

    public int getOrg_manager() {
        return org_manager;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHead_img_id(String head_img_id) {
        this.head_img_id = head_img_id;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setManager(Object manager) {
        this.manager = manager;
    }

    public void setOrg_manager(int org_manager) {
        this.org_manager = org_manager;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGroups(List<GroupDetailInfo> groups) {
        this.groups = groups;
    }

    public List<GroupDetailInfo> getGroups() {
        return groups;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }
}
