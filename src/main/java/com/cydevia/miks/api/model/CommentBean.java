/*
 * Plain holder for one comment record: text, identifiers, counts, flags and several loosely typed
 * parts, with getters and setters that only read or replace fields. Unlike ArticleInfo it is not
 * Parcelable, so it cannot be written to a Parcel as is. No method checks or derives any value.
 */
package com.cydevia.miks.api.model;

public class CommentBean {

    /**
     * Timestamps are stored as long, and no unit or conversion is applied here.
     */
    private long created_at;
    private long updated_at;
    private String comment_content;
    /**
     * sub_comments, creator, mark, mentions and to_user are typed Object, so whatever the
     * deserializer produces is kept unchanged. Callers must check its runtime type before casting.
     */
    private Object sub_comments;
    private Object creator;
    private String signature;
    private String content_hash;
    /**
     * id is an int while comment_id is a String. The two are separate fields, and nothing keeps
     * them related.
     */
    private int id;
    private String comment_id;
    private String group_id;
    /**
     * comment_dna and comment_parent_dna sit beside the dtcp_dna and dtcp_parent_dna fields below.
     * Each pair is set separately, and no method links them.
     */
    private String comment_dna;
    private String comment_parent_dna;
    private String source_parent_id;
    private String order_id;
    private Object mark;
    private Object mentions;
    private String article_id;
    /**
     * status, comment_type and is_manager are plain ints with no range checks.
     */
    private int status;
    private int comment_type;
    /**
     * sub_comments_count is set on its own and is never compared with the contents of
     * sub_comments.
     */
    private int sub_comments_count;
    private int is_manager;
    private Object to_user;
    private String dtcp_id;
    private String dtcp_dna;
    private String dtcp_parent_dna;

    /**
     * Getters return fields directly. A field that was never set reads as null for references and
     * 0 for numbers.
     */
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

    public Object getCreator() {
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

    public Object getMark() {
        return mark;
    }

    public Object getMentions() {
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

    public Object getSub_comments() {
        return sub_comments;
    }

    public int getSub_comments_count() {
        return sub_comments_count;
    }

    public Object getTo_user() {
        return to_user;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    /**
     * Setters store the given value directly, including null, with no copying or validation.
     */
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

    /**
     * setCreator accepts any Object, so the type seen later by getCreator depends only on what was
     * last stored.
     */
    public void setCreator(Object creator) {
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

    public void setMark(Object mark) {
        this.mark = mark;
    }

    public void setMentions(Object mentions) {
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

    public void setSub_comments(Object sub_comments) {
        this.sub_comments = sub_comments;
    }

    public void setSub_comments_count(int sub_comments_count) {
        this.sub_comments_count = sub_comments_count;
    }

    public void setTo_user(Object to_user) {
        this.to_user = to_user;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }
}
