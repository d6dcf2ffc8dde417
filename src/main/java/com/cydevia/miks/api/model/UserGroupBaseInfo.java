/*
 * Holds two ints, a group count and in_type, read and written through plain accessors; a field
 * that was never set reads as 0.
 */
package com.cydevia.miks.api.model;

/**
 * @desc: 用户信息 无需再次调用接口查询
 */
public class UserGroupBaseInfo {

    /**
     * group_count : 0
     * in_type : 1
     */

    private int group_count;
    private int in_type;

    public int getGroup_count() {
        return group_count;
    }

    public int getIn_type() {
        return in_type;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public void setIn_type(int in_type) {
        this.in_type = in_type;
    }

}
