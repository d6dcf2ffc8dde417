/*
 * Holds user account data: identity fields, a session key, an org list, in_type, and profile
 * extras such as a medal, a donate count, head image data and a period. Almost every member is a
 * plain accessor. The only logic is parse, which builds an instance from a UserEntity by copying
 * seven fields and leaves the rest null, 0 or false.
 */
package com.cydevia.miks.api.model;

import com.cydevia.miks.api.entity.UserEntity;

import java.util.List;

/**
 * @desc: 登录bean
 */

public class UserInfoBean {

    /**
     * name : string	        姓名
     * password : string	    密码
     * email : string	        邮箱
     * head_img_id : string	    头像ID
     * type : 1	                身份
     */


    private String name;
    /**
     * user_name : string
     * out_uid : string
     * session_key : string
     * org_list : [{"group_name":"string","org_id":"string"}]
     * in_type : 0
     */

    private String nick_name;
    private String user_name;
    private String out_uid;
    private String session_key;
    /**
     * An int kept apart from type below; the two are separate fields, and parse fills only
     * in_type.
     */
    private int in_type;
    private List<OrgBean> org_list;

    /**
     * bind_status : 0
     */

    private String email;
    private String password;
    private String head_img_id;
    private int type;

    /**
     * An int here, while UserMessageBean keeps its bind_status as a String, so the value needs
     * converting to pass between the two classes.
     */
    private int bind_status;

    /**
     * activated_medal : 大师
     * donate_left_num : 1
     * head_img_url : http://ip/开发手册.docx
     * manager : null
     * period : {"data_end":...,"data_begin":...}
     * phone_id : string
     */

    private String activated_medal;
    private int donate_left_num;

    private String head_img_url;

    /**
     * Typed as Object, so it accepts any value with no type checks; the sample shows it as null.
     */
    private Object manager;

    private PeriodBean period;
    private String phone_id;
    /**
     * One of three separate head image fields, next to head_img_id and head_img_url; this class
     * does not keep them in step.
     */
    private HeadImgBean head_img;

    public String getActivated_medal() {
        return activated_medal;
    }

    public int getBind_status() {
        return bind_status;
    }

    public int getDonate_left_num() {
        return donate_left_num;
    }

    public String getEmail() {
        return email;
    }

    public HeadImgBean getHead_img() {
        return head_img;
    }

    public String getHead_img_id() {
        return head_img_id;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public int getIn_type() {
        return in_type;
    }

    public Object getManager() {
        return manager;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<OrgBean> getOrg_list() {
        return org_list;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public String getPassword() {
        return password;
    }

    public PeriodBean getPeriod() {
        return period;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public String getSession_key() {
        return session_key;
    }

    public int getType() {
        return type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setActivated_medal(String activated_medal) {
        this.activated_medal = activated_medal;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public void setDonate_left_num(int donate_left_num) {
        this.donate_left_num = donate_left_num;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHead_img(HeadImgBean head_img) {
        this.head_img = head_img;
    }

    public void setHead_img_id(String head_img_id) {
        this.head_img_id = head_img_id;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setIn_type(int in_type) {
        this.in_type = in_type;
    }

    public void setManager(Object manager) {
        this.manager = manager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOrg_list(List<OrgBean> org_list) {
        this.org_list = org_list;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPeriod(PeriodBean period) {
        this.period = period;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Copies name, user_name, email, out_uid, session key, org_list and in_type from the entity;
     * nick_name, password, type, bind_status, the head image fields, period, phone_id and the
     * other extras stay unset. A null userEntity throws NullPointerException at the first getter.
     */
    public static UserInfoBean parse(UserEntity userEntity){
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setName(userEntity.getName());
        userInfoBean.setUser_name(userEntity.getUser_name());
        userInfoBean.setEmail(userEntity.getEmail());
        userInfoBean.setOut_uid(userEntity.getOut_uid());
        // The entity's getter is spelled getSessionkey, without an underscore, and its value is
        // stored in session_key.
        userInfoBean.setSession_key(userEntity.getSessionkey());
        // Stores whatever list the entity returns as it is, with no copy made here.
        userInfoBean.setOrg_list(userEntity.getOrg_list());
        userInfoBean.setIn_type(userEntity.getIn_type());
        return userInfoBean;
    }
}
