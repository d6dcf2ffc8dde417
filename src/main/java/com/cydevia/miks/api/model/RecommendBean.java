/*
 * Represents one recommendation entry: links to an article, group or resource along with an image
 * and a URL. It subclasses the banner library's SimpleBannerInfo. The accessors only store and
 * return values. The one override is getXBannerUrl, which reports the url field as the banner's
 * address.
 */
package com.cydevia.miks.api.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * Banner entry; extends SimpleBannerInfo and supplies the URL it needs through getXBannerUrl.
 */
public class RecommendBean extends SimpleBannerInfo {


    private String article_id;
    private long created_at;
    private String group_id;
    private int id;
    /**
     * image is a separate field that getXBannerUrl does not use; only url reaches the banner.
     */
    private String image;
    private String in_uid;
    private String resource;
    /**
     * A String here, while RecordListBean keeps its resource_type as an int.
     */
    private String resource_type;
    private int status;
    /**
     * This value is what the banner gets as its address, so changing it changes what the banner
     * shows.
     */
    private String url;


    public String getArticle_id() {
        return article_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIn_uid() {
        return in_uid;
    }

    public String getResource() {
        return resource;
    }

    public String getResource_type() {
        return resource_type;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIn_uid(String in_uid) {
        this.in_uid = in_uid;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }
}
