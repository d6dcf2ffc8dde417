/*
 * Holds the fields of an article post as a plain mutable bean: identifiers, title, content, a link
 * with its link type, group and article ids, and lists of string maps for mentions, cached images
 * and cached files. Values go in through the twelve-argument constructor or the setters and come
 * out unchanged through matching getters, with no checks. The images, files, mark and type fields
 * can only be filled through setters, because the full constructor does not take them.
 */
package com.cydevia.miks.api.entity;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ArticlePostBody {
    private Long primaryKeyId;
    /**
     * Set to the moment of construction, so an instance made with the no-argument constructor
     * carries its creation time; the full constructor replaces it with its argument, even a null
     * one.
     */
    private Date data_create_time = new Date();

    /**
     * The fields from here down have package-private access, so classes in the same package can
     * read and write them directly without the setters.
     */
    String out_id;
    String title ;
    String content;
    String link;
    String group_id;
    String article_id ;
    int link_type;
    List<Map<String, String>> mentions;
    List<Map<String, String>> image_cache;
    List<Map<String, String>> file_cache;
    String[] images;
    String[] files;
    /**
     * Typed as Object, so it accepts any value, and callers must cast what getMark returns.
     */
    Object mark;
    int type;

    /**
     * Stores each argument by reference, so the three lists stay shared with the caller and later
     * changes to them show through this object. images, files, mark and type are not assigned here
     * and stay null or 0.
     */
    public ArticlePostBody(Long primaryKeyId, Date data_create_time, String out_id, String title, String content, String link, String group_id, String article_id, int link_type, List<Map<String, String>> mentions, List<Map<String, String>> image_cache, List<Map<String, String>> file_cache) {
        this.primaryKeyId = primaryKeyId;
        this.data_create_time = data_create_time;
        this.out_id = out_id;
        this.title = title;
        this.content = content;
        this.link = link;
        this.group_id = group_id;
        this.article_id = article_id;
        this.link_type = link_type;
        this.mentions = mentions;
        this.image_cache = image_cache;
        this.file_cache = file_cache;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getContent() {
        return content;
    }

    public Date getData_create_time() {
        return data_create_time;
    }

    public List<Map<String, String>> getFile_cache() {
        return file_cache;
    }

    public String[] getFiles() {
        return files;
    }

    public String getGroup_id() {
        return group_id;
    }

    public List<Map<String, String>> getImage_cache() {
        return image_cache;
    }

    public String[] getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public int getLink_type() {
        return link_type;
    }

    public Object getMark() {
        return mark;
    }

    public List<Map<String, String>> getMentions() {
        return mentions;
    }

    public String getOut_id() {
        return out_id;
    }

    public Long getPrimaryKeyId() {
        return primaryKeyId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData_create_time(Date data_create_time) {
        this.data_create_time = data_create_time;
    }

    public void setFile_cache(List<Map<String, String>> file_cache) {
        this.file_cache = file_cache;
    }

    public void setFiles(String[] files) {
        this.files = files;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setImage_cache(List<Map<String, String>> image_cache) {
        this.image_cache = image_cache;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public void setMark(Object mark) {
        this.mark = mark;
    }

    public void setMentions(List<Map<String, String>> mentions) {
        this.mentions = mentions;
    }

    public void setOut_id(String out_id) {
        this.out_id = out_id;
    }

    public void setPrimaryKeyId(Long primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every field at null or 0 except data_create_time, which holds the construction time.
     */
    public ArticlePostBody() {
    }
}
