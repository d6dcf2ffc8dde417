/*
 * Holds a donor's member record with the same kind of fields as CreatorBean, but is not
 * Parcelable, so it cannot be placed in a Parcel as it stands. It has no logic; getters return and
 * setters store values unchanged.
 */
package com.cydevia.miks.api.model;

public class DonorsBean {

    private long created_at;
    private long updated_at;
    private int is_manage;
    private String out_uid;
    private String name;
    /**
     * head_img is typed as HeadImgBean, while back_img and highlight are plain Object, so those
     * two can hold any value and callers have to check the runtime type before using them.
     */
    private HeadImgBean head_img;
    private String email;
    private String domain;
    /**
     * Unlike CreatorBean, where highlight is a List of String, here it is Object; code that copies
     * between the two classes needs a cast or a conversion.
     */
    private Object highlight;
    private int join_status;
    private int in_type;
    private int is_active;
    private int is_creator;
    /**
     * Defaults to null until setBack_img is called.
     */
    private Object back_img;

    /**
     * Returns the stored reference unchanged, whatever its runtime type.
     */
    public Object getBack_img() {
        return back_img;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public String getName() {
        return name;
    }

    public HeadImgBean getHead_img() {
        return head_img;
    }

    public String getEmail() {
        return email;
    }

    public String getDomain() {
        return domain;
    }

    public Object getHighlight() {
        return highlight;
    }

    public int getJoin_status() {
        return join_status;
    }

    public int getIn_type() {
        return in_type;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_creator() {
        return is_creator;
    }

    public void setBack_img(Object back_img) {
        this.back_img = back_img;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHead_img(HeadImgBean head_img) {
        this.head_img = head_img;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHighlight(Object highlight) {
        this.highlight = highlight;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public void setIn_type(int in_type) {
        this.in_type = in_type;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_creator(int is_creator) {
        this.is_creator = is_creator;
    }
}
