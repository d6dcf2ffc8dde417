/*
 * Binds group search results to rows: a cover image, the highlighted name, the creator with the
 * article count, and labels that depend on group type and join status. Row clicks go through
 * ClickThrottle to an optional GroupClickListener. setData replaces the list without notifying, so
 * the caller triggers the refresh.
 */
package com.cydevia.miks.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.ui.search.holder.GroupViewHolder;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.ImageLoader;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private List<GroupDetailInfo> groups;
    private Context context;

    private GroupClickListener listener;

    public interface GroupClickListener {
        void onGroupClick(GroupDetailInfo bean);
    }

    public GroupListAdapter(List<GroupDetailInfo> groups, Context context) {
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
    public void onBindViewHolder(GroupViewHolder groupViewHolder, int position) {
        final GroupDetailInfo group = groups.get(position);
        //图片展示
        if (group.getHead_img() != null && !TextUtils.isEmpty(group.getHead_img().getStorage_url())) {
            ImageLoader.load(context, groupViewHolder.ivGroupCover,
                    group.getHead_img().getStorage_url(), SizeConstants.GROUP_COVER);
        } else {
            // Clears the image so a recycled row does not keep a previous group's cover.
            groupViewHolder.ivGroupCover.setImageDrawable(null);
        }
        groupViewHolder.tvGroupName.setText(SpanUtil.highlightFirstKeyword(context, group.getName(), group.getHighlight()));
        // Formats item_article_count with the creator's name and the article count, in that order.
        groupViewHolder.tvGroupOwner.setText(String.format(context.getString(R.string.item_article_count), group.getCreator().getName(),
                group.getArticle_count()));

        // Only GROUP_TYPE_SUBSCRIBE groups show the subscribe tag and give memberTvRight the
        // has_subscribe text; every other type hides the tag and uses has_joined.
        if (group.getGroup_type() == AppConstants.GROUP_TYPE_SUBSCRIBE) {
            groupViewHolder.tvSubscribe.setVisibility(View.VISIBLE);
            groupViewHolder.memberTvRight.setText(context.getResources().getString(R.string.has_subscribe));
        } else {
            groupViewHolder.tvSubscribe.setVisibility(View.GONE);
            groupViewHolder.memberTvRight.setText(context.getResources().getString(R.string.has_joined));

        }
        // The right-hand label shows only when join_status is exactly 0x01. Any other status hides
        // it, whatever text was set above.
        if (group.getJoin_status() == 0x01) {
            groupViewHolder.memberTvRight.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.memberTvRight.setVisibility(View.GONE);
        }

        groupViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing when no listener is set, and quick repeated taps are dropped.
                if (listener != null) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    listener.onGroupClick(group);
                }
            }
        });
    }


    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_list_search,
                viewGroup, false));
    }


    public void setOnGroupClickListener(GroupClickListener listener) {
        this.listener = listener;
    }
}
