/*
 * Fills a RecyclerView with comment rows, each showing an avatar, author, time, rich content, like
 * state and at most three inline replies. onCreateViewHolder inflates item_comment into a
 * CommentHolder, and onBindViewHolder fills it from the SupCommentInfo at that position, building
 * the text with buildContent. Clicks on the manage icon, the like area and the author area go to
 * the listener set through setListener. Each call carries the row position, the reply index or -1,
 * and a flag that separates replies from top-level comments. When a comment reports more than
 * three replies, a count label opens CommentDetailActivity with that comment.
 */
package com.cydevia.miks.ui.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.ImageLoader;
import com.cydevia.miks.widget.LinkTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

  private static final String TAG = "CommentAdapter";
  private final Context context;
  /**
   * Backing list, replaced as a whole by setData; getItemCount dereferences it, so it must not be
   * null.
   */
  private List<SupCommentInfo> comments;
  /**
   * Optional; every click handler checks it for null, so clicks made before setListener are
   * ignored.
   */
  private OnCommentActionListener listener;


  public CommentAdapter(Context context, List<SupCommentInfo> comments) {
    this.context = context;
    this.comments = comments;
  }

  @Override
  public int getItemCount() {
    return comments.size();
  }

  /**
   * Only swaps the list reference and does not notify the adapter, so the caller has to trigger a
   * refresh for the change to appear.
   */
  public void setData(List<SupCommentInfo> supCommentInfos) {
    comments = supCommentInfos;
  }

  @Override
  public void onBindViewHolder(@NonNull CommentHolder holder, final int position) {

    SupCommentInfo comment = comments.get(position);

    // Default drawable, used for the row's avatar and for replies that have no head image.
    Integer avatar = R.drawable.ico_avatar;

    // Avatar priority: a non-empty head image URL, then a letter avatar drawn from the author
    // name, then the default drawable. Every branch sets an image, so a recycled holder never
    // keeps another row's avatar.
    if (comment.getCreator() != null && comment.getCreator().getHead_img() != null &&
        !TextUtils.isEmpty(comment.getCreator().getHead_img().getStorage_url())) {
      ImageLoader.loadImage(context, holder.commentAvatar,
          comment.getCreator().getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE);
    } else if (comment.getCreator() != null && !TextUtils.isEmpty(comment.getCreator().getName())) {
      holder.commentAvatar.setImageBitmap(LetterAvatarUtil
          .createAvatar(context,
              comment.getCreator().getName(), SizeConstants.AVATAR_SIZE));
    } else {
      ImageLoader.loadResource(context, holder.commentAvatar, avatar);
    }

    // Empty text is set on purpose so a recycled row doesn't keep the previous author's name.
    if (comment.getCreator() != null && comment.getCreator().getName() != null) {
      holder.CommentAuthor.setText(comment.getCreator().getName());
    } else {
      holder.CommentAuthor.setText("");
    }

    holder.commentTime.setText(DateUtil.formatSmartTime(comment.getCreated_at()));

    holder.commentContent.setText(buildContent(comment));

    // The link-aware movement method lets the spans added by buildContent respond to taps.
    holder.commentContent.setMovementMethod(LinkTextView.LinkTouchMethod.getInstance());

    // Both branches set the icon and the colour, so a recycled row's like state is fully
    // overwritten.
    if (!TextUtils.isEmpty(comment.getLike_id())) {
      holder.iv_comment_praise.setImageResource(R.drawable.yixiaozan);
      holder.comment_praise_count
          .setTextColor(context.getResources().getColor(R.color.color_theme));
    } else {
      holder.iv_comment_praise.setImageResource(R.drawable.xiaozan);
      holder.comment_praise_count
          .setTextColor(context.getResources().getColor(R.color.text_color_normal));
    }

    // The label hides at zero or below; for example, 5 likes shows "5" and 0 hides it.
    if (comment.getLike_number() > 0) {
      holder.comment_praise_count.setText(comment.getLike_number() + "");
      holder.comment_praise_count.setVisibility(View.VISIBLE);
    } else {
      holder.comment_praise_count.setVisibility(View.GONE);
    }

    // Each handler captures the position at bind time; j = -1 with isSub = false tells the
    // listener the tap was on the top-level comment.
    holder.commentManage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onManageClick(position, -1, false);
        }
      }
    });

    holder.ll_comment_praise.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onPraiseClick(position, -1, false);
        }
      }
    });

    holder.authorInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onAuthorClick(position, -1, false);
        }
      }
    });

    // This local shadows the field, so from here on comments means this comment's replies, not the
    // adapter's list.
    List<SupCommentInfo> comments = comment.getSub_comments();
    if (comments != null && comments.size() != 0) {
      // Earlier reply views are removed first because the holder may have been recycled from
      // another row.
      holder.commentSub.removeAllViews();
      holder.commentSub.setVisibility(View.VISIBLE);

      // At most three sub comments are shown inline
      for (int i = 0; i < comments.size(); ++i) {
        // Caps inline replies at three; with seven replies, only indices 0 to 2 are inflated.
        if (i >= 3) {
          break;
        }
        // A fresh reply view is inflated on every bind with no parent, and its children are found
        // by id rather than through a holder.
        final View subComment = LayoutInflater.from(context).inflate(R.layout.item_comment_sub,
            null);

        final ImageView commentAvatar = subComment.findViewById(R.id.comment_sub_avatar);
        final TextView commentAuthor = subComment.findViewById(R.id.Comment_sub_author);
        final ImageView commentManage = subComment.findViewById(R.id.comment_sub_manage);
        final LinkTextView commentContent = subComment.findViewById(R.id.comment_sub_content);
        final TextView commentTime = subComment.findViewById(R.id.comment_sub_time);
        final LinearLayout commentPraise = subComment.findViewById(R.id.ll_comment_praise);
        final ImageView ivCommentPraise = subComment.findViewById(R.id.iv_comment_praise);
        final TextView tvCommentPraise = subComment.findViewById(R.id.comment_praise_count);

        final SupCommentInfo subComm = comments.get(i);

        // Unlike the top-level row, replies have no letter-avatar step: without a head image URL
        // they fall back straight to the default drawable.
        if (subComm.getCreator() != null && subComm.getCreator().getHead_img() != null &&
            !TextUtils.isEmpty(subComm.getCreator().getHead_img().getStorage_url())) {
          ImageLoader.loadImage(context, commentAvatar,
              subComm.getCreator().getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE);
        } else {
          ImageLoader.loadResource(context, commentAvatar, avatar);
        }

        if (subComm.getCreator() != null && subComm.getCreator().getName() != null) {
          commentAuthor.setText(subComm.getCreator().getName());
        }

        commentTime.setText(DateUtil.formatSmartTime(subComm.getCreated_at()));
        commentContent.setText(buildContent(subComm));
        commentContent.setMovementMethod(LinkTextView.LinkTouchMethod.getInstance());

        if (!TextUtils.isEmpty(subComm.getLike_id())) {
          ivCommentPraise.setImageResource(R.drawable.yixiaozan);
          tvCommentPraise
              .setTextColor(context.getResources().getColor(R.color.color_theme));
        } else {
          ivCommentPraise.setImageResource(R.drawable.xiaozan);
          tvCommentPraise
              .setTextColor(context.getResources().getColor(R.color.text_color_normal));
        }

        if (subComm.getLike_number() > 0) {
          tvCommentPraise.setText(subComm.getLike_number() + "");
          tvCommentPraise.setVisibility(View.VISIBLE);
        } else {
          tvCommentPraise.setVisibility(View.GONE);
        }

        // The loop index is copied into a final local so the anonymous listeners can capture it;
        // it is the reply's index in getSub_comments().
        final int j = i;
        commentManage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onManageClick(position, j, true);
            }
          }
        });

        // A tap anywhere on the reply row is reported as an author click for that reply.
        subComment.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onAuthorClick(position, j, true);
            }
          }
        });

        commentPraise.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onPraiseClick(position, j, true);
            }
          }
        });

        holder.commentSub.addView(subComment);
      }

    } else {
      // No replies: the container is hidden, and its old child views from a previous bind stay but
      // are not shown.
      holder.commentSub.setVisibility(View.GONE);
    }

    // Uses the comment's reported reply count rather than the loaded list size; a count of 10
    // shows the link even if only three replies were loaded.
    if (comment.getSub_comments_count() > 3) {
      holder.commentCount.setVisibility(View.VISIBLE);
      holder.commentLineBottom.setVisibility(View.VISIBLE);

      holder.commentCount.setText(String
          .format(context.getString(R.string.item_comment_count),
              comment.getSub_comments_count()));

      // Final alias so the click handler can capture this row's comment.
      final SupCommentInfo comment1 = comment;

      holder.commentCount.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, CommentDetailActivity.class);
          Bundle bundle = new Bundle();
          // The comment is stored as a Parcelable in a Bundle, and that Bundle is stored in the
          // intent, both under the key "comment"; the receiver must read the Bundle first.
          bundle.putParcelable("comment", comment1);
          intent.putExtra("comment", bundle);
          context.startActivity(intent);
        }
      });
    } else {
      holder.commentCount.setVisibility(View.GONE);
      holder.commentLineBottom.setVisibility(View.GONE);
    }

  }

  @NonNull
  @Override
  public CommentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // Passing the parent with attachToRoot false applies the parent's layout params while leaving
    // attaching to the RecyclerView.
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_comment, viewGroup, false);
    return new CommentHolder(view);
  }

  public void setListener(OnCommentActionListener listeners) {
    this.listener = listeners;
  }

  @NonNull
  private SpannableString buildContent(SupCommentInfo supCommentInfo) {
    SpannableString commenT = null;
    // Normal comments: mentions in the raw content are highlighted first, then URLs are turned
    // into links on the same spannable.
    if (supCommentInfo.getComment_type() == AppConstants.COMMENT_TYPE_NORMAL) {
      commenT = new SpannableString(supCommentInfo.getComment_content());
      SpanUtil.highlightMentions(context, supCommentInfo.getComment_content(), commenT,
          supCommentInfo.getMentions());
      SpanUtil.linkifyUrls(context, commenT);
    } else if (supCommentInfo.getComment_type() == AppConstants.COMMENT_TYPE_REPLY) {

      // Reply comments are built as reply string + target name + ": " + content.
      final StringBuilder builder = new StringBuilder();

      String reply = context.getResources().getString(R.string.reply);

      builder.append(reply).append(supCommentInfo.getTo_user().getName()).append(": ")
          .append(supCommentInfo.getComment_content());
      commenT = new SpannableString(builder.toString());
      // Colours exactly the target name: if the reply string had 3 characters and the name were
      // "Ann", the span would cover indices 3 to 6 (end exclusive). The exclusive flags stop text
      // inserted at either edge from taking the colour.
      commenT.setSpan(
          new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)),
          reply.length(), reply.length() + supCommentInfo.getTo_user().getName().length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // This helper gets the builder, whose text is identical to the spannable's, so mention
      // offsets match the prefixed text.
      SpanUtil.highlightMentionNames(context, builder, commenT, supCommentInfo.getMentions());
      SpanUtil.linkifyUrls(context, commenT);
    }
    return commenT;
  }

  /**
   * position is the adapter row, j is the reply index or -1 for the comment itself, and isSub is
   * true only for inline replies.
   */
  public interface OnCommentActionListener {

    void onPraiseClick(int position, int j, boolean isSub);

    void onAuthorClick(int position, int j, boolean isSub);

    void onManageClick(int position, int j, boolean isSub);

  }

  /**
   * Non-static inner holder; ButterKnife.bind in the constructor fills the annotated fields
   * through CommentAdapter$CommentHolder_ViewBinding.
   */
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
    @BindView(R.id.comment_count)
    TextView commentCount;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.comment_line_bottom)
    View commentLineBottom;
    @BindView(R.id.author_info)
    RelativeLayout authorInfo;
    @BindView(R.id.comment_sub)
    LinearLayout commentSub;
    @BindView(R.id.iv_comment_praise)
    ImageView iv_comment_praise;
    @BindView(R.id.comment_praise_count)
    TextView comment_praise_count;
    @BindView(R.id.ll_comment_praise)
    LinearLayout ll_comment_praise;

    public CommentHolder(@NonNull final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
