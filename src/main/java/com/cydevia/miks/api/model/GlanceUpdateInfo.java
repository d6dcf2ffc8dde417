/*
 * Holds a user's profile data together with a glance period, through plain getters and setters
 * with no logic or checks.
 */
package com.cydevia.miks.api.model;

public class GlanceUpdateInfo {
    private PeriodBean period; // glance's period

    private String out_uid;
    private String name;
    /**
     * head_img, groups and manager are typed Object, so any value can be stored and callers must
     * check the runtime type before use.
     */
    private Object head_img;
    private Object groups;
    /**
     * Kept beside head_img as a separate string; setting one never changes the other.
     */
    private String head_img_id;

    /**
     * A third image-related value, stored on its own; head_img, head_img_id and head_img_url are
     * never kept in step by this class.
     */
    private String head_img_url;
    private Object manager;
    /**
     * donate_left_num is an int, 0 until set; nothing here stops it from being negative.
     */
    private int donate_left_num;

    private String phone_id;
    private String email;
    private String personal_request;
    /**
     * type, in_type and org_manager are separate int codes, each 0 until set.
     */
    private int type;
    private int in_type;
    private int org_manager;


    public String getHead_img_id() {
        return head_img_id;
    }

    public void setHead_img_id(String head_img_id) {
        this.head_img_id = head_img_id;
    }

    /**
     * Returns the stored PeriodBean reference, which is null until setPeriod is called.
     */
    public PeriodBean getPeriod() {
        return period;
    }
    public void setPeriod(PeriodBean period) {
        this.period = period;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getHead_img() {
        return head_img;
    }

    public void setHead_img(Object head_img) {
        this.head_img = head_img;
    }

    public Object getGroups() {
        return groups;
    }

    public void setGroups(Object groups) {
        this.groups = groups;
    }

    public Object getManager() {
        return manager;
    }

    public void setManager(Object manager) {
        this.manager = manager;
    }

    public int getDonate_left_num() {
        return donate_left_num;
    }

    public void setDonate_left_num(int donate_left_num) {
        this.donate_left_num = donate_left_num;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonal_request() {
        return personal_request;
    }

    public void setPersonal_request(String personal_request) {
        this.personal_request = personal_request;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIn_type() {
        return in_type;
    }

    public void setIn_type(int in_type) {
        this.in_type = in_type;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public int getOrg_manager() {
        return org_manager;
    }

    public void setOrg_manager(int org_manager) {
        this.org_manager = org_manager;
    }
}
