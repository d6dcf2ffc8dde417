/*
 * Inflates one of two layouts for all holders, picked once by the view mode given at construction,
 * and binds each group's cover, name and unread dot from the list it was handed. Clicks go to the
 * listener as it is at tap time, after ClickThrottle drops quick repeats. Each click reports the
 * holder's current adapter position with the entry found there, so the answer follows later
 * inserts or removals. A null list counts as empty.
 */
package com.cydevia.miks.ui.main.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The groups tab's list: view mode 1 shows cards in a grid, view mode 2 one row per group. Each
 * item shows the group's cover, its name and a dot while it has unread content. The list is kept
 * by reference; callers notify after setData or after changing it.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupHolder> {

    private List<GroupDetailInfo> groups;
    private final Context context;
    private final int viewMode;
    private OnItemClickListener listener;

    public GroupAdapter(List<GroupDetailInfo> groups, Context context, int viewMode) {
        this.groups = groups;
        this.context = context;
        this.viewMode = viewMode;
    }

    public void setData(List<GroupDetailInfo> groups) {
        // Only swaps the reference; the caller must notify, e.g. with notifyDataSetChanged, for
        // the new list to show.
        this.groups = groups;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any mode other than 1, such as 2 or 0, gets the list row.
        int layout = viewMode == 1 ? R.layout.item_main_group_card : R.layout.item_main_group_list;
        return new GroupHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupHolder holder, int position) {
        final GroupDetailInfo info = groups.get(position);
        // A group with no head image is treated like one with an empty URL and shows the default
        // cover.
        String cover = info.getHead_img() != null ? info.getHead_img().getStorage_url() : null;
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.loadImage(context, holder.cover, cover, SizeConstants.GROUP_COVER, R.drawable.morentu);
        } else {
            // Set explicitly so a recycled holder doesn't keep the previous group's cover; the
            // unread dot below is likewise set both ways.
            holder.cover.setImageResource(R.drawable.morentu);
        }
        holder.name.setText(info.getName());
        holder.unread.setVisibility(info.getUn_read() == AppConstants.UN_READ_YES ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || ClickThrottle.isQuickTap()) {
                    return;
                }
                int index = holder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an item in the data, e.g. its
                // item was just removed, so the tap is dropped.
                if (index != RecyclerView.NO_POSITION) {
                    listener.onItemClick(groups.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards the null list that the constructor or setData may pass.
        return groups == null ? 0 : groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final RoundedImageView cover;
        final TextView name;
        final View unread;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.group_item_cover);
            name = itemView.findViewById(R.id.group_item_name);
            unread = itemView.findViewById(R.id.group_item_unread);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GroupDetailInfo entry, int position);
    }
}
