/*
 * A RecyclerView adapter that renders MutualInfo notices. onBindViewHolder branches on the notice
 * type to choose the highlighted title text, the avatar, the subtitle and the read or unread
 * background, then wires the row, avatar and long-press handlers. buildHighlightedText bolds and
 * colours the names inside the formatted strings. Clicks and long presses are reported by position
 * through an optional NoticeListener, and a row click also marks that notice as read in the
 * backing list.
 */
package com.cydevia.miks.ui.main.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {

    private static final String TAG = "NoticeAdapter";

    /**
     * Read by index during binding and changed in place when a row is tapped (its status is set to
     * read).
     */
    private List<MutualInfo> notices;

    private final Context context;

    /**
     * Optional: when it is null, clicks and long presses still navigate but report nothing.
     */
    private NoticeListener listener;

    public NoticeAdapter(Context context, List<MutualInfo> notices) {
        this.notices = notices;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Only swaps the list reference; this method sends no change notification.
     */
    public void setData(List<MutualInfo> notices) {
        this.notices = notices;
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeHolder holder, int position) {

        // Position captured at bind time, which the click listeners use both for callbacks and for
        // marking the notice read.
        final int p = position;
        final MutualInfo notice = notices.get(p);

        final int type = notice.getType();
        SpannableString text;
        String name = "";
        String groupName = "";
        String orgName = "";

        // Types 18 and 20 name an org, with the unknown_org fallback; every other type names a
        // group, with the unknown_group fallback. Only one of the two is filled, and the other
        // stays empty.
        if (type == 18 || type == 20) {
            orgName = notice.getMessage_info() == null || TextUtils.isEmpty(notice.getMessage_info().getOrg_name())
                    ? context.getResources().getString(R.string.unknown_org) : notice.getMessage_info().getOrg_name();
        } else {
            groupName = notice.getMessage_info() == null || TextUtils.isEmpty(notice.getMessage_info().getGroup_name())
                    ? context.getResources().getString(R.string.unknown_group) : notice.getMessage_info().getGroup_name();
        }

        // Type 14 takes the assigner's name from message info. Other types take the sender's name,
        // falling back to un_known_user when that info is missing.
        if (type == 14) {
            name = notice.getMessage_info() != null ? notice.getMessage_info().getAssigner_name() :
                    context.getString(R.string.un_known_user);
        } else {
            name = notice.getSender_info() != null ? notice.getSender_info().getName() :
                    context.getString(R.string.un_known_user);
        }
        switch (type) {
            case 1:
                text = buildHighlightedText(String.format(context.getString(R.string.notice_transfer_group), name, groupName),
                        name, groupName);
                break;
            case 10:
                // Uses the group's article count, but shows "1" when there is no group or the
                // count is 0. For example, 5 gives "5" and 0 gives "1".
                String count = (notice.getGroup() == null || notice.getGroup().getArticle_count() == 0 ? "1" : notice.getGroup().getArticle_count()) + "";
                text = buildHighlightedText(String.format(context.getString(R.string.notice_article_upate), groupName, count), groupName, count);
                break;
            case 7:
                text = buildHighlightedText(String.format(context.getString(R.string.notice_join_group_org), name, groupName), name, groupName);
                break;
            case 6:
            case 8:
                text = buildHighlightedText(String.format(context.getString(R.string.notice_invite_group), name, groupName), name, groupName);
                break;
            case 15:
                text = buildHighlightedText(String.format(context.getString(R.string.notice_archive_group), name, groupName), name, groupName);
                break;
            case 18:
                text = buildHighlightedText(String.format(context.getString(R.string.notice_join_org), orgName), orgName);
                break;
            case 20:
                text = buildHighlightedText(String.format(context.getString(R.string.notice_join_group_org), name, orgName), name, orgName);
                break;
            case 14:
                // A missing message info or manage type is treated like any value other than
                // MANAGE_TYPE_REMOVE and picks the add string.
                Integer manageType = notice.getMessage_info() != null ? notice.getMessage_info().getManage_type() : null;
                if (manageType != null && manageType == AppConstants.MANAGE_TYPE_REMOVE) {
                    text = buildHighlightedText(String.format(context.getString(R.string.notice_subscribe_remove_union), name, groupName), name, groupName);
                } else {
                    text = buildHighlightedText(String.format(context.getString(R.string.notice_subscribe_add_union), name, groupName), name, groupName);
                }
                break;
            case 17:
            case 19:
                // The whole title is the highlight, so the entire text is bold and coloured.
                text = buildHighlightedText(context.getString(R.string.org_assistant_title), context.getString(R.string.org_assistant_title));
                break;
            default:
                // Unlisted types get empty text rather than leaving the recycled view's previous
                // text.
                text = new SpannableString("");
                break;
        }

        // Types 10 and 14 show the group head image, or the tongzhi drawable when there is none.
        // Types 18 and 20 always show tongzhi, and types 17 and 19 show zuzhizhushou. All other
        // types use the sender's avatar.
        switch (type) {
            case 10:
            case 14:
                if (notice.getGroup() != null && notice.getGroup().getHead_img() != null
                        && !TextUtils.isEmpty(notice.getGroup().getHead_img().getStorage_url()))
                    ImageLoader.loadUrl(context, holder.mNoticeItemUserHead, notice.getGroup().getHead_img().getStorage_url(),
                            SizeConstants.HEAD_IMAGE_SIZE);
                else
                    ImageLoader.load(context, holder.mNoticeItemUserHead, R.drawable.tongzhi);
                break;
            case 20:
            case 18:
                ImageLoader.load(context, holder.mNoticeItemUserHead, R.drawable.tongzhi);
                break;
            case 17:
            case 19:
                ImageLoader.load(context, holder.mNoticeItemUserHead, R.drawable.zuzhizhushou);
                break;
            default:
                if (notice.getSender_info() != null && notice.getSender_info().getHead_img() != null
                        && !TextUtils.isEmpty(notice.getSender_info().getHead_img().getStorage_url())) {
                    ImageLoader.loadUrl(context, holder.mNoticeItemUserHead,
                            notice.getSender_info().getHead_img().getStorage_url(), SizeConstants.HEAD_IMAGE_SIZE);
                } else {
                    if (notice.getSender_info() != null && !TextUtils.isEmpty(notice.getSender_info().getName())) {
                        // With no head image, a letter avatar is drawn from the name's first
                        // character, upper-cased, at size 200: "alice" gives "A".
                        String first = notice.getSender_info().getName().substring(0, 1).toUpperCase();
                        Bitmap bitmap = LetterAvatarUtil.createAvatar(context, first, 200);
                        holder.mNoticeItemUserHead.setImageBitmap(bitmap);
                    } else {
                        holder.mNoticeItemUserHead.setImageResource(R.drawable.ico_avatar);
                    }
                }
                break;
        }

        holder.mNoticeUserName.setText(text);

        // Types 17 and 19 show a formatted line containing the name in place of the time, and all
        // other types show created_at through DateUtil.formatSmartTime.
        switch (type) {
            case 17:
                holder.mNoticeDate.setText(String.format(context.getString(R.string.notice_org_apply), name));
                break;
            case 19:
                holder.mNoticeDate.setText(String.format(context.getString(R.string.notice_org_invite), name));
                break;
            default:
                holder.mNoticeDate.setText(DateUtil.formatSmartTime(notice.getCreated_at()));
                break;
        }

        // Both branches set a colour because holders are reused, and a read row would otherwise
        // keep the previous row's unread highlight.
        if (notice.getStatus() == AppConstants.STATUS_UNREAD) {
            holder.mItemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_item_highlite));
        } else {
            holder.mItemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_white_primary));
        }

        holder.mItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap arriving too quickly after the previous one is dropped before any state
                // changes.
                if (ClickThrottle.isQuickTap()) return;
                // The highlight is cleared at once so the row looks read before the next bind.
                if (notice.getStatus() == AppConstants.STATUS_UNREAD) {
                    holder.mItemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_white_primary));
                }
                if (listener != null)
                    listener.onItemClick(p);

                // Types 17 and 19 open OrgAssistActivity and return early, so they are not marked
                // read here.
                if (type == 17 || type == 19) {
                    Intent intent = new Intent(context, OrgAssistActivity.class);
                    context.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(context, GroupDetailActivity.class);
                // For types 18 and 20 the group id comes from message info. Otherwise it comes
                // from the group, and if neither has one, the activity starts without a group_id
                // extra.
                if ((type == 18
                        || type == 20) && notice.getMessage_info() != null
                        &&!TextUtils.isEmpty(notice.getMessage_info().getGroup_id())) {

                    intent.putExtra("group_id", notice.getMessage_info().getGroup_id());
                } else if (notice.getGroup() != null && !TextUtils.isEmpty(notice.getGroup().getGroup_id())) {
                    intent.putExtra("group_id", notice.getGroup().getGroup_id());
                }

                // Changes the backing list so a later bind draws the row with the read background.
                notices.get(p).setStatus(AppConstants.STATUS_READ);
                context.startActivity(intent);
            }
        });

        holder.mNoticeItemUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isQuickTap()) return;
                // Avatar taps do nothing for group- and org-style types.
                if (type == 10
                        || type == 14
                        || type == 20
                        || type == 18) return;
                if (type == 17 || type == 19) {
                    Intent intent = new Intent(context, OrgAssistActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Without sender info there is no user to open.
                if (notice.getSender_info() == null) return;
                // Opens the user detail route, passing the sender's out_uid as user_id.
                Router.navigateWithParams("/app/user/detail",
                        new String[]{"user_id", notice.getSender_info().getOut_uid()});
            }
        });

        holder.mItemRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed for types 17 and 19, and no
                // callback fires.
                if (type == 17 || type == 19)
                    return false;
                if (listener != null)
                    listener.onItemLongClick(p);
                return true;
            }
        });
    }

    @NonNull
    @Override
    public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches it.
        return new NoticeHolder(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * For each non-empty keyword, bolds and colours its first occurrence in text; later repeats
     * stay plain. For example, "Ann moved Team" with keywords Ann and Team styles characters 0–3
     * and 10–14.
     */
    private SpannableString buildHighlightedText(String text, String... keywords) {
        SpannableString spanString = new SpannableString(text);

        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            if (text.contains(keyword)) {
                int start = text.indexOf(keyword);
                int end = start + keyword.length();
                spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_black)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spanString;
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of a tapped or long-pressed row; long presses on types 17 and
     * 19 are not reported.
     */
    public interface NoticeListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }


}
