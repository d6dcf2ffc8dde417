/*
 * Mutable holder for the fields of a comment request, each read and written through a getter and
 * setter that do no checks.
 */
package com.cydevia.miks.api.request;

import java.util.List;

public class CommentRequestBody {
    /**
     * Package access lets classes in this package set these fields without going through the
     * setters.
     */
    String parent_id;
    String to_uid;
    String content;
    /**
     * Raw List, so the element type is not checked at compile time.
     */
    List mentions;
    int comment_type;


    public int getComment_type() {
        return comment_type;
    }

    public String getContent() {
        return content;
    }

    public List getMentions() {
        return mentions;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMentions(List mentions) {
        this.mentions = mentions;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }


}
