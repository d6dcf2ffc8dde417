/*
 * Fills and clears the view fields of a TypeFourHolder. The constructor finds each id inside the
 * holder's row view and stores the result on the matching public field; unbind later sets the same
 * fields back to null. ButterKnife.bind creates this class for TypeFourHolder, so its ids and view
 * classes must stay in step with the @BindView annotations there and with the row layout. An
 * instance is single-use: unbind works once and throws on any later call.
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

public class TypeFourHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound, kept only so unbind can reach it. The first unbind sets it to null,
   * and that null is how a repeat call is detected.
   */
  private TypeFourHolder target;

  /**
   * Marked for the main thread, where Android views are handled. source is the row view, and each
   * lookup searches only inside it, so ids elsewhere in the screen are never picked up.
   */
  @UiThread
  public TypeFourHolder_ViewBinding(TypeFourHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the third
    // argument, when the id is absent or the view is not of the given class. A layout mismatch
    // therefore fails here, when the holder is built, rather than later as a null pointer.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.groupArticleManager = Utils.findRequiredViewAsType(source, R.id.group_article_manager, "field 'groupArticleManager'", ImageView.class);
    target.authorInfo = Utils.findRequiredViewAsType(source, R.id.author_info, "field 'authorInfo'", LinearLayout.class);
    target.titleArticle = Utils.findRequiredViewAsType(source, R.id.fire_title_article, "field 'titleArticle'", TextView.class);
    target.contentArticle = Utils.findRequiredViewAsType(source, R.id.fire_content_article, "field 'contentArticle'", TextView.class);
    target.hotArticle = Utils.findRequiredViewAsType(source, R.id.hot_article, "field 'hotArticle'", TextView.class);
    target.articleIvSmile = Utils.findRequiredViewAsType(source, R.id.article_iv_smile, "field 'articleIvSmile'", ImageView.class);
    target.articlePraise = Utils.findRequiredViewAsType(source, R.id.article_praise, "field 'articlePraise'", LinearLayout.class);
    target.articleComment = Utils.findRequiredViewAsType(source, R.id.article_comment, "field 'articleComment'", LinearLayout.class);
    target.articleCommentCount = Utils.findRequiredViewAsType(source, R.id.article_comment_count, "field 'articleCommentCount'", TextView.class);
    target.approveOperation = Utils.findRequiredViewAsType(source, R.id.approve_operation, "field 'approveOperation'", LinearLayout.class);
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
    // Bound without a class check, matching the plain View declaration of content_fire_abs. A
    // missing id still throws. Its place at the end does not matter, since each lookup is
    // independent.
    target.content_fire_abs = Utils.findRequiredView(source, R.id.content_fire_abs, "field 'content_fire_abs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the holder is cleared, so a second call
    // reaches the guard and throws instead of quietly doing nothing.
    TypeFourHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference from the holder, so the holder alone no longer keeps the row's
    // views reachable. A field added to the holder needs a line both here and in the constructor.
    target.avatar = null;
    target.author = null;
    target.time = null;
    target.group = null;
    target.groupArticleManager = null;
    target.authorInfo = null;
    target.titleArticle = null;
    target.contentArticle = null;
    target.hotArticle = null;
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
    target.content_fire_abs = null;
  }
}
