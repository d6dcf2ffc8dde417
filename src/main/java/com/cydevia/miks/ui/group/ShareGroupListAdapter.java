/*
 * Lists groups for the share chooser, one row per GroupDetailInfo showing the cover, the name and
 * the creator's name. Rows are inflated from item_group_list_share. A click passes the row's
 * position to the listener, which reads the group from its own list. setData swaps only the list
 * reference and leaves notification to the caller.
 */
package com.cydevia.miks.ui.group;

import android.content.Context;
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
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShareGroupListAdapter extends RecyclerView.Adapter<ShareGroupListAdapter.GroupViewHolder> {

    private List<GroupDetailInfo> groups;
    private Context context;
    private OnItemClickListener listener;

    public ShareGroupListAdapter(List<GroupDetailInfo> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setData(List<GroupDetailInfo> groups) {
        this.groups = groups;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        final GroupDetailInfo info = groups.get(position);
        // The cover loads only when a head image with a non-empty URL exists. Otherwise the view
        // is cleared, so a recycled row does not keep another group's image.
        if (info.getHead_img() != null && !TextUtils.isEmpty(info.getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.ivGroupCover, info.getHead_img().getStorage_url(), SizeConstants.COVER_SIZE);
        } else {
            holder.ivGroupCover.setImageDrawable(null);
        }
        holder.tvGroupName.setText(info.getName());
        holder.tvUserName.setText(info.getCreator().getName());
        // Each bind replaces the row's click listener. The listener reports the position given to
        // this bind call, and ClickThrottle drops quick repeat taps.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_list_share, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_group_cover)
        RoundedImageView ivGroupCover;

        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        @BindView(R.id.item_root)
        View itemRoot;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        /**
         * Only the position is passed, so the receiver must read the group from the same list the
         * adapter is showing.
         */
        void onItemClick(int position);
    }
}
