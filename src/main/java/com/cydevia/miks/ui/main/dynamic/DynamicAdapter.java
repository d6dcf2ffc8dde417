package com.cydevia.miks.ui.main.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists groups with a cover, a name and an unread marker. Tapping a row opens that group's detail
 * screen.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicHolder> {
    private final Context context;
    private List<GroupDetailInfo> groups = new ArrayList<>();

    public DynamicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify the adapter. Passing null
     * makes getItemCount throw.
     */
    public void setData(List<GroupDetailInfo> data) {
        groups = data;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicHolder holder, int position) {
        GroupDetailInfo groupInfo = groups.get(position);
        // The cover is loaded only when a URL is present. Otherwise the image view is left as it
        // was.
        if (groupInfo.getHead_img() != null && !TextUtils.isEmpty(groupInfo.getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.dynamicCover, groupInfo.getHead_img().getStorage_url());
        }
        holder.groupName.setText(groupInfo.getName());


        // The marker shows only for UN_READ_YES. Every other value hides it.
        if(groupInfo.getUn_read() != AppConstants.UN_READ_YES)
            holder.dynamicRed.setVisibility(View.GONE);
        else
            holder.dynamicRed.setVisibility(View.VISIBLE);

        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupDetailActivity.class);
                // With an empty id the extra is omitted and the detail screen opens without it.
                if (!TextUtils.isEmpty(groupInfo.getGroup_id())) {
                    intent.putExtra("group_id", groupInfo.getGroup_id());
                }
                context.startActivity(intent);
            }
        });


    }

    @NonNull
    @Override
    public DynamicAdapter.DynamicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new DynamicHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false));
    }

    public class DynamicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root)
        LinearLayout itemRoot;
        @BindView(R.id.dynamic_cover)
        RoundedImageView dynamicCover;
        @BindView(R.id.dynamic_red)
        RoundedImageView dynamicRed;
        @BindView(R.id.group_name)
        TextView groupName;

        public DynamicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
