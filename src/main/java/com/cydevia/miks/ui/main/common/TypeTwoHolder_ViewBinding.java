/*
 * Binds TypeTwoHolder's annotated view fields to views found by id in the row's source view, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or a view of
 * another class fails while binding. articleOperation is not touched here. One instance serves one
 * holder, and unbind may be called only once.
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
import com.cydevia.miks.widget.nine.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public class TypeTwoHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which is how a second unbind is detected.
   */
  private TypeTwoHolder target;

  @UiThread
  public TypeTwoHolder_ViewBinding(TypeTwoHolder target, View source) {
    this.target = target;

    // Each field gets the view with the matching id, cast to its declared type. The quoted name is
    // the field reported if the lookup fails.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.getTop = Utils.findRequiredViewAsType(source, R.id.get_top, "field 'getTop'", TextView.class);
    target.groupArticleManager = Utils.findRequiredViewAsType(source, R.id.group_article_manager, "field 'groupArticleManager'", ImageView.class);
    target.articleSummary = Utils.findRequiredViewAsType(source, R.id.article_summary, "field 'articleSummary'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'mNineGridView'", NineGridView.class);
    target.articleIvSmile = Utils.findRequiredViewAsType(source, R.id.article_iv_smile, "field 'articleIvSmile'", ImageView.class);
    target.articlePraise = Utils.findRequiredViewAsType(source, R.id.article_praise, "field 'articlePraise'", LinearLayout.class);
    target.articleComment = Utils.findRequiredViewAsType(source, R.id.article_comment, "field 'articleComment'", LinearLayout.class);
    target.articleCommentCount = Utils.findRequiredViewAsType(source, R.id.article_comment_count, "field 'articleCommentCount'", TextView.class);
    target.tvRecommendPraise = Utils.findRequiredViewAsType(source, R.id.tv_recommend_praise, "field 'tvRecommendPraise'", TextView.class);
    target.recommendOne = Utils.findRequiredViewAsType(source, R.id.recommend_one, "field 'recommendOne'", TextView.class);
    target.recommendTwo = Utils.findRequiredViewAsType(source, R.id.recommend_two, "field 'recommendTwo'", TextView.class);
    target.recommendThree = Utils.findRequiredViewAsType(source, R.id.recommend_three, "field 'recommendThree'", TextView.class);
    target.recommendMore = Utils.findRequiredViewAsType(source, R.id.recommend_more, "field 'recommendMore'", TextView.class);
    // splitSpace is declared as a plain View, so only its presence is checked, with no cast.
    target.splitSpace = Utils.findRequiredView(source, R.id.split_space, "field 'splitSpace'");
    target.article_tv_commend = Utils.findRequiredViewAsType(source, R.id.article_tv_commend, "field 'article_tv_commend'", TextView.class);
    target.article_tv_praise = Utils.findRequiredViewAsType(source, R.id.article_tv_praise, "field 'article_tv_praise'", TextView.class);
    target.articleRoot = Utils.findRequiredViewAsType(source, R.id.article_root, "field 'articleRoot'", LinearLayout.class);
    target.itemRecommend = Utils.findRequiredViewAsType(source, R.id.item_recommend, "field 'itemRecommend'", LinearLayout.class);
    target.article_tv_donors = Utils.findRequiredViewAsType(source, R.id.article_tv_donors, "field 'article_tv_donors'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the holder's fields can still be cleared
    // below. Calling unbind again throws IllegalStateException.
    TypeTwoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference this binding set, leaving the holder's annotated view fields null.
    target.avatar = null;
    target.author = null;
    target.time = null;
    target.group = null;
    target.getTop = null;
    target.groupArticleManager = null;
    target.articleSummary = null;
    target.mNineGridView = null;
    target.articleIvSmile = null;
    target.articlePraise = null;
    target.articleComment = null;
    target.articleCommentCount = null;
    target.tvRecommendPraise = null;
    target.recommendOne = null;
    target.recommendTwo = null;
    target.recommendThree = null;
    target.recommendMore = null;
    target.splitSpace = null;
    target.article_tv_commend = null;
    target.article_tv_praise = null;
    target.articleRoot = null;
    target.itemRecommend = null;
    target.article_tv_donors = null;
  }
}
