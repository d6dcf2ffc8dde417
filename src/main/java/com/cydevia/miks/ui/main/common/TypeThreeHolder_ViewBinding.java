/*
 * Fills and clears the view fields of a TypeThreeHolder. The constructor searches the holder's row
 * view for each id, checks its class and assigns it to the matching public field; unbind later
 * sets all of them to null. ButterKnife.bind creates this class for TypeThreeHolder, so the ids
 * and classes here have to agree with the @BindView annotations there and with the row layout.
 * unbind may succeed only once per instance.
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

public class TypeThreeHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, kept for unbind. It becomes null after the first unbind, which marks the
   * binding as spent.
   */
  private TypeThreeHolder target;

  /**
   * Marked for the main thread. Lookups search only inside source, the holder's row view.
   */
  @UiThread
  public TypeThreeHolder_ViewBinding(TypeThreeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the id
    // is missing or the view has another class. A mismatched layout therefore stops holder
    // creation at the first bad field.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.groupArticleManager = Utils.findRequiredViewAsType(source, R.id.group_article_manager, "field 'groupArticleManager'", ImageView.class);
    target.authorInfo = Utils.findRequiredViewAsType(source, R.id.author_info, "field 'authorInfo'", LinearLayout.class);
    target.articleMode = Utils.findRequiredViewAsType(source, R.id.article_mode, "field 'articleMode'", TextView.class);
    target.contentArticle = Utils.findRequiredViewAsType(source, R.id.content_article, "field 'contentArticle'", TextView.class);
    target.articleIvSmile = Utils.findRequiredViewAsType(source, R.id.article_iv_smile, "field 'articleIvSmile'", ImageView.class);
    target.articlePraise = Utils.findRequiredViewAsType(source, R.id.article_praise, "field 'articlePraise'", LinearLayout.class);
    target.articleComment = Utils.findRequiredViewAsType(source, R.id.article_comment, "field 'articleComment'", LinearLayout.class);
    target.articleCommentCount = Utils.findRequiredViewAsType(source, R.id.article_comment_count, "field 'articleCommentCount'", TextView.class);
    target.approveOperation = Utils.findRequiredViewAsType(source, R.id.approve_operation, "field 'approveOperation'", LinearLayout.class);
    // Cast to LinearLayout here, so a layout whose article_root is another view class makes this
    // line throw.
    target.articleRoot = Utils.findRequiredViewAsType(source, R.id.article_root, "field 'articleRoot'", LinearLayout.class);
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
    // The last field bound. Every lookup in this constructor is typed, so each id must match its
    // declared class.
    target.iv_article_mark_cover = Utils.findRequiredViewAsType(source, R.id.iv_article_mark_cover, "field 'iv_article_mark_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling this.target first means a second call throws at the guard instead of
    // running again.
    TypeThreeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null, so the holder stops referencing the row's views. A new
    // holder field needs matching lines both here and in the constructor.
    target.avatar = null;
    target.author = null;
    target.time = null;
    target.group = null;
    target.groupArticleManager = null;
    target.authorInfo = null;
    target.articleMode = null;
    target.contentArticle = null;
    target.articleIvSmile = null;
    target.articlePraise = null;
    target.articleComment = null;
    target.articleCommentCount = null;
    target.approveOperation = null;
    target.articleRoot = null;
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
    target.iv_article_mark_cover = null;
  }
}
