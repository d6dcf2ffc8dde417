/*
 * Describes one stored file, with ids, storage location, size, title, image fields, owning article
 * and group, highlight strings and an author, and lets it travel through an Android Parcel.
 * writeToParcel and the Parcel constructor use the same fixed field order, and CREATOR is the hook
 * Android calls to rebuild instances. author is not written to or read from the parcel, so a
 * rebuilt copy has author null.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FileBean implements Parcelable {

    private long created_at;
    private long updated_at;
    private String file_id;
    private String storage_url;
    /**
     * size is an int, so it holds values up to Integer.MAX_VALUE.
     */
    private int size;
    private String title;
    private String image_desc;
    private String image_path;
    private String ext;
    private String article_id;
    private String group_id;
    private List<String> highlight;
    /**
     * Set only through setAuthor; it is not part of the parcel order.
     */
    private GroupUserInfo author;

    /**
     * Reads two longs, two strings, an int, six strings and a string list, matching writeToParcel;
     * adding a parceled field means inserting it at the same position on both sides.
     */
    protected FileBean(Parcel in) {
        created_at = in.readLong();
        updated_at = in.readLong();
        file_id = in.readString();
        storage_url = in.readString();
        size = in.readInt();
        title = in.readString();
        image_desc = in.readString();
        image_path = in.readString();
        ext = in.readString();
        article_id = in.readString();
        group_id = in.readString();
        // createStringArrayList pairs with writeStringList below, so a null list is read back as
        // null.
        highlight = in.createStringArrayList();
    }

    /**
     * Android finds this by the field name CREATOR, so the name and the public static final
     * modifiers must stay.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    public String getArticle_id() {
        return article_id;
    }

    public GroupUserInfo getAuthor() {
        return author;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getExt() {
        return ext;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public List<String> getHighlight() {
        return highlight;
    }

    public String getImage_desc() {
        return image_desc;
    }

    public String getImage_path() {
        return image_path;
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

    public long getUpdated_at() {
        return updated_at;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setAuthor(GroupUserInfo author) {
        this.author = author;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHighlight(List<String> highlight) {
        this.highlight = highlight;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = image_desc;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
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

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeLong(created_at);
        out.writeLong(updated_at);
        out.writeString(file_id);
        out.writeString(storage_url);
        out.writeInt(size);
        out.writeString(title);
        out.writeString(image_desc);
        out.writeString(image_path);
        out.writeString(ext);
        out.writeString(article_id);
        out.writeString(group_id);
        // This is the last value written; author is not written after it.
        out.writeStringList(highlight);
    }
}
