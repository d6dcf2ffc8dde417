/*
 * Fills and clears the view fields of a TypeOneHolder. The constructor looks up each id inside the
 * holder's row view and assigns the result to the holder's public field; unbind sets those fields
 * back to null. ButterKnife.bind builds this class for TypeOneHolder, so each id and view class
 * here must match the @BindView annotations there and the row layout. After unbind the instance
 * refuses further use.
 */
package com.cydevia.miks.ui.main.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TypeOneHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are being filled. unbind nulls it, which marks this binding as spent.
   */
  private TypeOneHolder target;

  /**
   * Marked for the main thread. source is the row view, and every lookup searches only within that
   * row.
   */
  @UiThread
  public TypeOneHolder_ViewBinding(TypeOneHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the found view
    // is not of the given class. The message names the field, here group_article_manager, so a
    // layout mismatch surfaces when the holder is built.
    target.group_article_manager = Utils.findRequiredViewAsType(source, R.id.group_article_manager, "field 'group_article_manager'", ImageView.class);
    // findRequiredView checks only that the id exists, not its class, which matches the View-typed
    // articleRoot field. A missing id still throws IllegalStateException.
    target.articleRoot = Utils.findRequiredView(source, R.id.article_root, "field 'articleRoot'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.authorInfo = Utils.findRequiredViewAsType(source, R.id.author_info, "field 'authorInfo'", LinearLayout.class);
    target.articleSummary = Utils.findRequiredViewAsType(source, R.id.article_summary, "field 'articleSummary'", TextView.class);
    target.frontCoverRight = Utils.findRequiredViewAsType(source, R.id.front_cover_right, "field 'frontCoverRight'", RoundedImageView.class);
    target.titleArticle = Utils.findRequiredViewAsType(source, R.id.title_article, "field 'titleArticle'", TextView.class);
    target.articleIvSmile = Utils.findRequiredViewAsType(source, R.id.article_iv_smile, "field 'articleIvSmile'", ImageView.class);
    target.articlePraise = Utils.findRequiredViewAsType(source, R.id.article_praise, "field 'articlePraise'", LinearLayout.class);
    target.articleComment = Utils.findRequiredViewAsType(source, R.id.article_comment, "field 'articleComment'", LinearLayout.class);
    target.articleCommentCount = Utils.findRequiredViewAsType(source, R.id.article_comment_count, "field 'articleCommentCount'", TextView.class);
    target.approveOperation = Utils.findRequiredViewAsType(source, R.id.approve_operation, "field 'approveOperation'", LinearLayout.class);
    // Same presence-only lookup for the View-typed articleLink.
    target.articleLink = Utils.findRequiredView(source, R.id.article_link, "field 'articleLink'");
    target.recommendOne = Utils.findRequiredViewAsType(source, R.id.recommend_one, "field 'recommendOne'", TextView.class);
    target.recommendTwo = Utils.findRequiredViewAsType(source, R.id.recommend_two, "field 'recommendTwo'", TextView.class);
    target.recommendThree = Utils.findRequiredViewAsType(source, R.id.recommend_three, "field 'recommendThree'", TextView.class);
    target.recommendMore = Utils.findRequiredViewAsType(source, R.id.recommend_more, "field 'recommendMore'", TextView.class);
    target.tvRecommendPraise = Utils.findRequiredViewAsType(source, R.id.tv_recommend_praise, "field 'tvRecommendPraise'", TextView.class);
    target.article_tv_commend = Utils.findRequiredViewAsType(source, R.id.article_tv_commend, "field 'article_tv_commend'", TextView.class);
    target.article_tv_praise = Utils.findRequiredViewAsType(source, R.id.article_tv_praise, "field 'article_tv_praise'", TextView.class);
    target.itemRecommend = Utils.findRequiredViewAsType(source, R.id.item_recommend, "field 'itemRecommend'", LinearLayout.class);
    target.get_top = Utils.findRequiredViewAsType(source, R.id.get_top, "field 'get_top'", TextView.class);
    target.article_tv_donors = Utils.findRequiredViewAsType(source, R.id.article_tv_donors, "field 'article_tv_donors'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before touching the holder makes a second call hit the guard and throw,
    // rather than clearing an already-cleared holder.
    TypeOneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the holder stops referencing the row's views.
    // Keep this list and the constructor's list in step when fields change.
    target.group_article_manager = null;
    target.articleRoot = null;
    target.avatar = null;
    target.author = null;
    target.time = null;
    target.group = null;
    target.authorInfo = null;
    target.articleSummary = null;
    target.frontCoverRight = null;
    target.titleArticle = null;
    target.articleIvSmile = null;
    target.articlePraise = null;
    target.articleComment = null;
    target.articleCommentCount = null;
    target.approveOperation = null;
    target.articleLink = null;
    target.recommendOne = null;
    target.recommendTwo = null;
    target.recommendThree = null;
    target.recommendMore = null;
    target.tvRecommendPraise = null;
    target.article_tv_commend = null;
    target.article_tv_praise = null;
    target.itemRecommend = null;
    target.get_top = null;
    target.article_tv_donors = null;
  }
}
