/*
 * Holds one article record as the app receives it, with counts, flags, author, group, link,
 * attached files and embedded comment lists, and passes it between Android components as a
 * Parcelable. Gson fills abstractX from the JSON key "abstract" through SerializedName, since
 * abstract is a Java keyword. Parcelling is a strict pair: writeToParcel emits fields in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Getters and setters only read or replace field references, with no checks or copies.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleInfo implements Parcelable {

    /**
     * Timestamps are kept as long and parcelled with writeLong/readLong. The read and write widths
     * must match, because a long takes more bytes in the Parcel than an int and a mismatch shifts
     * every later field.
     */
    private long created_at;
    private long updated_at;
    private String title;
    private String content;
    /**
     * Gson maps the JSON key "abstract" onto this field because abstract is reserved in Java.
     * Renaming the field keeps the mapping only while the annotation stays.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * The type, pin and flag values are plain ints with no range checks; any int that is set or
     * parsed is kept and parcelled as is.
     */
    private int content_type;
    private int article_type;
    private int pin;
    private int is_chosen;
    private String signature;
    private String content_hash;
    /**
     * images_info, mark, booster and article_pay_rep are typed Object, so callers must check the
     * runtime type before casting. None of them is written to the Parcel.
     */
    private Object images_info;
    private String article_score;
    private Object mark;
    private String group_id;
    private String link_id;
    private CreatorBean author;
    private GroupDetailInfo group;
    private LinkBean link;
    /**
     * Lists are held by reference: setters store the caller's list and getters return it, so edits
     * made through either side show up in this object.
     */
    private List<FileBean> files;
    private SupCommentInfo my_boost;
    private int glance;
    private int comments_num;
    private int first_comments_num;
    private int donate_num;
    /**
     * is_manager, is_read, is_collect and is_donate are ints rather than booleans. They travel
     * through the Parcel with writeInt/readInt in this declared order.
     */
    private int is_manager;
    private int is_read;
    private int is_collect;
    private int is_donate;
    private String dtcp_id;
    private String dtcp_dna;
    private String dtcp_parent_dna;
    private String source;
    private String tag;
    private String activity;
    private int pay_status;
    private List<String> highlight;
    private List<String> images;
    private List<SupCommentInfo> comments;
    private List<SupCommentInfo> boosts;
    /**
     * donors and mentions are never parcelled, so an ArticleInfo rebuilt by CREATOR has null here
     * even when the sender had a list.
     */
    private List<DonorsBean> donors;
    private String article_id;
    private Object booster;
    private Object article_pay_rep;
    private List<Mention> mentions;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel holds bare
     * values with no names. Example: writeToParcel sends title then content; if this constructor
     * read content first, the two strings would swap silently. Fields that are not written
     * (images_info, mark, donors, booster, article_pay_rep, mentions) are left null.
     */
    protected ArticleInfo(Parcel in) {
        created_at = in.readLong();
        updated_at = in.readLong();
        title = in.readString();
        content = in.readString();
        abstractX = in.readString();
        content_type = in.readInt();
        article_type = in.readInt();
        pin = in.readInt();
        is_chosen = in.readInt();
        signature = in.readString();
        content_hash = in.readString();
        article_score = in.readString();
        // createStringArrayList pairs with writeStringList. A null list written by the sender
        // comes back as null, not as an empty list.
        highlight = in.createStringArrayList();
        article_id = in.readString();
        group_id = in.readString();
        link_id = in.readString();
        // Each nested parcelable is read with the class loader of its own class, so the framework
        // can load the concrete type named in the stream. This readParcelable must match the
        // writeParcelable call at the same position.
        author = in.readParcelable(CreatorBean.class.getClassLoader());
        group = in.readParcelable(GroupDetailInfo.class.getClassLoader());
        link = in.readParcelable(LinkBean.class.getClassLoader());
        // createTypedArrayList with FileBean.CREATOR matches writeTypedList, which writes items
        // without class names, so every element must be a FileBean.
        files = in.createTypedArrayList(FileBean.CREATOR);
        my_boost = in.readParcelable(SupCommentInfo.class.getClassLoader());
        glance = in.readInt();
        comments_num = in.readInt();
        first_comments_num = in.readInt();
        donate_num = in.readInt();
        is_manager = in.readInt();
        is_read = in.readInt();
        is_collect = in.readInt();
        is_donate = in.readInt();
        dtcp_id = in.readString();
        dtcp_dna = in.readString();
        dtcp_parent_dna = in.readString();
        source = in.readString();
        tag = in.readString();
        activity = in.readString();
        // pay_status sits between activity and images in both sequences. Adding a field means
        // inserting the matching read and write at the same position on each side.
        pay_status = in.readInt();
        images = in.createStringArrayList();
        // comments and boosts use the same creator and are read back to back. Their relative order
        // must match writeToParcel, or the two lists swap.
        comments = in.createTypedArrayList(SupCommentInfo.CREATOR);
        boosts = in.createTypedArrayList(SupCommentInfo.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls for typed-array reads.
     */
    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel in) {
            return new ArticleInfo(in);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };

    /**
     * The accessors below return the stored field directly. They never compute, default or check
     * for null, so a field missing from the JSON or the Parcel reads as null or 0.
     */
    public String getAbstractX() {
        return abstractX;
    }

    public String getActivity() {
        return activity;
    }

    public String getArticle_id() {
        return article_id;
    }

    public Object getArticle_pay_rep() {
        return article_pay_rep;
    }

    public String getArticle_score() {
        return article_score;
    }

    public int getArticle_type() {
        return article_type;
    }

    public CreatorBean getAuthor() {
        return author;
    }

    public Object getBooster() {
        return booster;
    }

    public List<SupCommentInfo> getBoosts() {
        return boosts;
    }

    public List<SupCommentInfo> getComments() {
        return comments;
    }

    public int getComments_num() {
        return comments_num;
    }

    public String getContent() {
        return content;
    }

    public String getContent_hash() {
        return content_hash;
    }

    public int getContent_type() {
        return content_type;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDonate_num() {
        return donate_num;
    }

    public List<DonorsBean> getDonors() {
        return donors;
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

    public List<FileBean> getFiles() {
        return files;
    }

    public int getFirst_comments_num() {
        return first_comments_num;
    }

    public int getGlance() {
        return glance;
    }

    public GroupDetailInfo getGroup() {
        return group;
    }

    public String getGroup_id() {
        return group_id;
    }

    public List<String> getHighlight() {
        return highlight;
    }

    public List<String> getImages() {
        return images;
    }

    public Object getImages_info() {
        return images_info;
    }

    public int getIs_chosen() {
        return is_chosen;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_donate() {
        return is_donate;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public int getIs_read() {
        return is_read;
    }

    public LinkBean getLink() {
        return link;
    }

    public String getLink_id() {
        return link_id;
    }

    public Object getMark() {
        return mark;
    }

    public List<Mention> getMentions() {
        return mentions;
    }

    public SupCommentInfo getMy_boost() {
        return my_boost;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPin() {
        return pin;
    }

    public String getSignature() {
        return signature;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    /**
     * Setters replace the field with no validation. A value set here reaches another component
     * only if writeToParcel also writes that field.
     */
    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setArticle_pay_rep(Object article_pay_rep) {
        this.article_pay_rep = article_pay_rep;
    }

    public void setArticle_score(String article_score) {
        this.article_score = article_score;
    }

    public void setArticle_type(int article_type) {
        this.article_type = article_type;
    }

    public void setAuthor(CreatorBean author) {
        this.author = author;
    }

    public void setBooster(Object booster) {
        this.booster = booster;
    }

    public void setBoosts(List<SupCommentInfo> boosts) {
        this.boosts = boosts;
    }

    public void setComments(List<SupCommentInfo> comments) {
        this.comments = comments;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_hash(String content_hash) {
        this.content_hash = content_hash;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDonate_num(int donate_num) {
        this.donate_num = donate_num;
    }

    public void setDonors(List<DonorsBean> donors) {
        this.donors = donors;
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

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public void setFirst_comments_num(int first_comments_num) {
        this.first_comments_num = first_comments_num;
    }

    public void setGlance(int glance) {
        this.glance = glance;
    }

    public void setGroup(GroupDetailInfo group) {
        this.group = group;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHighlight(List<String> highlight) {
        this.highlight = highlight;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setImages_info(Object images_info) {
        this.images_info = images_info;
    }

    public void setIs_chosen(int is_chosen) {
        this.is_chosen = is_chosen;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_donate(int is_donate) {
        this.is_donate = is_donate;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setLink(LinkBean link) {
        this.link = link;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public void setMark(Object mark) {
        this.mark = mark;
    }

    public void setMentions(List<Mention> mentions) {
        this.mentions = mentions;
    }

    public void setMy_boost(SupCommentInfo my_boost) {
        this.my_boost = my_boost;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // Returns 0 because no field written below is a file descriptor.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor, so keep both in step field by
        // field. writeParcelable passes flags on to nested objects, and a null nested object or
        // list is written as null and read back as null.
        dest.writeLong(created_at);
        dest.writeLong(updated_at);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(abstractX);
        dest.writeInt(content_type);
        dest.writeInt(article_type);
        dest.writeInt(pin);
        dest.writeInt(is_chosen);
        dest.writeString(signature);
        dest.writeString(content_hash);
        dest.writeString(article_score);
        dest.writeStringList(highlight);
        dest.writeString(article_id);
        dest.writeString(group_id);
        dest.writeString(link_id);
        dest.writeParcelable(author, flags);
        dest.writeParcelable(group, flags);
        dest.writeParcelable(link, flags);
        // files, comments and boosts go out with writeTypedList and are matched on the read side
        // by createTypedArrayList with the element's CREATOR.
        dest.writeTypedList(files);
        dest.writeParcelable(my_boost, flags);
        dest.writeInt(glance);
        dest.writeInt(comments_num);
        dest.writeInt(first_comments_num);
        dest.writeInt(donate_num);
        dest.writeInt(is_manager);
        dest.writeInt(is_read);
        dest.writeInt(is_collect);
        dest.writeInt(is_donate);
        dest.writeString(dtcp_id);
        dest.writeString(dtcp_dna);
        dest.writeString(dtcp_parent_dna);
        dest.writeString(source);
        dest.writeString(tag);
        dest.writeString(activity);
        dest.writeInt(pay_status);
        dest.writeStringList(images);
        dest.writeTypedList(comments);
        dest.writeTypedList(boosts);
    }
}
