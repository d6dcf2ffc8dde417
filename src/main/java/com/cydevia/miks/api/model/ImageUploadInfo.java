package com.cydevia.miks.api.model;

/**
 * One uploaded image: its id, to send with a post, its URL and its file name.
 */
public class ImageUploadInfo {
    private String image_id;
    private String image_url;
    private String file_name;

    public String getImage_id() {
        return image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
