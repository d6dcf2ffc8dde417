/*
 * Describes one stored image by id, storage URL, pixel dimensions, category, extension, size,
 * title and description, and makes it Parcelable. writeToParcel and the protected Parcel
 * constructor use the same field order, which is also the declaration order. create() reuses that
 * constructor on an empty parcel to produce a blank instance. Other models nest this type through
 * writeParcelable, so its layout is part of theirs.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadImgBean implements Parcelable {

    private String image_id;
    private String storage_url;
    private int height;
    private int width;
    private String category;
    private String ext;
    private int size;
    private String title;
    private String image_desc;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getStorage_url() {
        return storage_url;
    }

    public void setStorage_url(String storage_url) {
        this.storage_url = storage_url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_desc() {
        return image_desc;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = image_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor. For example, moving width before height on
        // only one side would swap the two dimensions.
        dest.writeString(this.image_id);
        dest.writeString(this.storage_url);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.category);
        dest.writeString(this.ext);
        dest.writeInt(this.size);
        dest.writeString(this.title);
        dest.writeString(this.image_desc);
    }

    /**
     * Reads strings and ints in the order writeToParcel writes them; any extra or missing read
     * misaligns every later field.
     */
    protected HeadImgBean(Parcel in) {
        this.image_id = in.readString();
        this.storage_url = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.category = in.readString();
        this.ext = in.readString();
        this.size = in.readInt();
        this.title = in.readString();
        this.image_desc = in.readString();
    }

    // Builds an empty instance by reading from a freshly obtained, empty parcel
    public static HeadImgBean create() {
        // A newly obtained parcel holds no data, and Parcel reads past the end give null for
        // strings and 0 for ints. So the result has null text fields and width, height and size of
        // 0.
        Parcel parcel = Parcel.obtain();
        try {
            return new HeadImgBean(parcel);
        } finally {
            // Runs in finally so the parcel goes back to the pool even if construction throws; the
            // new object keeps no reference to it.
            parcel.recycle();
        }
    }

    /**
     * Android looks up this public static field by name when it unparcels a HeadImgBean, including
     * the nested images in other models.
     */
    public static final Creator<HeadImgBean> CREATOR = new Creator<HeadImgBean>() {
        @Override
        public HeadImgBean createFromParcel(Parcel source) {
            return new HeadImgBean(source);
        }

        @Override
        public HeadImgBean[] newArray(int size) {
            return new HeadImgBean[size];
        }
    };
}
