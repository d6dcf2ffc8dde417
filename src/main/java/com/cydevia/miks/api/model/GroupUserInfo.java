/*
 * Represents one member entry of a group, also used as the element type of GroupDetailInfo's
 * member list, with mutable fields and Parcelable support. writeToParcel writes all fields in
 * declaration order, and the protected Parcel constructor reads them back in that same order. That
 * order is the only contract between the two methods. CREATOR exposes the constructor to calls
 * such as Parcel.createTypedArrayList. The two image fields are nested HeadImgBean parcels, so
 * that type's layout is embedded inside this one.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupUserInfo implements Parcelable {

    private long created_at;
    private long updated_at;
    private int is_manage;
    private String out_uid;
    private String name;
    /**
     * head_img and back_img are both HeadImgBean and are parcelled one after the other; swapping
     * their order on only one side would swap the two images.
     */
    private HeadImgBean head_img;
    private HeadImgBean back_img;
    private String email;
    private String domain;
    private int join_status;
    private int in_type;
    private int is_active;
    private int is_creator;
    /**
     * May be null; writeStringList and createStringArrayList keep a null list null and an empty
     * list empty.
     */
    private List<String> highlight;
    private String activated_medal;

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HeadImgBean getHead_img() {
        return head_img;
    }

    public void setHead_img(HeadImgBean head_img) {
        this.head_img = head_img;
    }

    public HeadImgBean getBack_img() {
        return back_img;
    }

    public void setBack_img(HeadImgBean back_img) {
        this.back_img = back_img;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public int getIn_type() {
        return in_type;
    }

    public void setIn_type(int in_type) {
        this.in_type = in_type;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getIs_creator() {
        return is_creator;
    }

    public void setIs_creator(int is_creator) {
        this.is_creator = is_creator;
    }

    public List<String> getHighlight() {
        return highlight;
    }

    public void setHighlight(List<String> highlight) {
        this.highlight = highlight;
    }

    public String getActivated_medal() {
        return activated_medal;
    }

    public void setActivated_medal(String activated_medal) {
        this.activated_medal = activated_medal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeInt(this.is_manage);
        dest.writeString(this.out_uid);
        dest.writeString(this.name);
        // writeParcelable writes a null marker for a null image, so missing images survive as
        // null.
        dest.writeParcelable(this.head_img, flags);
        dest.writeParcelable(this.back_img, flags);
        dest.writeString(this.email);
        dest.writeString(this.domain);
        dest.writeInt(this.join_status);
        dest.writeInt(this.in_type);
        dest.writeInt(this.is_active);
        dest.writeInt(this.is_creator);
        dest.writeStringList(this.highlight);
        dest.writeString(this.activated_medal);
    }

    /**
     * Must read exactly the sequence writeToParcel writes: two longs, an int, two strings, two
     * parcelables, two strings, four ints, a string list and a string.
     */
    protected GroupUserInfo(Parcel in) {
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.is_manage = in.readInt();
        this.out_uid = in.readString();
        this.name = in.readString();
        // HeadImgBean's class loader is passed so the class name stored by writeParcelable can be
        // resolved to that type.
        this.head_img = in.readParcelable(HeadImgBean.class.getClassLoader());
        this.back_img = in.readParcelable(HeadImgBean.class.getClassLoader());
        this.email = in.readString();
        this.domain = in.readString();
        this.join_status = in.readInt();
        this.in_type = in.readInt();
        this.is_active = in.readInt();
        this.is_creator = in.readInt();
        this.highlight = in.createStringArrayList();
        this.activated_medal = in.readString();
    }

    /**
     * Looked up by name when a single GroupUserInfo is unparcelled, and passed directly when a
     * typed list of them is rebuilt.
     */
    public static final Creator<GroupUserInfo> CREATOR = new Creator<GroupUserInfo>() {
        @Override
        public GroupUserInfo createFromParcel(Parcel source) {
            return new GroupUserInfo(source);
        }

        @Override
        public GroupUserInfo[] newArray(int size) {
            return new GroupUserInfo[size];
        }
    };
}
