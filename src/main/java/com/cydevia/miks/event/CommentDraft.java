/*
 * Holds comment text, a menu action type and an int position; the article and SupCommentInfo
 * references stay null until set by chainable setters that mutate and return this instance.
 */
package com.cydevia.miks.event;

import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.constants.AppConstants;

/**
 * 评论上下文包装对象，可附带文章或 SupCommentInfo 的引用。
 */
public class CommentDraft {
    public String content;
    public AppConstants.MenuAction contentType;
    public int position;
    public ArticleInfo article;
    public SupCommentInfo supComment;

    public CommentDraft(String content, AppConstants.MenuAction contentType, int position) {
        this.content = content;
        this.contentType = contentType;
        this.position = position;
    }

    /**
     * Returns this same object, so a draft can be built as new
     * CommentDraft(...).withArticle(a).withSupComment(s).
     */
    public CommentDraft withArticle(ArticleInfo article) {
        this.article = article;
        return this;
    }

    public CommentDraft withSupComment(SupCommentInfo supComment) {
        this.supComment = supComment;
        return this;
    }
}
