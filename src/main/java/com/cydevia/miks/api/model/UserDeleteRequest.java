/*
 * Request holder for deleting users, with their ids packed into a single comma-joined string.
 */
package com.cydevia.miks.api.model;

/**
 * @desc:删除Usesr成员request
 */

public class UserDeleteRequest {
    private String out_id_list;//以逗号分隔 如1,2,3

    public UserDeleteRequest() {
    }

    public String getOut_id_list() {
        return out_id_list;
    }

    public void setOut_id_list(String out_id_list) {
        this.out_id_list = out_id_list;
    }
}
