/*
 * Shows a list of MutualInfo notices, one row each, with an avatar, a sentence whose key parts are
 * bold, and a second line. onBindViewHolder uses the notice's numeric type to pick the sentence
 * wording, the avatar source, the second line and the click behavior. Types 17 and 19 open
 * OrgAssistActivity, and every other type opens GroupDetailActivity on a row click. The adapter
 * reads by position the list its owner hands in and changes read status in it directly. Row clicks
 * and long clicks go by position to the optional OnItemActionListener.
 */
package com.cydevia.miks.ui.main.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.cydevia.miks.ui.edit.orgassist.OrgAssistActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DateUtil;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NoticeAdapter2 extends RecyclerView.Adapter<NoticeAdapter2.NoticeHolder> {
  private static final String TAG = "NoticeAdapter";
  private final Context context;
  /**
   * Same list object as the owner's, so the owner and the click handlers here both see status
   * changes.
   */
  private List<MutualInfo> notices;
  /**
   * May be null; every use checks it first.
   */
  private OnItemActionListener listener;

  public NoticeAdapter2(Context context, List<MutualInfo> notices) {
    this.context = context;
    this.notices = notices;
  }

  @Override
  public int getItemCount() {
    return notices.size();
  }

  /**
   * Only swaps the reference and calls no notify method, so rows redraw only after the caller
   * notifies the adapter.
   */
  public void setData(List<MutualInfo> notices) {
    this.notices = notices;
  }

  @Override
  public void onBindViewHolder(@NonNull NoticeHolder holder, final int position) {
    // info and type are final so that the click listeners created further down capture this row's
    // values.
    final MutualInfo info = notices.get(position);
    final int type = info.getType();
    String sender;
    String groupName;
    String orgName = "";
    // Types 18 and 20 name an organization and leave groupName empty; all other types name a
    // group. A missing message_info or an empty name falls back to the unknown-org or
    // unknown-group string.
    if (type==18||type==20) {
      if (info.getMessage_info()==null|| TextUtils.isEmpty(info.getMessage_info().getOrg_name())) {
        orgName = context.getResources().getString(R.string.unknown_org);
      } else {
        orgName = info.getMessage_info().getOrg_name();
      }
      groupName = "";

    } else {

      if (info.getMessage_info()==null|| TextUtils.isEmpty(info.getMessage_info().getGroup_name())) {
        groupName = context.getResources().getString(R.string.unknown_group);
      } else {
        groupName = info.getMessage_info().getGroup_name();
      }
    }

    // The text is built as sender followed by a type-specific phrase, and every span range below
    // comes from the lengths of these appended pieces, so changing the append order means changing
    // the offsets too.
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // Type 10 uses the group name as sender, 14 the assigner name, and 17 to 19 have no sender
    // text; any other type uses the sender's name or the unknown-user string.
    if (type == 10) {
      sender = groupName;

    } else if (type == 14) {
      sender = info.getMessage_info().getAssigner_name();

    } else if (type == 17 || type == 18
        || type == 19) {
      sender = "";

    } else if (info.getSender_info() != null) {
      sender = info.getSender_info().getName();
    } else {
      // 未知用户
      sender = context.getString(R.string.un_known_user);
    }
    spannableStringBuilder.append(sender);
    // Bold black styling covers the sender text at the start of the sentence.
    applySpans(0, sender.length(), spannableStringBuilder);
    if (type == 1) {
      String transferStr = context.getResources().getString(R.string.notice_transfer_prefix);
      String transferStr2 = context.getResources().getString(R.string.notice_transfer_suffix);
      spannableStringBuilder.append(transferStr).append(groupName).append(transferStr2);
      // Example: sender "Ann" (3 chars) and a 5-char prefix give a range from 8 to 8 plus the
      // group name length, so only the group name in the middle of the sentence is styled.
      applySpans(sender.length() + transferStr.length(),
          sender.length() + transferStr.length() + groupName.length(), spannableStringBuilder);
    } else if (type == 7) {
      String joinStr = context.getResources().getString(R.string.notice_join_prefix);
      spannableStringBuilder.append(joinStr).append(groupName);
      // The group name is the last piece here, so its range is measured back from the builder's
      // end by its length.
      applySpans(spannableStringBuilder.length() - groupName.length(), spannableStringBuilder.length()
          , spannableStringBuilder);
    } else if (type == 6 || type == 8) {
      String inviteStr = context.getResources().getString(R.string.notice_invite_prefix);
      spannableStringBuilder.append(inviteStr).append(groupName);
      applySpans(spannableStringBuilder.length() - groupName.length(), spannableStringBuilder.length(), spannableStringBuilder);
    } else if (type == 10) {
      // An article count of 0 is shown as "1", and any other count is shown as is (4 gives "4");
      // only those digits get the styling.
      String countStr = info.getGroup().getArticle_count() == 0 ? 1 + "" : info.getGroup().getArticle_count() + "";
      String updateStr = context.getResources().getString(R.string.notice_update_prefix);
      String updateStr2 = context.getResources().getString(R.string.notice_update_suffix);
      spannableStringBuilder.append(updateStr).append(countStr).append(updateStr2);
      applySpans(sender.length() + updateStr.length(), sender.length() + updateStr.length() + countStr.length()
          , spannableStringBuilder);
    } else if (type == 14) {
      String updateStr;
      String updateStr2;
      // MANAGE_TYPE_REMOVE selects the remove wording; any other manage type gets the invite
      // wording.
      if (info.getMessage_info().getManage_type() == AppConstants.MANAGE_TYPE_REMOVE) {
        updateStr = context.getResources().getString(R.string.notice_subscribe_remove_union_prefix);
        updateStr2 = context.getResources().getString(R.string.notice_subscribe_remove_union_suffix);
      } else {
        updateStr = context.getResources().getString(R.string.notice_subscribe_invite_union_prefix);
        updateStr2 = context.getResources().getString(R.string.notice_subscribe_invite_union_suffix);
      }
      spannableStringBuilder.append(updateStr).append(groupName).append(updateStr2);
      applySpans(sender.length() + updateStr.length(),
          sender.length() + updateStr.length() + groupName.length(), spannableStringBuilder);
    } else if (type == 15) {
      String updateStr = context.getResources().getString(R.string.notice_archive_prefix);
      String updateStr2 = context.getResources().getString(R.string.notice_archive_suffix);
      spannableStringBuilder.append(updateStr).append(groupName).append(updateStr2);
      applySpans(sender.length() + updateStr.length(),
          sender.length() + updateStr.length() + groupName.length(), spannableStringBuilder);
    } else if (type == 18) {
      String joinStr = context.getResources().getString(R.string.notice_join_org_prefix);
      spannableStringBuilder.append(joinStr).append(orgName);
      applySpans(spannableStringBuilder.length() - orgName.length(), spannableStringBuilder.length(),
          spannableStringBuilder);
    } else if(type == 17 || type == 19) {
        // 17、19 为组织助手通知
        spannableStringBuilder.append(context.getResources().getString(R.string.org_assistant_title));
        // Assistant notices show only the title, and the whole title is styled.
        applySpans(0, spannableStringBuilder.length(), spannableStringBuilder);
    } else if (type == 20) {
      String joinStr = context.getResources().getString(R.string.notice_join_prefix);
      spannableStringBuilder.append(joinStr).append(orgName);
      applySpans(spannableStringBuilder.length() - orgName.length(), spannableStringBuilder.length(),
          spannableStringBuilder);
    }

    // Types 10 and 14 load the group image only when it has a URL. Otherwise the default notice
    // icon is shown.
    if (type == 10 || type == 14) {
      if (info.getGroup().getHead_img() != null
          && !TextUtils.isEmpty(info.getGroup().getHead_img().getStorage_url())) {
        ImageLoader.loadUrl(context, holder.mNoticeItemUserHead,
            info.getGroup().getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE);
      } else {
        ImageLoader.loadResource(context, holder.mNoticeItemUserHead,
            R.drawable.tongzhi);
      }
    } else if(type == 17 || type == 19) {
      ImageLoader.loadResource(context, holder.mNoticeItemUserHead,
          R.drawable.zuzhizhushou);
    } else if (type == 18 || type == 20) {
      ImageLoader.loadResource(context, holder.mNoticeItemUserHead,
          R.drawable.tongzhi);
    } else if (info.getSender_info() != null && info.getSender_info().getHead_img() != null
        && !TextUtils.isEmpty(info.getSender_info().getHead_img().getStorage_url())) {
      ImageLoader.loadUrl(context, holder.mNoticeItemUserHead,
          info.getSender_info().getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE);
    } else {
      // Fallback: a 200-size letter avatar made from the first character of the sender's name in
      // upper case; with no sender or no name, the generic avatar drawable is shown.
      if (info.getSender_info() != null && !TextUtils.isEmpty(info.getSender_info().getName())) {
        holder.mNoticeItemUserHead.setImageBitmap(
            LetterAvatarUtil.createAvatar(context, info.getSender_info().getName().substring(0, 1).toUpperCase(), 200));
      } else {
        holder.mNoticeItemUserHead.setImageResource(R.drawable.ico_avatar);
      }
    }
    holder.mNoticeUserName.setText(spannableStringBuilder);
    // For assistant notices the second line holds an invite (19) or apply (17) sentence built from
    // the sender's name instead of a time.
    if (type == 19) {
      String name = info.getSender_info() != null ? info.getSender_info().getName()
          : context.getString(R.string.un_known_user);
      holder.mNoticeDate.setText(String.format(context.getString(R.string.notice_org_invite), name));
    } else if (type == 17) {
      String name = info.getSender_info() != null ? info.getSender_info().getName()
          : context.getString(R.string.un_known_user);
      holder.mNoticeDate.setText(String.format(context.getString(R.string.notice_org_apply), name));
    } else {
      holder.mNoticeDate.setText(DateUtil.formatSmartTime(info.getCreated_at()));
    }

    // Both branches set a color because holders are reused; otherwise a recycled row could keep
    // the previous item's unread highlight.
    if (info.getStatus() == AppConstants.STATUS_UNREAD) {
      holder.mItemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_item_highlite));
    } else {
      holder.mItemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_white_primary));
    }
    holder.mNoticeItemUserHead.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickThrottle.isQuickTap()) {
          return;
        }
        // These group- and organization-centered types have no user to open from the avatar, so
        // the tap does nothing.
        if (type == 10
            || type == 14
            || type == 18
            || type == 20
        ) {
          return;
        }
        if (type == 17 || type == 19) {
          Intent intent = new Intent(context, OrgAssistActivity.class);
          context.startActivity(intent);
          return;
        }
        if (info.getSender_info() == null) {
          return;
        }
        // Opens the user detail route with the sender's out_uid as user_id.
        Router.navigateWithParams("/app/user/detail",
            new String[]{"user_id", info.getSender_info().getOut_uid()});
      }
    });
    holder.mItemRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickThrottle.isQuickTap()) {
          return;
        }

        // The highlight is cleared on the view at once, but the model's status is set to read only
        // further down, on the group-detail path.
        if (info.getStatus() == AppConstants.STATUS_UNREAD) {
          holder.mItemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_white_primary));
        }

        // The listener hears of the click before any activity starts, with the position captured
        // at bind time.
        if (listener != null) {
          listener.onItemClick(position);
        }
        if (type == 17
            || type == 19) {
          Intent intent = new Intent(context, OrgAssistActivity.class);
          context.startActivity(intent);
          return;
        }
        Intent intent = new Intent(context, GroupDetailActivity.class);

        // Types 18 and 20 take the group id from message_info when it is present. Other types, or
        // an empty id, fall back to the group's own id. With neither, GroupDetailActivity starts
        // with no group_id extra.
        if ((type == 18 || type == 20) &&
            info.getMessage_info() != null &&
            !TextUtils.isEmpty(info.getMessage_info().getGroup_id())) {
          intent.putExtra("group_id", info.getMessage_info().getGroup_id());
        } else {
          if (info.getGroup() != null && !TextUtils.isEmpty(info.getGroup().getGroup_id())) {
            intent.putExtra("group_id", info.getGroup().getGroup_id());
          }
        }
        // Marks the item read in the shared list, so a later rebind shows it without the
        // highlight.
        notices.get(position).setStatus(AppConstants.STATUS_READ);
        context.startActivity(intent);
      }
    });
    holder.mItemRoot.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed for assistant notices; every other type
        // is consumed and reported to the listener.
        if (type == 17
            || type == 19) {
          return false;
        }
        if (listener != null) {
          listener.onItemLongClick(position);
        }
        return true;
      }
    });
  }

  @NonNull
  @Override
  public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches item views itself.
    View view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
    return new NoticeHolder(view);
  }

  /**
   * Styles builder[start, end) as bold and black; exclusive bounds keep text inserted at either
   * edge unstyled.
   */
  private void applySpans(int start, int end, SpannableStringBuilder builder) {
    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_black)), start,
        end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new StyleSpan(Typeface.BOLD), start,
        end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public void setListener(OnItemActionListener listener) {
    this.listener = listener;
  }


  public class NoticeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.notice_item_user_head)
    RoundedImageView mNoticeItemUserHead;
    @BindView(R.id.notice_user_name)
    TextView mNoticeUserName;
    @BindView(R.id.notice_date)
    TextView mNoticeDate;
    @BindView(R.id.item_root)
    LinearLayout mItemRoot;

    public NoticeHolder(View itemView) {
      super(itemView);
      // Fills the four @BindView fields from itemView; they are null until this call returns.
      ButterKnife.bind(this, itemView);
    }

  }

  /**
   * Positions passed here are the adapter positions captured when the row was bound.
   */
  public interface OnItemActionListener {
    void onItemClick(int position);
    void onItemLongClick(int position);
  }

}
