/*
 * Holds the views of one article row for a RecyclerView. The constructor lets ButterKnife fill
 * every @BindView field from itemView and then looks up articleOperation directly.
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
import com.cydevia.miks.widget.nine.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 帖子item布局ViewHolder
 */
public class TypeTwoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_recommend)
    public LinearLayout itemRecommend;



    /**
     * Not annotated, so it is set by findViewById in the constructor and stays null if the layout
     * has no article_operation view. The annotated fields, by contrast, are required by the
     * binding.
     */
    public LinearLayout articleOperation;
    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.author)
    public TextView author;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.group)
    public TextView group;
    @BindView(R.id.get_top)
    public TextView getTop;
    @BindView(R.id.group_article_manager)
    public ImageView groupArticleManager;
    @BindView(R.id.article_summary)
    public TextView articleSummary;
    @BindView(R.id.nineGrid)
    public NineGridView mNineGridView;
    @BindView(R.id.article_iv_smile)
    public ImageView articleIvSmile;
    @BindView(R.id.article_praise)
    public LinearLayout articlePraise;
    @BindView(R.id.article_comment)
    public LinearLayout articleComment;
    @BindView(R.id.article_comment_count)
    public TextView articleCommentCount;
    @BindView(R.id.tv_recommend_praise)
    public TextView tvRecommendPraise;
    @BindView(R.id.recommend_one)
    public TextView recommendOne;
    @BindView(R.id.recommend_two)
    public TextView recommendTwo;
    @BindView(R.id.recommend_three)
    public TextView recommendThree;
    @BindView(R.id.recommend_more)
    public TextView recommendMore;
    @BindView(R.id.split_space)
    public View splitSpace;
    @BindView(R.id.article_tv_commend)
    public TextView article_tv_commend;
    @BindView(R.id.article_tv_praise)
    public TextView article_tv_praise;
    @BindView(R.id.article_root)
    public LinearLayout articleRoot;
    @BindView(R.id.article_tv_donors)
    public TextView article_tv_donors;

    public TypeTwoHolder(View itemView) {
        super(itemView);
        // Must run before any field is read, since it fills all the annotated fields from
        // itemView.
        ButterKnife.bind(this, itemView);
        articleOperation = itemView.findViewById(R.id.article_operation);
    }
}
