/*
 * Mutable holder for the fields sent to create a group: three strings and two int codes, stored as
 * given with no validation.
 */
package com.cydevia.miks.api.request;

public class CreateGroupBody {
    /**
     * Int fields start at 0 when unset, so an unset code cannot be told apart from an explicit 0.
     */
    private int company_type;
    private String group_desc;
    private String head_img_id;

    /**
     * Name stays null until setName is called.
     */
    private String name;

    private int public_type;

    public int getCompany_type() {
        return company_type;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public String getHead_img_id() {
        return head_img_id;
    }

    public String getName() {
        return name;
    }

    public int getPublic_type() {
        return public_type;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public void setHead_img_id(String head_img_id) {
        this.head_img_id = head_img_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic_type(int public_type) {
        this.public_type = public_type;
    }
}
