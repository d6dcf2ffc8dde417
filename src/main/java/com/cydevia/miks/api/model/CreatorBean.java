/*
 * Carries a member record and lets Android pass it between components through Parcel.
 * writeToParcel flattens the fields in a fixed order, the Parcel constructor reads them back in
 * that order, and CREATOR is the entry point Android calls to rebuild an instance. The two
 * HeadImgBean images travel as nested parcelables, and the highlight strings travel as a string
 * list.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreatorBean implements Parcelable {

    /**
     * All fields except back_img's getter type are exposed with their declared types; every field
     * is written to and read from the parcel.
     */
    private long created_at;
    private long updated_at;
    private int is_manage;
    private String out_uid;
    private String name;
    private HeadImgBean head_img;
    private HeadImgBean back_img;
    private String email;
    private String domain;
    private int join_status;
    private int in_type;
    private int is_active;
    private int is_creator;
    private String activated_medal;
    private List<String> highlight;

    /**
     * Reads in the same order as writeToParcel: two longs, an int, two strings, two image
     * parcelables, two strings, four ints, a string, then a string list. Adding a field means
     * adding it at the same position on both sides.
     */
    protected CreatorBean(Parcel in) {
        created_at = in.readLong();
        updated_at = in.readLong();
        is_manage = in.readInt();
        out_uid = in.readString();
        name = in.readString();
        // The HeadImgBean class loader is passed so the nested parcelable's class can be found
        // when the record is rebuilt; readParcelable returns null when null was written.
        head_img = in.readParcelable(HeadImgBean.class.getClassLoader());
        back_img = in.readParcelable(HeadImgBean.class.getClassLoader());
        email = in.readString();
        domain = in.readString();
        join_status = in.readInt();
        in_type = in.readInt();
        is_active = in.readInt();
        is_creator = in.readInt();
        activated_medal = in.readString();
        // createStringArrayList pairs with writeStringList, so a null list is read back as null
        // and an empty list as an empty ArrayList.
        highlight = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it has to
     * stay public, static and final with that exact name.
     */
    public static final Parcelable.Creator<CreatorBean> CREATOR = new Parcelable.Creator<CreatorBean>() {
        @Override
        public CreatorBean createFromParcel(Parcel in) {
            return new CreatorBean(in);
        }

        @Override
        public CreatorBean[] newArray(int size) {
            // Returns an array of nulls with the requested length, for example 3 gives three null
            // slots.
            return new CreatorBean[size];
        }
    };

    public String getActivated_medal() {
        return activated_medal;
    }

    /**
     * The declared return type is Object even though the field is a HeadImgBean, so callers must
     * cast the result to use it as an image.
     */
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

    public HeadImgBean getHead_img() {
        return head_img;
    }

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

    public void setBack_img(HeadImgBean back_img) {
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

    public void setHead_img(HeadImgBean head_img) {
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

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the flattened form is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(created_at);
        out.writeLong(updated_at);
        out.writeInt(is_manage);
        out.writeString(out_uid);
        out.writeString(name);
        // The incoming flags are passed through to both nested image parcelables so they are
        // written under the same conditions as this record.
        out.writeParcelable(head_img, flags);
        out.writeParcelable(back_img, flags);
        out.writeString(email);
        out.writeString(domain);
        out.writeInt(join_status);
        out.writeInt(in_type);
        out.writeInt(is_active);
        out.writeInt(is_creator);
        out.writeString(activated_medal);
        out.writeStringList(highlight);
    }
}
