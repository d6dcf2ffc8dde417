/*
 * Carries a sender's profile as plain mutable fields: name, email, domain, an out_uid, timestamps,
 * several int flags, highlight strings and a nested head image record. Every accessor reads or
 * writes its field directly, with no checks, defaults or copies, and the class implements no
 * Parcel support.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class SenderInfoBean {

    private String activated_medal;
    /**
     * back_img is typed as Object, so any value can be stored here; callers must test its runtime
     * type before casting it.
     */
    private Object back_img;
    /**
     * created_at and updated_at are long, so values beyond the int range fit without overflow.
     */
    private long created_at;
    private String domain;
    private String email;
    private HeadImgBeanX head_img;
    private int in_type;
    /**
     * in_type, is_active, is_creator, is_manage and join_status are plain ints with no range
     * check; this class gives none of them a meaning, and an unset one reads as 0.
     */
    private int is_active;
    private int is_creator;
    private int is_manage;
    private int join_status;
    private String name;
    private String out_uid;
    private long updated_at;
    private List<String> highlight;

    public String getActivated_medal() {
        return activated_medal;
    }

    public Object getBack_img() {
        return back_img;
    }


    public long getCreated_at() {
        return created_at;
    }


    public String getDomain() {
        return domain;
    }

    public String getEmail() {
        return email;
    }

    public HeadImgBeanX getHead_img() {
        return head_img;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this bean; it is
     * null until setHighlight is called.
     */
    public List<String> getHighlight() {
        return highlight;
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

    public int getIs_manage() {
        return is_manage;
    }

    public int getJoin_status() {
        return join_status;
    }

    public String getName() {
        return name;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setActivated_medal(String activated_medal) {
        this.activated_medal = activated_medal;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setBack_img(Object back_img) {
        this.back_img = back_img;
    }


    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }


    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHead_img(HeadImgBeanX head_img) {
        this.head_img = head_img;
    }

    public void setHighlight(List<String> highlight) {
        this.highlight = highlight;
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

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Image record for head_img, declared static so it can be created without a SenderInfoBean;
     * width, height and size are ints that read as 0 when never set, which callers cannot tell
     * apart from a real zero.
     */
    public static class HeadImgBeanX {

        private String category;
        private String ext;
        private int height;
        private String image_desc;
        private String image_id;
        private int size;
        /**
         * storage_url is kept as a plain String, with no parsing or validation.
         */
        private String storage_url;
        private String title;
        private int width;

        public String getCategory() {
            return category;
        }

        public String getExt() {
            return ext;
        }

        public int getHeight() {
            return height;
        }

        public String getImage_desc() {
            return image_desc;
        }

        public String getImage_id() {
            return image_id;
        }

        public int getSize() {
            return size;
        }

        public String getStorage_url() {
            return storage_url;
        }

        public String getTitle() {
            return title;
        }

        public int getWidth() {
            return width;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImage_desc(String image_desc) {
            this.image_desc = image_desc;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStorage_url(String storage_url) {
            this.storage_url = storage_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
