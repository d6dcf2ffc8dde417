/*
 * Shows groups in a RecyclerView, one row per GroupDetailInfo. onCreateViewHolder inflates a row,
 * and the holder binds its views. onBindViewHolder fills the row from the group at that position,
 * picking labels by group type, join status and management role. It also attaches a click handler
 * that passes the group to the registered listener. The adapter and its caller share the list by
 * reference, and setData only swaps that reference, so the caller must call a notify method before
 * rows change.
 */
package com.cydevia.miks.ui.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {

    /**
     * getItemCount reads this list's size directly, so the list must never be null.
     */
    private List<GroupDetailInfo> groups;
    private Context context;
    private OnItemClickListener listener;

    public GroupListAdapter(List<GroupDetailInfo> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Swaps the reference without notifying RecyclerView, so visible rows keep their old content
     * until the caller calls a notify method.
     */
    public void setData(List<GroupDetailInfo> groups) {
        this.groups = groups;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        final GroupDetailInfo info = groups.get(position);
        // The cover is loaded only when a head image with a non-empty URL exists. Otherwise the
        // cover view is cleared for this row.
        if (info.getHead_img() != null && !TextUtils.isEmpty(info.getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.ivGroupCover, info.getHead_img().getStorage_url(), SizeConstants.COVER_SIZE);
        } else {
            holder.ivGroupCover.setImageDrawable(null);
        }
        holder.tvGroupName.setText(info.getName());
        if (TextUtils.isEmpty(info.getGroup_desc())) {
            holder.tvGroupOwner.setText(context.getResources().getString(R.string.no_introduction));
        } else {
            holder.tvGroupOwner.setText(info.getGroup_desc());
        }
        // For subscription-type groups, owners and admins see a follower count and other users see
        // the creator's name. Every other group type hides both subscribe views and shows the
        // member count with the creator.
        if (info.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
            if (info.getJoin_status() == AppConstants.JOIN_STATUS_NOT_JOINED) {
                holder.member_tv_right.setVisibility(View.GONE);
            } else {
                // Any join status other than not-joined is shown as subscribed.
                holder.member_tv_right.setVisibility(View.VISIBLE);
                holder.member_tv_right.setText(context.getResources().getString(R.string.has_subscribe));
            }
            holder.tv_subscribe.setVisibility(View.VISIBLE);
            if (info.getIs_manage() == AppConstants.MANAGE_ROLE_OWNER || info.getIs_manage() == AppConstants.MANAGE_ROLE_ADMIN) {
                holder.iv_icon_subscribe.setVisibility(View.VISIBLE);
                // item_follow_count is a format pattern, and the member count fills its
                // placeholder. For example, a count of 12 is inserted where the pattern expects
                // it.
                holder.circle_item_tv_subscribe.setText(String.format(context.getResources().getString(R.string.item_follow_count), info.getMember_count()));
            } else {
                holder.iv_icon_subscribe.setVisibility(View.GONE);
                // A null creator or an empty creator name gives an empty string, never null.
                holder.circle_item_tv_subscribe.setText(info.getCreator() != null && !TextUtils.isEmpty(info.getCreator().getName()) ? info.getCreator().getName() : "");
            }
        } else {
            if (info.getJoin_status() == AppConstants.JOIN_STATUS_NOT_JOINED) {
                holder.member_tv_right.setVisibility(View.GONE);
            } else {
                holder.member_tv_right.setVisibility(View.VISIBLE);
                holder.member_tv_right.setText(context.getResources().getString(R.string.has_joined));
            }
            holder.tv_subscribe.setVisibility(View.GONE);
            holder.iv_icon_subscribe.setVisibility(View.GONE);
            holder.circle_item_tv_subscribe.setText(info.getCreator() != null && !TextUtils.isEmpty(info.getCreator().getName()) ? info.getCreator().getName() : "");
            // The text is built as the member string, then the count, then the split_dot string,
            // then the creator name or nothing. For example, with a count of 5 and no creator, the
            // text is the member string followed by 5 and the separator.
            holder.circle_item_tv_subscribe.setText(context.getResources().getString(R.string.member) + info.getMember_count() + context.getResources().getString(R.string.split_dot) + (info.getCreator() != null && !TextUtils.isEmpty(info.getCreator().getName()) ? info.getCreator().getName() : ""));
        }
        // Each bind sets a new listener on the row, replacing the one from the row's previous
        // position. The listener captures this position's info, so a click reports the group that
        // is currently shown.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (listener != null) {
                   // Taps that ClickThrottle reports as too quick are dropped before the listener
                   // is reached.
                   if (ClickThrottle.isQuickTap()) {
                       return;
                   }
                   listener.onItemClick(info);
               }
           }
       });
    }

    @NonNull
    @Override
    public GroupListAdapter.GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_list, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from itemView.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_group_cover)
        RoundedImageView ivGroupCover;

        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        @BindView(R.id.tv_group_owner)
        TextView tvGroupOwner;

        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        @BindView(R.id.tv_subscribe)
        TextView tv_subscribe;
        @BindView(R.id.member_tv_right)
        TextView member_tv_right;
        @BindView(R.id.iv_icon_subscribe)
        ImageView iv_icon_subscribe;
        @BindView(R.id.circle_item_tv_subscribe)
        TextView circle_item_tv_subscribe;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the clicked group object itself rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(GroupDetailInfo info);
    }
}
