/*
 * Shows a list of groups in a RecyclerView, with each row holding a cover image, a name and two
 * optional badges. onCreateViewHolder inflates a row, and the holder binds its views through
 * ButterKnife. onBindViewHolder fills the row from the GroupDetailInfo at that position and wires
 * a row click. Clicks pass through ClickThrottle before they reach the listener set with
 * setOnItemClickListener.
 */
package com.cydevia.miks.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {
    private final Context context;
    /**
     * The list is kept by reference; setData only swaps it, so RecyclerView redraws only after a
     * notify call on this adapter.
     */
    private List<GroupDetailInfo> groupList;

    GroupListAdapter(Context context, List<GroupDetailInfo> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    public void setData(List<GroupDetailInfo> groupList) {
        this.groupList = groupList;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        // The cover loads only when the head image and its URL are present. Otherwise the cover
        // view is cleared.
        if (groupList.get(position).getHead_img() != null && !TextUtils.isEmpty(groupList.get(position).getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.ivGroupCover,
                    groupList.get(position).getHead_img().getStorage_url(), SizeConstants.COVER_SIZE);
        } else {
            holder.ivGroupCover.setImageDrawable(null);
        }
        // Every branch sets the views explicitly, so a recycled holder never keeps the previous
        // row's name, image or badges.
        if (!TextUtils.isEmpty(groupList.get(position).getName())) {
            holder.tvGroupName.setText(groupList.get(position).getName());
        } else {
            holder.tvGroupName.setText("");
        }

        // The type badge shows only when public_type equals PUBLIC_TYPE_TAGGED, and the HQ badge
        // only when group_type equals GROUP_TYPE_HQ.
        if (groupList.get(position).getPublic_type() == AppConstants.PUBLIC_TYPE_TAGGED) {
            holder.tvGroupType.setVisibility(View.VISIBLE);
        } else {
            holder.tvGroupType.setVisibility(View.GONE);
        }
        if (groupList.get(position).getGroup_type() == AppConstants.GROUP_TYPE_HQ) {
            holder.tvGroupHq.setVisibility(View.VISIBLE);
        } else {
            holder.tvGroupHq.setVisibility(View.GONE);
        }

        // The listener captures the position at bind time, so the index it reports is the one this
        // row had when last bound.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isQuickTap reports as quick are dropped, and with no listener set a
                // click does nothing.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_user_create, parent, false);
        return new GroupViewHolder(view);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_group_cover)
        RoundedImageView ivGroupCover;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;
        @BindView(R.id.tv_group_type)
        TextView tvGroupType;
        @BindView(R.id.tv_group_hq)
        TextView tvGroupHq;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This field can be null until setOnItemClickListener is called, and onBindViewHolder checks
     * for that.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
