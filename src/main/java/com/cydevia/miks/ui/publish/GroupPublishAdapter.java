/*
 * Renders each group as a row showing its cover image, its name, a badge for the HQ group type,
 * and an icon and label for its public type. Row taps are reported by position to a single
 * OnItemClickListener. The list is held by reference, so changes the owner makes to it show on the
 * next bind. Neither setData nor any other method here calls a notify method; the caller must do
 * that.
 */
package com.cydevia.miks.ui.publish;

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

public class GroupPublishAdapter extends RecyclerView.Adapter<GroupPublishAdapter.GroupViewHolder> {

    private List<GroupDetailInfo> items;
    private Context context;
    private OnItemClickListener listener;


    public GroupPublishAdapter(List<GroupDetailInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; a null list makes this throw.
        return items.size();
    }

    public void setData(List<GroupDetailInfo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        GroupDetailInfo item = items.get(position);
        if (item.getGroup_type() == AppConstants.GROUP_TYPE_HQ) {
            holder.tvGroupHq.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility, because a reused row would otherwise keep the badge of
            // the group it showed before.
            holder.tvGroupHq.setVisibility(View.GONE);
        }
        if (item.getHead_img() != null && !TextUtils.isEmpty(item.getHead_img().getStorage_url())) {
            ImageLoader.loadWithSize(context, holder.ivGroupCover, item.getHead_img().getStorage_url(), SizeConstants.COVER_SIZE);
        } else {
            // Clears the cover so that a reused row does not show the previous group's image.
            holder.ivGroupCover.setImageDrawable(null);
        }
        holder.tvGroupName.setText(item.getName());

        if (item.getPublic_type() == AppConstants.PUBLIC_TYPE_OPEN) {
            //公开
            holder.iconOpenType.setImageResource(R.drawable.gongkai2);
            holder.tvOpenType.setText(context.getResources().getString(R.string.open));
        } else if (item.getPublic_type() == AppConstants.PUBLIC_TYPE_PRIVATE) {
            //私密
            holder.iconOpenType.setImageResource(R.drawable.simi2);
            holder.tvOpenType.setText(context.getResources().getString(R.string.personal));
        } else if (item.getPublic_type() == AppConstants.PUBLIC_TYPE_COMPANY) {
            //企业
            holder.iconOpenType.setImageResource(R.drawable.qiyegongkai2);
            holder.tvOpenType.setText(context.getResources().getString(R.string.open_in_company2));
        }

        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickThrottle reports as too quick are dropped.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                // listener is read at click time, so a listener set after binding is still used.
                if (listener != null) {
                    // Sends the position captured at bind time, not a fresh adapter position.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // attaching to RecyclerView.
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_publish, parent, false));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_group_cover)
        RoundedImageView ivGroupCover;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;
        @BindView(R.id.tv_group_hq)
        TextView tvGroupHq;
        @BindView(R.id.icon_open_type)
        ImageView iconOpenType;
        @BindView(R.id.tv_open_type)
        TextView tvOpenType;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Passing null turns row taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
