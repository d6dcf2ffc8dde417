/*
 * Shows a list of GroupDetailInfo as rows with a cover image, a name and a join button, and
 * reports taps to a GroupClickListener by list index. onCreateViewHolder inflates the row layout,
 * and the holder's fields are filled through ButterKnife. onBindViewHolder then styles the row
 * from the group at that index and attaches click handlers. setData swaps the list reference
 * without notifying the RecyclerView.
 */
package com.cydevia.miks.ui.main.dynamic;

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
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

class GuideGroupListAdapter extends RecyclerView.Adapter<GuideGroupListAdapter.GroupViewHolder> {
    
    private final Context context;
    /**
     * Must be non-null, since getItemCount calls size() on it. The list is held by reference, not
     * copied.
     */
    private List<GroupDetailInfo> groups;
    private GroupClickListener clickListener;
    
    GuideGroupListAdapter(Context context, List<GroupDetailInfo> groups) {
        this.context = context;
        this.groups = groups;
    }
    
    @Override
    public int getItemCount() {
        return groups.size();
    }
    
    public void setData(List<GroupDetailInfo> groups) {
        this.groups = groups;
    }
    
    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // The image loads only when head_img exists and its storage url is neither null nor empty.
        // Otherwise the placeholder is set, which also clears an image left on a recycled holder.
        if (groups.get(position).getHead_img() != null && !TextUtils.isEmpty(groups.get(position).getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.ivGroupCover, groups.get(position).getHead_img().getStorage_url(), SizeConstants.sizeD);
        } else {
            holder.ivGroupCover.setImageResource(R.drawable.morentu);
        }
        
        if (!TextUtils.isEmpty(groups.get(position).getName())) {
            holder.tvGroupName.setText(groups.get(position).getName());
        } else {
            // Setting empty text explicitly keeps a recycled row from showing the previous group's
            // name.
            holder.tvGroupName.setText("");
        }
        
        // Only a status equal to JOINED_STATUS gets the joined text and style. Any other value
        // shows the join button.
        if (groups.get(position).getJoin_status() == AppConstants.JOINED_STATUS) {
            holder.tvGroupJoin.setText(context.getResources().getString(R.string.has_joined));
            holder.tvGroupJoin.setTextColor(context.getResources().getColor(R.color.text_color_normal));
            holder.tvGroupJoin.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_joined));
        } else {
            holder.tvGroupJoin.setText(context.getResources().getString(R.string.join));
            holder.tvGroupJoin.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvGroupJoin.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_join));
        }
        
        // Listeners are replaced on every bind. Each handler captures the position of this bind
        // but reads the join status from the current list when tapped.
        holder.tvGroupJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that ClickThrottle reports as too quick is dropped.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                
                // For a group already joined, a toast is shown and onJoinClick is not called, so
                // the listener only hears about groups not yet joined.
                if (groups.get(position).getJoin_status() == AppConstants.JOINED_STATUS) {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.has_joined));
                } else {
                    // The listener stays null until setOnGroupClickListener is called, so taps
                    // before that do nothing.
                    if (clickListener != null) {
                        clickListener.onJoinClick(position);
                    }
                }
            }
        });
        
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }
    
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup group, int i) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        // The parent is passed so its layout params apply. attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_guide_group_list, group, false);
        return new GroupViewHolder(view);
    }
    
    public void setOnGroupClickListener(GroupClickListener listener) {
        this.clickListener = listener;
    }
    
    /**
     * Each position passed is an index into the adapter's current group list.
     */
    public interface GroupClickListener {
        void onJoinClick(int position);
        
        void onItemClick(int position);
    }
    
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.iv_group_cover)
        RoundedImageView ivGroupCover;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_join)
        TextView tvGroupJoin;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;
        
        public GroupViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
