/*
 * Holds the details attached to a message as plain fields, each with one getter and one setter
 * that store or return the value unchanged. Nothing validates or derives a value, so every field
 * holds exactly what was last set, or its default until then. The fields carry no annotations. A
 * field-based mapper therefore matches keys by these exact snake_case names, and renaming a field
 * changes the key it binds to.
 */
package com.cydevia.miks.api.model;

public class MessageInfoBean {


    private String article_id;
    private String assigner_name;
    private String comment_content;
    private String comment_id;
    private String comment_parent_dna;
    private String group_id;
    private String group_name;
    /**
     * A primitive int, so it reads 0 until set and can never be null; a missing value looks the
     * same as an explicit 0.
     */
    private int manage_type;
    /**
     * Typed as Object, so any value can be stored here; callers must check its runtime type before
     * casting what getMentions returns.
     */
    private Object mentions;
    private String org_id;
    private String org_name;
    private String parent_id;
    /**
     * to_uid and to_user_id are separate fields that no setter keeps in sync, so each has to be
     * read and written on its own.
     */
    private String to_uid;
    private String to_user_id;
    private String to_user_name;


    public String getArticle_id() {
        return article_id;
    }

    public String getAssigner_name() {
        return assigner_name;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_parent_dna() {
        return comment_parent_dna;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getManage_type() {
        return manage_type;
    }

    /**
     * Returns the stored reference itself, so changing a mutable value it points to also changes
     * what this bean holds.
     */
    public Object getMentions() {
        return mentions;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setAssigner_name(String assigner_name) {
        this.assigner_name = assigner_name;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_parent_dna(String comment_parent_dna) {
        this.comment_parent_dna = comment_parent_dna;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setManage_type(int manage_type) {
        this.manage_type = manage_type;
    }

    public void setMentions(Object mentions) {
        this.mentions = mentions;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }
}
