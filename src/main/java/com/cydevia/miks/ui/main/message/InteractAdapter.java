/*
 * Renders interaction notices in a RecyclerView, one MutualInfo per row. onBindViewHolder derives
 * a summary line from the notice type, fills the avatar, content, article title and group/time
 * line, falling back when data is missing, and tints unread rows. A tap on the avatar opens the
 * sender's profile through the router. A tap on the row marks it read, notifies the optional
 * OnItemActionListener and opens ArticleActivity. A long press only notifies the listener. setData
 * sends no change notification, so the caller must notify the adapter after it.
 */
package com.cydevia.miks.ui.main.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.MutualInfo;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.plugin.ARoute.Router;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InteractAdapter extends RecyclerView.Adapter<InteractAdapter.InteractHolder> {
  private static final String TAG = "InteractAdapter";
  private final Context context;
  /**
   * Stored by reference; the fragment passes its own items list, so changes it makes to that list
   * show up here.
   */
  private List<MutualInfo> data;
  private OnItemActionListener listener;

  public InteractAdapter(Context context, List<MutualInfo> data) {
    this.context = context;
    this.data = data;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public void setData(List<MutualInfo> data) {
    // Only swaps the reference; the caller must follow with notifyDataSetChanged or a finer notify
    // call.
    this.data = data;
  }

  @Override
  public void onBindViewHolder(@NonNull InteractHolder holder, int position) {
    final MutualInfo info = data.get(position);
    // Types not matched below, such as 1, keep this empty summary.
    String abstractText = "";
    int type = info.getType();
    if (type == 0) {//评论类型
      abstractText = context.getResources().getString(R.string.interact_comment_article);
    } else if (type == 2) {
      abstractText = context.getResources().getString(R.string.interact_mention_in_comment);
    } else if (type == 3) {
      abstractText = context.getResources().getString(R.string.interact_mention_in_article);
    } else if (type == 4 || type == 5) {
      abstractText = context.getResources().getString(R.string.interact_reply_comment);
    } else if (type == 9) {
      abstractText = context.getResources().getString(R.string.interact_praise_article);
    } else if (type == 12) {
      abstractText = context.getResources().getString(R.string.interact_praise_comment);
    } else if (type == 11) {
      abstractText = context.getResources().getString(R.string.interact_boost_article);
    } else if (type == 13) {
      // Type 13 appends the recipient's name to a fixed prefix, or the unknown-user text when the
      // message info or the name is missing.
      if (info.getMessage_info() != null
              && !TextUtils.isEmpty(info.getMessage_info().getTo_user_name())) {
        abstractText = context.getResources().getString(R.string.interact_added_article_prefix) + info.getMessage_info().getTo_user_name();
      } else {
        abstractText = context.getResources().getString(R.string.interact_added_article_prefix) + context.getResources().getString(R.string.un_known_user);
      }
    }
    // Without a head image URL a letter avatar is drawn from the first character of the sender's
    // name, upper-cased; for example, a name starting with "a" gives an "A" avatar at size 200.
    if (info.getSender_info().getHead_img() != null
            && !TextUtils.isEmpty(info.getSender_info().getHead_img().getStorage_url())) {
      ImageLoader.loadImage(context, holder.mInteractItemUserHead, info.getSender_info().getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE);
    } else {
      holder.mInteractItemUserHead.setImageBitmap(LetterAvatarUtil.createAvatar(context, info.getSender_info().getName().substring(0, 1).toUpperCase(), 200));
    }
    holder.mInteractItemUserName.setText(info.getSender_info().getName());
    holder.mInteractItemAbstract.setText(abstractText);
    // A deleted comment shows the deleted placeholder in the normal color. Type 9 skips this
    // branch and goes on to the message content checks.
    if (info.getComment_status() == AppConstants.COMMENT_DELETED && type != 9) {
      holder.mInteractItemContent.setText(context.getResources().getString(R.string.comment_delete));
      holder.mInteractItemContent.setTextColor(context.getResources().getColor(R.color.text_color_normal));
    } else if (info.getMessage_info() != null
            && !TextUtils.isEmpty(info.getMessage_info().getComment_content())) {
      holder.mInteractItemContent.setText(info.getMessage_info().getComment_content());
      holder.mInteractItemContent.setTextColor(context.getResources().getColor(R.color.text_color_black));
    } else {
      // Cleared explicitly because holders are recycled and would otherwise keep a previous row's
      // text.
      holder.mInteractItemContent.setText("");
    }
    String article_title = "";
    // Title fallback order: link title, then article title, then the notice content, then the
    // unknown-article text.
    if (!TextUtils.isEmpty(info.getLink_title())) {
      article_title = info.getLink_title();
    } else if (!TextUtils.isEmpty(info.getArticle_title())) {
      article_title = info.getArticle_title();
    } else if (!TextUtils.isEmpty(info.getContent())) {
      article_title = info.getContent();
    } else {
      article_title = context.getResources().getString(R.string.unknown_article);
    }
    holder.mInteractItemArticle.setText(article_title);

    String groupName = info.getMessage_info() == null || TextUtils.isEmpty(info.getMessage_info().getGroup_name()) ? context.getResources().getString(R.string.unknown_group) : info.getMessage_info().getGroup_name();
    // The line reads: group name, a separator, then the creation time formatted by DateUtil.
    holder.mInteractItemGroup.setText(groupName + context.getResources().getString(R.string.split_dot) + DateUtil.formatSmartTime(info.getCreated_at()));
    // Both branches set a background, so a recycled holder never keeps another row's highlight.
    if (info.getStatus() == AppConstants.STATUS_UNREAD) {
      holder.item_root.setBackgroundColor(context.getResources().getColor(R.color.color_item_highlite));
    } else {
      holder.item_root.setBackgroundColor(context.getResources().getColor(R.color.color_white_primary));
    }
    holder.mInteractItemUserHead.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A tap that comes too soon after a previous one is dropped, so the profile does not open
        // twice.
        if (ClickThrottle.isQuickTap()) {
          return;
        }
        Router.navigateWithParams("/app/user/detail",
                new String[]{"user_id", info.getSender_info().getOut_uid()});
      }
    });
    holder.item_root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ClickThrottle.isQuickTap()) {
          return;
        }
        // The highlight is cleared at once, before any reload, so the row looks read right away.
        holder.item_root.setBackgroundColor(context.getResources().getColor(R.color.color_white_primary));
        if (null != listener) {
          listener.onItemClick(position);
        }
        // Must stay after the listener call. The fragment's onItemClick reports the read state to
        // the server only while it still sees the item as unread.
        data.get(position).setStatus(AppConstants.STATUS_READ);

        Intent intent = new Intent(context, ArticleActivity.class);

        // Each extra is added only when its id is non-empty, so ArticleActivity may receive
        // neither of them.
        if (info.getGroup() != null && !TextUtils.isEmpty(info.getGroup().getGroup_id())) {
          intent.putExtra("group_id", info.getGroup().getGroup_id());
        }

        if (info.getArticle() != null && !TextUtils.isEmpty(info.getArticle().getArticle_id())) {
          intent.putExtra("article_id", info.getArticle().getArticle_id());
        }
        context.startActivity(intent);
      }
    });
    holder.item_root.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        if (null != listener) {
          listener.onItemLongClick(position);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
      }
    });
  }

  @NonNull
  @Override
  public InteractHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
    // attachToRoot is false because RecyclerView adds the row itself; viewGroup is passed so the
    // layout params from the XML are kept.
    return new InteractHolder(LayoutInflater.from(context).inflate(R.layout.item_interact, viewGroup, false));
  }

  public void setOnItemActionListener(OnItemActionListener listener) {
    this.listener = listener;
  }

  /**
   * Both callbacks receive the position that was captured when the row was bound.
   */
  public interface OnItemActionListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
  }

  public class InteractHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.interact_item_user_head)
    RoundedImageView mInteractItemUserHead;
    @BindView(R.id.interact_item_user_name)
    TextView mInteractItemUserName;
    @BindView(R.id.interact_item_abstract)
    TextView mInteractItemAbstract;
    @BindView(R.id.interact_item_content)
    TextView mInteractItemContent;
    @BindView(R.id.interact_item_article)
    TextView mInteractItemArticle;
    @BindView(R.id.interact_item_group)
    TextView mInteractItemGroup;
    @BindView(R.id.item_root)
    public View item_root;

    public InteractHolder(View view) {
      super(view);
      // ButterKnife fills the @BindView fields through the generated binding class; a missing id
      // fails here.
      ButterKnife.bind(this, view);
    }
  }

}
