/*
 * Feeds a RecyclerView with a comment thread: the first comment, then a hint row carrying the
 * reply count, then the remaining comments. getItemCount, getItemViewType and onBindViewHolder
 * share one index mapping over the comments list, so they must change together. Adapter position 0
 * is comments[0]; position 1 is the hint (view type 2) whenever there are two or more comments;
 * and position p above 1 reads comments[p-1]. Each comment row is filled with avatar, author,
 * time, styled content and praise state. Its taps are forwarded with the adapter position to an
 * optional OnCommentActionListener.
 */
package com.cydevia.miks.ui.article;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.widget.LinkTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 评论详情适配器
 *
 */
public class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CommentDetailAdapter";
    private final Context context;
    /**
     * The backing list, read directly on every count and bind; setData replaces it.
     */
    private List<SupCommentInfo> comments;
    /**
     * Null until setOnCommentActionListener runs; each click handler checks it first, so taps
     * before that are ignored.
     */
    private OnCommentActionListener listener;

    public CommentDetailAdapter(Context context, List<SupCommentInfo> viewpoints) {
        this.context = context;
        this.comments = viewpoints;
    }


    @Override
    public int getItemCount() {
        // One extra row is added for the hint only when there are at least two comments: 0
        // comments give 0 rows, 1 gives 1, and 4 give 5 (comment, hint, then three comments).
        if (comments.size() == 0)
            return comments.size();
        else if (comments.size() == 1)
            return comments.size();
        else
            return comments.size() + 1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof CommentHolder) {
            SupCommentInfo comment;
            CommentHolder holder = (CommentHolder) viewHolder;

            // Position 0 reads the list directly and hides the manage button; every later comment
            // position is shifted by one to skip the hint row, e.g. position 3 shows comments[2].
            if (position == 0) {
                comment = comments.get(position);
                holder.commentManage.setVisibility(View.GONE);
            } else {
                comment = comments.get(position - 1);
                holder.commentManage.setVisibility(View.VISIBLE);
            }
            // Falls back to the bundled default avatar when the creator has no head image or its
            // storage URL is empty.
            if (comment.getCreator().getHead_img() != null && !TextUtils.isEmpty(comment.getCreator().getHead_img().getStorage_url())) {
                ImageLoader.loadImage(context, holder.commentAvatar, comment.getCreator().getHead_img().getStorage_url());
            } else {
                ImageLoader.loadImage(context, holder.commentAvatar, Integer.valueOf(R.drawable.ico_avatar));
            }
            holder.CommentAuthor.setText(comment.getCreator().getName());
            holder.commentTime.setText(DateUtil.formatSmartTime(comment.getCreated_at()));
            holder.commentContent.setText(buildCommentSpan(comment));// 生成指定格式的评论
            holder.commentContent.setMovementMethod(LinkTextView.LinkTouchMethod.getInstance());// 开启点击监听

            // A non-empty like id switches to the praised icon and tints the count with the theme
            // color; otherwise the normal icon and text color are restored, which matters because
            // holders are reused.
            if (!TextUtils.isEmpty(comment.getLike_id())) {
                holder.iv_comment_praise.setImageResource(R.drawable.yixiaozan);
                holder.comment_praise_count.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                holder.iv_comment_praise.setImageResource(R.drawable.xiaozan);
                holder.comment_praise_count.setTextColor(context.getResources().getColor(R.color.text_color_normal));
            }

            // A zero or negative count hides the number instead of showing it.
            if (comment.getLike_number() > 0) {
                holder.comment_praise_count.setText("" + comment.getLike_number());
                holder.comment_praise_count.setVisibility(View.VISIBLE);
            } else {
                holder.comment_praise_count.setVisibility(View.GONE);
            }

            // 更多按钮监听
            holder.commentManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onManageClick(position);
                    }
                }
            });
            // 作者信息点击监听
            holder.authorInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAuthorInfoClick(position);
                    }
                }
            });
            holder.ll_comment_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPraiseClick(position);
                    }
                }
            });
        } else {
            // Only view type 2 reaches here, and getItemViewType returns that solely for position
            // 1.
            HintHolder hintHolder = (HintHolder) viewHolder;
            // The count leaves out the first comment, so 3 comments show the reply label (which
            // ends in a space) followed by "2".
            hintHolder.commentCount.setText(context.getResources().getString(R.string.reply) + (comments.size() - 1));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 1 is a comment row; any other value inflates the hint row.
        if (viewType == 1)
            return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_detail, viewGroup, false));
        else
            return new HintHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_detail_hint, viewGroup, false));
    }

    /**
     * Swaps the list reference only; this method issues no change notification to the
     * RecyclerView.
     */
    public void setData(List<SupCommentInfo> comments) {
        this.comments = comments;
    }

    @NonNull
    private SpannableString buildCommentSpan(SupCommentInfo comment) {
        SpannableString spannableString = null;
        // A plain comment keeps its content as is and only gains mention and URL styling.
        if (comment.getComment_type() == AppConstants.TYPE_COMMENT) {
            spannableString = new SpannableString(comment.getComment_content());
            SpanUtil.highlightMentions(context, comment.getComment_content(), spannableString, comment.getMentions()); // 高亮被@用户名字
            SpanUtil.linkifyUrls(context, spannableString); // 高亮普通URL地址
        } else if (comment.getComment_type() == AppConstants.TYPE_REPLY) {
            // A reply is rendered as the reply label, the target user's name, a colon and the
            // content. The color span runs from the label's length to label length plus name
            // length, so a 6-character label and the name "Ann" color characters 6 to 9. Mention
            // highlighting receives the whole built text, prefix included.
            StringBuilder builder = new StringBuilder();
            builder.append(context.getResources().getString(R.string.reply)).append(comment.getTo_user().getName()).append(": ").append(comment.getComment_content());
            spannableString = new SpannableString(builder.toString());

            // 高亮用户名字
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)),
                    context.getResources().getString(R.string.reply).length(),
                    context.getResources().getString(R.string.reply).length() + comment.getTo_user().getName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 高亮被@用户名字
            SpanUtil.highlightMentionNames(context, builder, spannableString, comment.getMentions());
            // 高亮普通URL地址
            SpanUtil.linkifyUrls(context, spannableString);
        }
        // Comment types other than the two handled leave this null.
        return spannableString;
    }

    public void setOnCommentActionListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is always the hint type, but getItemCount only exposes position 1 when two or
        // more comments exist.
        if (position == 1)
            return 2;
        else
            return 1;
    }


    public class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_avatar)
        RoundedImageView commentAvatar;
        @BindView(R.id.Comment_author)
        TextView CommentAuthor;
        @BindView(R.id.comment_manage)
        ImageView commentManage;
        @BindView(R.id.comment_content)
        LinkTextView commentContent;
        @BindView(R.id.comment_time)
        TextView commentTime;

        @BindView(R.id.ll_comment_praise)
        LinearLayout ll_comment_praise;
        @BindView(R.id.iv_comment_praise)
        ImageView iv_comment_praise;
        @BindView(R.id.comment_praise_count)
        TextView comment_praise_count;

        @BindView(R.id.author_info)
        RelativeLayout authorInfo;

        /**
         * ButterKnife.bind fills the annotated fields from this row view through the matching
         * binding class.
         */
        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class HintHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_count)
        TextView commentCount;

        HintHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the adapter position captured at bind time, not the index into the
     * comments list.
     */
    public interface OnCommentActionListener {
        void onAuthorInfoClick(int position);

        void onManageClick(int position);

        void onPraiseClick(int position);
    }
}
