/*
 * Connects ArticleActivity's view fields to the views of its layout using ButterKnife, and later
 * disconnects them. Construction looks up each listed view by resource id under a source view,
 * casts it to the field's type and stores it in the activity. unbind sets the same fields back to
 * null. The superclass constructor runs before any field here is set, and the superclass unbind
 * runs after these fields are cleared. Binding must happen once the layout is inflated, and unbind
 * can be called only once per binding.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.cydevia.miks.widget.LollipopFixedWebView;
import com.cydevia.miks.widget.MsgEditText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleActivity_ViewBinding extends RefreshActivity_ViewBinding {
  /**
   * Activity whose fields this binding filled. It is set to null in unbind, and that null is what
   * makes a second unbind call fail instead of clearing the fields again.
   */
  private ArticleActivity target2;

  /**
   * Binds against the window's decor view, so the whole window hierarchy is searched. The
   * activity's content must already be set, or the required lookups below throw.
   */
  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, such as a view inflated elsewhere. Every id below must
   * exist under that root.
   */
  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    // The superclass constructor runs with the same target and source before any field of this
    // class is assigned.
    super(target, source);

    this.target2 = target;

    // Each lookup finds the view by id under source and casts it to the field's type. ButterKnife
    // throws IllegalStateException, naming the quoted field, when the id is absent or the view has
    // another type. So a layout change that drops or retypes any of these views makes binding
    // fail.
    target.groupIvBack = Utils.findRequiredViewAsType(source, R.id.group_iv_back, "field 'groupIvBack'", ImageView.class);
    target.groupIvMore = Utils.findRequiredViewAsType(source, R.id.group_iv_more, "field 'groupIvMore'", ImageView.class);
    target.textArticleTitle = Utils.findRequiredViewAsType(source, R.id.text_article_title, "field 'textArticleTitle'", TextView.class);
    target.imageArticleHead = Utils.findRequiredViewAsType(source, R.id.image_article_head, "field 'imageArticleHead'", RoundedImageView.class);
    target.textArticleName = Utils.findRequiredViewAsType(source, R.id.text_article_name, "field 'textArticleName'", TextView.class);
    target.textArticleTime = Utils.findRequiredViewAsType(source, R.id.text_article_time, "field 'textArticleTime'", TextView.class);
    target.authorView = Utils.findRequiredViewAsType(source, R.id.author_view, "field 'authorView'", RelativeLayout.class);
    target.articleDtcp = Utils.findRequiredViewAsType(source, R.id.article_dtcp, "field 'articleDtcp'", LinearLayout.class);
    // The webview id feeds the mWebView field, so the field name and the id differ here; renaming
    // either side must keep this pairing.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", LollipopFixedWebView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.frontCoverRight = Utils.findRequiredViewAsType(source, R.id.front_cover_right, "field 'frontCoverRight'", RoundedImageView.class);
    target.titleArticle = Utils.findRequiredViewAsType(source, R.id.title_article, "field 'titleArticle'", TextView.class);
    target.llImageContent = Utils.findRequiredViewAsType(source, R.id.ll_image_content, "field 'llImageContent'", LinearLayout.class);
    target.articleRvHead = Utils.findRequiredViewAsType(source, R.id.article_rv_head, "field 'articleRvHead'", RecyclerView.class);
    target.llPraiseContent = Utils.findRequiredViewAsType(source, R.id.ll_praise_content, "field 'llPraiseContent'", LinearLayout.class);
    target.articleCommentContent = Utils.findRequiredViewAsType(source, R.id.article_comment_content, "field 'articleCommentContent'", RecyclerView.class);
    target.groupScroll = Utils.findRequiredViewAsType(source, R.id.group_scroll, "field 'groupScroll'", NestedScrollView.class);
    target.groupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refreshLayout, "field 'groupRefreshLayout'", SmartRefreshLayout.class);
    target.articleTvDtcp = Utils.findRequiredViewAsType(source, R.id.article_tv_dtcp, "field 'articleTvDtcp'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted. The same
    // holds for content_fire_abs and viewComment.
    target.article_link = Utils.findRequiredView(source, R.id.article_link, "field 'article_link'");
    target.bottomEditComment = Utils.findRequiredViewAsType(source, R.id.bottom_edit_comment, "field 'bottomEditComment'", TextView.class);
    target.bottomEditPraise = Utils.findRequiredViewAsType(source, R.id.bottom_edit_praise, "field 'bottomEditPraise'", ImageView.class);
    target.bottomEditCollect = Utils.findRequiredViewAsType(source, R.id.bottom_edit_collect, "field 'bottomEditCollect'", ImageView.class);
    target.bottomEditFenxiang = Utils.findRequiredViewAsType(source, R.id.bottom_edit_fenxiang, "field 'bottomEditFenxiang'", ImageView.class);
    target.articleLlRoot = Utils.findRequiredViewAsType(source, R.id.article_ll_root, "field 'articleLlRoot'", RelativeLayout.class);
    target.rlCommentEmpty = Utils.findRequiredViewAsType(source, R.id.rl_comment_empty, "field 'rlCommentEmpty'", RelativeLayout.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.ivAward = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'ivAward'", ImageView.class);
    target.rlAward = Utils.findRequiredViewAsType(source, R.id.rl_award, "field 'rlAward'", RelativeLayout.class);
    target.rlAwardUser = Utils.findRequiredViewAsType(source, R.id.rl_award_user, "field 'rlAwardUser'", RelativeLayout.class);
    target.rlAwardContent = Utils.findRequiredViewAsType(source, R.id.rl_award_content, "field 'rlAwardContent'", RelativeLayout.class);
    target.tvAwardHint = Utils.findRequiredViewAsType(source, R.id.tv_award_hint, "field 'tvAwardHint'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.llHeadIntoGroup = Utils.findRequiredViewAsType(source, R.id.ll_head_into_group, "field 'llHeadIntoGroup'", LinearLayout.class);
    target.ivCommentEmpty = Utils.findRequiredViewAsType(source, R.id.iv_comment_empty, "field 'ivCommentEmpty'", ImageView.class);
    target.commentTvNomore = Utils.findRequiredViewAsType(source, R.id.comment_tv_no_more, "field 'commentTvNomore'", TextView.class);
    target.content_fire_abs = Utils.findRequiredView(source, R.id.content_fire_abs, "field 'content_fire_abs'");
    target.fireTitleArticle = Utils.findRequiredViewAsType(source, R.id.fire_title_article, "field 'fireTitleArticle'", TextView.class);
    target.fireContentArticle = Utils.findRequiredViewAsType(source, R.id.fire_content_article, "field 'fireContentArticle'", TextView.class);
    target.hotArticle = Utils.findRequiredViewAsType(source, R.id.hot_article, "field 'hotArticle'", TextView.class);
    target.viewCommentTitle = Utils.findRequiredViewAsType(source, R.id.view_comment_title, "field 'viewCommentTitle'", TextView.class);
    // MsgEditText is a custom widget, so the view under view_comment_edit must be that class or a
    // subclass for the cast to pass.
    target.viewCommentEdit = Utils.findRequiredViewAsType(source, R.id.view_comment_edit, "field 'viewCommentEdit'", MsgEditText.class);
    target.viewCommentMention = Utils.findRequiredViewAsType(source, R.id.view_comment_mention, "field 'viewCommentMention'", TextView.class);
    target.viewCommentSend = Utils.findRequiredViewAsType(source, R.id.view_comment_send, "field 'viewCommentSend'", TextView.class);
    target.viewEditContainer = Utils.findRequiredViewAsType(source, R.id.view_edit_container, "field 'viewEditContainer'", LinearLayout.class);
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
  }

  /**
   * Clears this class's bindings and then the superclass's, the reverse of the order used in
   * construction.
   */
  @Override
  public void unbind() {
    ArticleActivity target = this.target2;
    // A second call finds target2 already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    // Each field set in the constructor is reset to null so the activity keeps no references to
    // the bound views after unbind. A field added to the constructor needs a matching line here.
    target.groupIvBack = null;
    target.groupIvMore = null;
    target.textArticleTitle = null;
    target.imageArticleHead = null;
    target.textArticleName = null;
    target.textArticleTime = null;
    target.authorView = null;
    target.articleDtcp = null;
    target.mWebView = null;
    target.tvContent = null;
    target.frontCoverRight = null;
    target.titleArticle = null;
    target.llImageContent = null;
    target.articleRvHead = null;
    target.llPraiseContent = null;
    target.articleCommentContent = null;
    target.groupScroll = null;
    target.groupRefreshLayout = null;
    target.articleTvDtcp = null;
    target.article_link = null;
    target.bottomEditComment = null;
    target.bottomEditPraise = null;
    target.bottomEditCollect = null;
    target.bottomEditFenxiang = null;
    target.articleLlRoot = null;
    target.rlCommentEmpty = null;
    target.tvAward = null;
    target.ivAward = null;
    target.rlAward = null;
    target.rlAwardUser = null;
    target.rlAwardContent = null;
    target.tvAwardHint = null;
    target.tvGroupName = null;
    target.llHeadIntoGroup = null;
    target.ivCommentEmpty = null;
    target.commentTvNomore = null;
    target.content_fire_abs = null;
    target.fireTitleArticle = null;
    target.fireContentArticle = null;
    target.hotArticle = null;
    target.viewCommentTitle = null;
    target.viewCommentEdit = null;
    target.viewCommentMention = null;
    target.viewCommentSend = null;
    target.viewEditContainer = null;
    target.viewComment = null;

    // Runs last, so the superclass clears its own bindings only after this class has finished with
    // the shared target.
    super.unbind();
  }
}
