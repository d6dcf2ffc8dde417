/*
 * Holds the details of one group as plain mutable fields with getters and setters, and makes them
 * Parcelable so a group can be passed between Android components. writeToParcel and the protected
 * Parcel constructor form a pair: the constructor must read values in exactly the order and with
 * exactly the types that writeToParcel writes them. CREATOR routes all unparcelling through that
 * constructor. The creator, both images and the member list are written by the parcelling code of
 * their own types, so a change to the layout of HeadImgBean or GroupUserInfo also changes the byte
 * layout of this object.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 群组详情
 */
public class GroupDetailInfo implements Parcelable {

    /**
     * Both timestamps are longs and go through writeLong/readLong; turning one into an int on only
     * one side would misalign every value read after it.
     */
    private long created_at;
    private long updated_at;
    private String group_id;
    private int status;
    private String name;
    private String org_id;
    private String group_desc;
    private int company_type;
    private int group_type;
    private int join_user_type;
    private int join_article_type;
    private int public_type;
    private int subscribe;
    private int article_count;
    private int member_count;
    private int manage_count;
    /**
     * Written with writeParcelable, which records the class name before the data, so the reading
     * side needs CreatorBean's class loader to rebuild it.
     */
    private CreatorBean creator;
    private HeadImgBean head_img;
    /**
     * Same type as head_img, so both images share the HeadImgBean parcel layout.
     */
    private HeadImgBean back_img;
    private int un_read;
    /**
     * Written as a typed list and rebuilt through GroupUserInfo.CREATOR, so each member is
     * parcelled by GroupUserInfo's own writeToParcel.
     */
    private List<GroupUserInfo> members;
    private String node_address;
    private int node_status;
    private int is_subscribe;
    private int is_creator;
    private int is_manage;
    private int is_notify;
    private int join_status;
    private int is_available;
    private int active_time;
    private String company_domain;
    /**
     * organization and inviter are never written by writeToParcel, so an instance rebuilt from a
     * parcel has both of them null.
     */
    private OrgBean organization;
    private Object inviter;
    private int archive_status;
    private long archive_time;
    private int file_count;
    private int chosen_count;
    private List<String> highlight;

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

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public int getCompany_type() {
        return company_type;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public int getJoin_user_type() {
        return join_user_type;
    }

    public void setJoin_user_type(int join_user_type) {
        this.join_user_type = join_user_type;
    }

    public int getJoin_article_type() {
        return join_article_type;
    }

    public void setJoin_article_type(int join_article_type) {
        this.join_article_type = join_article_type;
    }

    public int getPublic_type() {
        return public_type;
    }

    public void setPublic_type(int public_type) {
        this.public_type = public_type;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getArticle_count() {
        return article_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getManage_count() {
        return manage_count;
    }

    public void setManage_count(int manage_count) {
        this.manage_count = manage_count;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    public HeadImgBean getHead_img() {
        return head_img;
    }

    public void setHead_img(HeadImgBean head_img) {
        this.head_img = head_img;
    }

    public Object getBack_img() {
        return back_img;
    }

    public void setBack_img(HeadImgBean back_img) {
        this.back_img = back_img;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    /**
     * Returns the stored list itself, so callers who add or remove entries change this object's
     * members directly.
     */
    public List<GroupUserInfo> getMembers() {
        return members;
    }

    public void setMembers(List<GroupUserInfo> members) {
        this.members = members;
    }

    public String getNode_address() {
        return node_address;
    }

    public void setNode_address(String node_address) {
        this.node_address = node_address;
    }

    public int getNode_status() {
        return node_status;
    }

    public void setNode_status(int node_status) {
        this.node_status = node_status;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public int getIs_creator() {
        return is_creator;
    }

    public void setIs_creator(int is_creator) {
        this.is_creator = is_creator;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public int getIs_notify() {
        return is_notify;
    }

    public void setIs_notify(int is_notify) {
        this.is_notify = is_notify;
    }

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public int getIs_available() {
        return is_available;
    }

    public void setIs_available(int is_available) {
        this.is_available = is_available;
    }

    public int getActive_time() {
        return active_time;
    }

    public void setActive_time(int active_time) {
        this.active_time = active_time;
    }

    public String getCompany_domain() {
        return company_domain;
    }

    public void setCompany_domain(String company_domain) {
        this.company_domain = company_domain;
    }

    public OrgBean getOrganization() {
        return organization;
    }

    public void setOrganization(OrgBean organization) {
        this.organization = organization;
    }

    public Object getInviter() {
        return inviter;
    }

    public void setInviter(Object inviter) {
        this.inviter = inviter;
    }

    public int getArchive_status() {
        return archive_status;
    }

    public void setArchive_status(int archive_status) {
        this.archive_status = archive_status;
    }

    public long getArchive_time() {
        return archive_time;
    }

    public void setArchive_time(long archive_time) {
        this.archive_time = archive_time;
    }

    public int getFile_count() {
        return file_count;
    }

    public void setFile_count(int file_count) {
        this.file_count = file_count;
    }

    public int getChosen_count() {
        return chosen_count;
    }

    public void setChosen_count(int chosen_count) {
        this.chosen_count = chosen_count;
    }

    public List<String> getHighlight() {
        return highlight;
    }

    public void setHighlight(List<String> highlight) {
        this.highlight = highlight;
    }

    /**
     * Leaves every field at its Java default (0 for numbers, null for strings, lists and nested
     * objects) until the setters fill it in.
     */
    public GroupDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeString(this.group_id);
        dest.writeInt(this.status);
        dest.writeString(this.name);
        dest.writeString(this.org_id);
        dest.writeString(this.group_desc);
        dest.writeInt(this.company_type);
        dest.writeInt(this.group_type);
        dest.writeInt(this.join_user_type);
        dest.writeInt(this.join_article_type);
        dest.writeInt(this.public_type);
        dest.writeInt(this.subscribe);
        dest.writeInt(this.article_count);
        dest.writeInt(this.member_count);
        dest.writeInt(this.manage_count);
        dest.writeInt(this.is_creator);
        dest.writeInt(this.is_manage);
        dest.writeInt(this.is_notify);
        dest.writeInt(this.join_status);
        dest.writeInt(this.is_available);
        dest.writeInt(this.active_time);
        dest.writeString(this.company_domain);
        // writeParcelable writes a null marker when the field is null, so a missing creator or
        // image comes back as null rather than failing.
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.head_img, flags);
        dest.writeParcelable(this.back_img, flags);
        dest.writeInt(this.un_read);
        // A null list is written as length -1, and createTypedArrayList turns that back into null,
        // so null and empty member lists stay distinct across the parcel.
        dest.writeTypedList(this.members);
        dest.writeString(this.node_address);
        dest.writeInt(this.node_status);
        dest.writeInt(this.is_subscribe);
        dest.writeInt(this.archive_status);
        dest.writeLong(this.archive_time);
        dest.writeInt(this.file_count);
        dest.writeInt(this.chosen_count);
        // Same null handling as the member list: writeStringList marks null with -1, and
        // createStringArrayList returns null for it.
        dest.writeStringList(this.highlight);
    }

    /**
     * Mirrors writeToParcel one to one. If one read is dropped or its type is changed, for example
     * readInt where writeLong was used, every later field receives the wrong bytes.
     */
    protected GroupDetailInfo(Parcel in) {
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.group_id = in.readString();
        this.status = in.readInt();
        this.name = in.readString();
        this.org_id = in.readString();
        this.group_desc = in.readString();
        this.company_type = in.readInt();
        this.group_type = in.readInt();
        this.join_user_type = in.readInt();
        this.join_article_type = in.readInt();
        this.public_type = in.readInt();
        this.subscribe = in.readInt();
        this.article_count = in.readInt();
        this.member_count = in.readInt();
        this.manage_count = in.readInt();
        this.is_creator = in.readInt();
        this.is_manage = in.readInt();
        this.is_notify = in.readInt();
        this.join_status = in.readInt();
        this.is_available = in.readInt();
        this.active_time = in.readInt();
        this.company_domain = in.readString();
        // The class loader lets readParcelable find and instantiate the class named in the parcel,
        // which matters when it is not on the default loader.
        this.creator = in.readParcelable(CreatorBean.class.getClassLoader());
        this.head_img = in.readParcelable(HeadImgBean.class.getClassLoader());
        this.back_img = in.readParcelable(HeadImgBean.class.getClassLoader());
        this.un_read = in.readInt();
        // Returns null when the writer recorded a null list, and otherwise builds each element
        // with GroupUserInfo's Parcel constructor.
        this.members = in.createTypedArrayList(GroupUserInfo.CREATOR);
        this.node_address = in.readString();
        this.node_status = in.readInt();
        this.is_subscribe = in.readInt();
        this.archive_status = in.readInt();
        this.archive_time = in.readLong();
        this.file_count = in.readInt();
        this.chosen_count = in.readInt();
        this.highlight = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by name when unparcelling a GroupDetailInfo, so
     * its name and modifiers cannot change.
     */
    public static final Creator<GroupDetailInfo> CREATOR = new Creator<GroupDetailInfo>() {
        @Override
        public GroupDetailInfo createFromParcel(Parcel source) {
            return new GroupDetailInfo(source);
        }

        @Override
        public GroupDetailInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the parcel code fills it
            // in afterwards.
            return new GroupDetailInfo[size];
        }
    };
}
