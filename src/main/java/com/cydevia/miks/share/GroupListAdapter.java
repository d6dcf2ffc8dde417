/*
 * RecyclerView adapter that lists groups for sharing, with one extra "more" row after them. Rows
 * of type 1 inflate the group item layout and show the group picture and name. The single type 2
 * row, at position groups.size(), uses the more layout. Both row kinds report taps through one
 * OnItemClickListener with the bound position, so a position equal to groups.size() means the more
 * row. ClickThrottle drops taps that come too quickly.
 */
package com.cydevia.miks.share;

import android.content.Context;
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
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backs every group row; getItemCount calls size() on it, so it must not be null.
     */
    private List<GroupDetailInfo> groups;
    private Context context;
    private OnItemClickListener itemClickListener;

    public GroupListAdapter(List<GroupDetailInfo> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One more than the group count: 3 groups give rows 0–2 for groups and row 3 for "more",
        // and an empty list still shows the more row.
        return groups.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last group gets type 2.
        if (position == groups.size()){
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, which matches the type picked in
        // onCreateViewHolder.
        if (holder instanceof GroupViewHolder){
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            // A group made without a picture has no head_img.
            ImageLoader.loadImage(context, groupViewHolder.ivGroupImage, groups.get(position).getHead_img() == null
                    ? null : groups.get(position).getHead_img().getStorage_url(), SizeConstants.GROUP_IMAGE_SIZE);
            groupViewHolder.tvGroupName.setText(groups.get(position).getName());
            groupViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Group-row taps are ignored until a listener has been set.
                    if(itemClickListener != null){
                        // isQuickTap answering true drops this tap, so rapid repeats do not fire
                        // the listener twice.
                        if (ClickThrottle.isQuickTap()){
                            return;
                        }
                        // position is the value captured when this row was bound.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        } else {
            GroupMoreHolder groupMoreHolder = (GroupMoreHolder) holder;
            groupMoreHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isQuickTap()){
                        return;
                    }
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any view type other than 1 gets the more layout.
        if (viewType == 1){
            view = LayoutInflater.from(context).inflate(R.layout.item_group_for_share,parent,false);
            return new GroupViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_for_more,parent,false);
            return new GroupMoreHolder(view);
        }
    }

    /**
     * Should be called before rows are tapped, since group rows check for null and drop the tap.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Its three fields are filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_group_image)
        RoundedImageView ivGroupImage;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the trailing more row; its fields are filled through GroupMoreHolder_ViewBinding.
     */
    public class GroupMoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        public GroupMoreHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
