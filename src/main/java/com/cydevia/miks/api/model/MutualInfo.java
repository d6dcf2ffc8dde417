/*
 * Gathers one interaction entry into a single object: scalar status and time fields plus nested
 * objects for the article, comment, group, message details and sender. The accessors only store
 * and return values, and no field is derived from another. article_title sits beside the nested
 * article, and sender beside sender_info, with nothing linking each pair. Nested fields stay null
 * until set, while the int and long fields default to 0.
 */
package com.cydevia.miks.api.model;

public class MutualInfo {


    /**
     * The nested object and article_title are set separately; setting one leaves the other as it
     * was.
     */
    private ArticleInfo article;
    private String article_title;
    private CommentBean comment;
    private int comment_status;
    private String content;
    /**
     * created_at and updated_at are longs while the status fields are ints; their values are
     * stored exactly as given.
     */
    private long created_at;
    private int deal_status;
    private GroupDetailInfo group;
    /**
     * The numeric id is distinct from the String notify_id; neither is computed from the other.
     */
    private int id;
    private String link_title;
    /**
     * The shared MessageInfoBean type, held by reference; getMessage_info returns that same
     * instance rather than a copy.
     */
    private MessageInfoBean message_info;
    private String notify_id;
    private String receiver;
    private String resource;
    private String sender;
    /**
     * Kept beside the plain sender String with no check that the two describe the same party.
     */
    private SenderInfoBean sender_info;
    /**
     * status, comment_status and deal_status are three separate ints that default to 0 when unset.
     */
    private int status;
    private int type;
    private long updated_at;


    public ArticleInfo getArticle() {
        return article;
    }

    public String getArticle_title() {
        return article_title;
    }

    public CommentBean getComment() {
        return comment;
    }

    public int getComment_status() {
        return comment_status;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDeal_status() {
        return deal_status;
    }

    public GroupDetailInfo getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public String getLink_title() {
        return link_title;
    }

    /**
     * Callers should check for null, since this field has no default object.
     */
    public MessageInfoBean getMessage_info() {
        return message_info;
    }

    public String getNotify_id() {
        return notify_id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getResource() {
        return resource;
    }

    public String getSender() {
        return sender;
    }

    public SenderInfoBean getSender_info() {
        return sender_info;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setArticle(ArticleInfo article) {
        this.article = article;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }

    public void setGroup(GroupDetailInfo group) {
        this.group = group;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public void setMessage_info(MessageInfoBean message_info) {
        this.message_info = message_info;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSender_info(SenderInfoBean sender_info) {
        this.sender_info = sender_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }


}
