/*
 * Describes one link item with text fields, a publish time, a status and a nested HeadImgBean, and
 * makes it Parcelable. writeToParcel fixes the parcel layout, and the protected Parcel constructor
 * reads in the same order. That order differs from the declaration order: link_id and url come
 * first, and abstractX comes after title. A Gson annotation maps the reserved JSON key onto
 * abstractX.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkBean implements Parcelable {

    // "abstract" is a Java keyword, so the JSON key is mapped onto abstractX
    @SerializedName("abstract")
    private String abstractX;
    private String head_image_url;
    /**
     * Parcelled through HeadImgBean's own writeToParcel, so changes to that type change this
     * layout too.
     */
    private HeadImgBean images;
    private String link_id;
    /**
     * Held as a plain Object and never written by writeToParcel, so it is null on any instance
     * rebuilt from a parcel.
     */
    private Object marks;
    /**
     * An int written with writeInt; widening it to long would require writeLong and readLong on
     * both sides together.
     */
    private int publish_time;
    private String publisher;
    private int status;
    private String title;
    private String turing_article_id;
    private String turing_url;
    private String url;

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getHead_image_url() {
        return head_image_url;
    }

    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }

    public HeadImgBean getImages() {
        return images;
    }

    public void setImages(HeadImgBean images) {
        this.images = images;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public Object getMarks() {
        return marks;
    }

    public void setMarks(Object marks) {
        this.marks = marks;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTuring_article_id() {
        return turing_article_id;
    }

    public void setTuring_article_id(String turing_article_id) {
        this.turing_article_id = turing_article_id;
    }

    public String getTuring_url() {
        return turing_url;
    }

    public void setTuring_url(String turing_url) {
        this.turing_url = turing_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link_id);
        dest.writeString(this.url);
        dest.writeString(this.turing_url);
        dest.writeString(this.turing_article_id);
        dest.writeString(this.title);
        dest.writeString(this.abstractX);
        dest.writeString(this.head_image_url);
        dest.writeInt(this.publish_time);
        dest.writeString(this.publisher);
        // writeParcelable writes a null marker when images is null, so a link without images is
        // rebuilt with images null.
        dest.writeParcelable(this.images, flags);
        dest.writeInt(this.status);
    }

    /**
     * Reads in exactly the write order, not the declaration order; for example, abstractX is the
     * sixth value read, after title.
     */
    protected LinkBean(Parcel in) {
        this.link_id = in.readString();
        this.url = in.readString();
        this.turing_url = in.readString();
        this.turing_article_id = in.readString();
        this.title = in.readString();
        this.abstractX = in.readString();
        this.head_image_url = in.readString();
        this.publish_time = in.readInt();
        this.publisher = in.readString();
        this.images = in.readParcelable(HeadImgBean.class.getClassLoader());
        this.status = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild a LinkBean from a parcel.
     */
    public static final Creator<LinkBean> CREATOR = new Creator<LinkBean>() {
        @Override
        public LinkBean createFromParcel(Parcel source) {
            return new LinkBean(source);
        }

        @Override
        public LinkBean[] newArray(int size) {
            return new LinkBean[size];
        }
    };
}
