/*
 * Holds direct references to the views of one list row for a RecyclerView adapter, so row-filling
 * code can set text, images and click handlers without repeated lookups. Each public field carries
 * a @BindView id. The constructor passes the holder and its inflated row to ButterKnife.bind,
 * which fills every field through TypeFourHolder_ViewBinding. The row layout must therefore
 * contain each listed id with a compatible view class, or building the holder fails.
 */
package com.cydevia.miks.ui.main.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TypeFourHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.author)
    public TextView author;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.group)
    public TextView group;
    @BindView(R.id.group_article_manager)
    public ImageView groupArticleManager;
    @BindView(R.id.author_info)
    public LinearLayout authorInfo;
    @BindView(R.id.fire_title_article)
    public TextView titleArticle;
    @BindView(R.id.fire_content_article)
    public TextView contentArticle;
    @BindView(R.id.hot_article)
    public TextView hotArticle;
    /**
     * Declared as a plain View, so any view class may carry this id in the layout; the binding
     * looks it up without a cast.
     */
    @BindView(R.id.content_fire_abs)
    public View content_fire_abs;
    @BindView(R.id.article_iv_smile)
    public ImageView articleIvSmile;
    @BindView(R.id.article_praise)
    public LinearLayout articlePraise;
    @BindView(R.id.article_comment)
    public LinearLayout articleComment;
    @BindView(R.id.article_comment_count)
    public TextView articleCommentCount;
    @BindView(R.id.approve_operation)
    public LinearLayout approveOperation;
    @BindView(R.id.article_root)
    public LinearLayout articleRoot;
    @BindView(R.id.recommend_one)
    public TextView recommendOne;
    @BindView(R.id.recommend_two)
    public TextView recommendTwo;
    @BindView(R.id.recommend_three)
    public TextView recommendThree;
    @BindView(R.id.recommend_more)
    public TextView recommendMore;
    @BindView(R.id.tv_recommend_praise)
    public TextView tvRecommendPraise;
    @BindView(R.id.article_tv_commend)
    public TextView article_tv_commend;
    @BindView(R.id.article_tv_praise)
    public TextView article_tv_praise;
    @BindView(R.id.item_recommend)
    public LinearLayout itemRecommend;
    @BindView(R.id.get_top)
    public TextView get_top;
    @BindView(R.id.article_tv_donors)
    public TextView article_tv_donors;
    /**
     * itemView must be the inflated row for this holder variant. Binding happens here, once, so
     * every field is set before the adapter first reads the holder.
     */
    public TypeFourHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
