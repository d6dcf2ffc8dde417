/*
 * Holds only a user's name and head image, with direct getters and setters and no checks; both
 * stay null until set.
 */
package com.cydevia.miks.api.model;

public class SimpleUserInfo {

    private HeadImgBean head_img;
    private String name;

    public HeadImgBean getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public void setHead_img(HeadImgBean head_img) {
        this.head_img = head_img;
    }


    public void setName(String name) {
        this.name = name;
    }
}
