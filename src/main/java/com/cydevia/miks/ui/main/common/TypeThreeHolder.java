/*
 * Caches the views of one list row variant for a RecyclerView adapter. Each public field names its
 * view id through @BindView. The constructor hands the holder and its inflated row to
 * ButterKnife.bind, which fills the fields through TypeThreeHolder_ViewBinding. Along with the
 * shared author, action and recommendation views, this row has a mode label, a content text and a
 * cover mark image. Its layout must supply each listed id.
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

public class TypeThreeHolder extends RecyclerView.ViewHolder {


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
    @BindView(R.id.article_mode)
    public TextView articleMode;
    @BindView(R.id.content_article)
    public TextView contentArticle;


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
    /**
     * Declared as LinearLayout, so the view with this id in the row layout must be a LinearLayout,
     * or the binding throws when the holder is built.
     */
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
    @BindView(R.id.iv_article_mark_cover)
    public ImageView iv_article_mark_cover;

    /**
     * Binding runs once here, so each field holds its view before the adapter uses the holder.
     */
    public TypeThreeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
