/*
 * Represents a comment with its ids, content, author and target user, like data, mentions and
 * nested sub-comments, and moves it across Android components as a Parcel. writeToParcel and the
 * Parcel constructor must list the fields in the same order and with matching types, because a
 * Parcel carries no field names. CREATOR lets the platform rebuild instances, including each
 * nested sub-comment, through that constructor.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupCommentInfo  implements Parcelable {

    private String article_id;
    private String comment_content;
    private String comment_dna;
    private String comment_id;
    private String comment_parent_dna;
    private int comment_type;
    private String content_hash;
    private long created_at;
    /**
     * creator and to_user are both CreatorBean and are parceled with writeParcelable, so
     * CreatorBean must itself implement Parcelable for this class to compile.
     */
    private CreatorBean creator;
    private String dtcp_dna;
    private String dtcp_id;
    private String dtcp_parent_dna;
    private String group_id;
    private int id;
    private int is_manager;
    private String like_id;
    private int like_number;
    /**
     * mark is typed as Object, so anything can be stored here; callers must check its runtime type
     * before casting.
     */
    private Object mark;
    private String order_id;
    private String signature;
    private String source_parent_id;
    private int status;
    /**
     * sub_comments_count is stored on its own and not derived from sub_comments, so it can be
     * larger than the list, for example 12 when only 3 replies were returned.
     */
    private int sub_comments_count;
    private CreatorBean to_user;
    private long updated_at;
    /**
     * A comment holds a list of its own type, so the data forms a tree; when read from a Parcel,
     * each level is rebuilt recursively.
     */
    private List<SupCommentInfo> sub_comments;
    private List<Mention> mentions;

    /**
     * The public no-argument constructor leaves every reference null and every number 0.
     */
    public SupCommentInfo() {
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_dna() {
        return comment_dna;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_parent_dna() {
        return comment_parent_dna;
    }

    public int getComment_type() {
        return comment_type;
    }

    public String getContent_hash() {
        return content_hash;
    }

    public long getCreated_at() {
        return created_at;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public String getDtcp_dna() {
        return dtcp_dna;
    }

    public String getDtcp_id() {
        return dtcp_id;
    }

    public String getDtcp_parent_dna() {
        return dtcp_parent_dna;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public String getLike_id() {
        return like_id;
    }

    public int getLike_number() {
        return like_number;
    }

    public Object getMark() {
        return mark;
    }

    public List<Mention> getMentions() {
        return mentions;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSignature() {
        return signature;
    }

    public String getSource_parent_id() {
        return source_parent_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this comment.
     */
    public List<SupCommentInfo> getSub_comments() {
        return sub_comments;
    }

    public int getSub_comments_count() {
        return sub_comments_count;
    }

    public CreatorBean getTo_user() {
        return to_user;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_dna(String comment_dna) {
        this.comment_dna = comment_dna;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_parent_dna(String comment_parent_dna) {
        this.comment_parent_dna = comment_parent_dna;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public void setContent_hash(String content_hash) {
        this.content_hash = content_hash;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    public void setDtcp_dna(String dtcp_dna) {
        this.dtcp_dna = dtcp_dna;
    }

    public void setDtcp_id(String dtcp_id) {
        this.dtcp_id = dtcp_id;
    }

    public void setDtcp_parent_dna(String dtcp_parent_dna) {
        this.dtcp_parent_dna = dtcp_parent_dna;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public void setLike_number(int like_number) {
        this.like_number = like_number;
    }

    public void setMark(Object mark) {
        this.mark = mark;
    }

    public void setMentions(List<Mention> mentions) {
        this.mentions = mentions;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSource_parent_id(String source_parent_id) {
        this.source_parent_id = source_parent_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSub_comments(List<SupCommentInfo> sub_comments) {
        this.sub_comments = sub_comments;
    }

    public void setSub_comments_count(int sub_comments_count) {
        this.sub_comments_count = sub_comments_count;
    }

    public void setTo_user(CreatorBean to_user) {
        this.to_user = to_user;
    }

    /**
     * The int argument is widened to the long field, so a negative int stays negative and no value
     * is lost.
     */
    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id and the two timestamps first, then strings and ints in a fixed sequence; the
        // constructor reads the same sequence, so any added field must be written and read at the
        // same position in both.
        dest.writeInt(this.id);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeInt(this.status);
        dest.writeString(this.comment_id);
        dest.writeString(this.comment_dna);
        dest.writeString(this.comment_parent_dna);
        dest.writeString(this.article_id);
        dest.writeString(this.group_id);
        dest.writeString(this.comment_content);
        dest.writeString(this.content_hash);
        dest.writeString(this.source_parent_id);
        dest.writeString(this.signature);
        dest.writeInt(this.comment_type);
        dest.writeInt(this.sub_comments_count);
        dest.writeInt(this.is_manager);
        // writeParcelable stores the object's class name before its data, so reading it back needs
        // a class loader that can find CreatorBean; a null creator is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.to_user, flags);
        dest.writeString(this.order_id);
        dest.writeString(this.dtcp_id);
        dest.writeString(this.dtcp_dna);
        dest.writeString(this.dtcp_parent_dna);
        dest.writeString(this.like_id);
        dest.writeInt(this.like_number);
        // Lists go last; writeTypedList records a null list as a marker that createTypedArrayList
        // turns back into null, while an empty list comes back empty.
        dest.writeTypedList(this.sub_comments);
        dest.writeTypedList(this.mentions);
    }

    /**
     * Reached through CREATOR; reading in any order other than writeToParcel's would pull ints
     * from string slots and corrupt every later field.
     */
    protected SupCommentInfo(Parcel in) {
        this.id = in.readInt();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.status = in.readInt();
        this.comment_id = in.readString();
        this.comment_dna = in.readString();
        this.comment_parent_dna = in.readString();
        this.article_id = in.readString();
        this.group_id = in.readString();
        this.comment_content = in.readString();
        this.content_hash = in.readString();
        this.source_parent_id = in.readString();
        this.signature = in.readString();
        this.comment_type = in.readInt();
        this.sub_comments_count = in.readInt();
        this.is_manager = in.readInt();
        // Both reads pass the loader that loaded CreatorBean, matching the two writeParcelable
        // calls in writeToParcel.
        this.creator = in.readParcelable(CreatorBean.class.getClassLoader());
        this.to_user = in.readParcelable(CreatorBean.class.getClassLoader());
        this.order_id = in.readString();
        this.dtcp_id = in.readString();
        this.dtcp_dna = in.readString();
        this.dtcp_parent_dna = in.readString();
        this.like_id = in.readString();
        this.like_number = in.readInt();
        // Passes this class's own CREATOR, so each sub-comment goes back through this constructor
        // and in turn reads its own sub_comments and mentions.
        this.sub_comments = in.createTypedArrayList(CREATOR);
        this.mentions = in.createTypedArrayList(Mention.CREATOR);
    }

    /**
     * newArray only allocates an array of nulls of the given size; createFromParcel does all of
     * the reading.
     */
    public static final Creator<SupCommentInfo> CREATOR = new Creator<SupCommentInfo>() {
        @Override
        public SupCommentInfo createFromParcel(Parcel source) {
            return new SupCommentInfo(source);
        }

        @Override
        public SupCommentInfo[] newArray(int size) {
            return new SupCommentInfo[size];
        }
    };
}
