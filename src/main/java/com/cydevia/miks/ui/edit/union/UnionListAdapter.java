/*
 * Shows members as rows with an avatar, a name and a role badge, using the same row layout as the
 * invite list. A manage icon is shown only for union-leader members, and only when showManage was
 * set at construction; a tap on it passes the row position to the listener after a throttle check.
 * No selection state is kept here. setData only swaps the list, so the caller must ask the
 * RecyclerView to refresh.
 */
package com.cydevia.miks.ui.edit.union;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupUserInfo;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UnionListAdapter extends RecyclerView.Adapter<UnionListAdapter.MemberHolder> {

    private static final String TAG = "UnionListAdapter";

    //actual data
    private List<GroupUserInfo> members;

    //the android context of rendering
    private final Context context;

    private ListItemActionListener listener;
    /**
     * Fixed at construction with no setter, so changing it means creating a new adapter.
     */
    private boolean showManage;
    //constructor
    public UnionListAdapter(Context context, List<GroupUserInfo> dataList,boolean showManage) {
        this.context = context;
        this.members = dataList;
        this.showManage = showManage;
    }


    @Override
    public int getItemCount() {
        // The list is read directly, so the one given to the constructor or setData must not be
        // null.
        return members.size();
    }

    public void setData(List<GroupUserInfo> data) {
        // Only the reference changes and nothing is notified here; visible rows keep their old
        // content until the caller triggers a refresh.
        this.members = data;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        GroupUserInfo memberInfo = members.get(position);
        // Avatar order: a non-empty storage URL wins, then a letter avatar from a non-empty name,
        // then the default drawable.
        if (memberInfo.getHead_img() != null && !TextUtils.isEmpty(memberInfo.getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.mUnionItemUserHead, memberInfo.getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE, R.drawable.ico_avatar);

        }else if (!TextUtils.isEmpty(memberInfo.getName())){
            // Only the first character, upper-cased, is drawn; a name "bo" gives "B".
            holder.mUnionItemUserHead.setImageBitmap(LetterAvatarUtil.createAvatar(context, memberInfo.getName().substring(0, 1).toUpperCase(), 200));
        } else {
            holder.mUnionItemUserHead.setImageResource(R.drawable.ico_avatar);
        }

        holder.mUnionUserName.setText(memberInfo.getName());

        // Each branch sets all three views' visibility because recycled holders keep whatever the
        // previous row left.
        if (memberInfo.getIs_manage() == AppConstants.ROLE_GROUP_LEADER) {
            holder.mUnionUserType.setText(context.getResources().getString(R.string.group_leader));
            holder.mUnionUserType.setBackgroundResource(R.drawable.bg_union_leader);
            holder.mUnionUserType.setVisibility(View.VISIBLE);
            holder.mIvUnionLeader.setVisibility(View.VISIBLE);
            holder.mIvManage.setVisibility(View.GONE);
        } else if (memberInfo.getIs_manage() == AppConstants.ROLE_UNION_LEADER) {
            holder.mUnionUserType.setText(context.getResources().getString(R.string.group_union_leader));
            holder.mUnionUserType.setBackgroundResource(R.drawable.bg_union_member);
            holder.mUnionUserType.setVisibility(View.VISIBLE);
            holder.mIvUnionLeader.setVisibility(View.GONE);
            // The only place the manage icon can be visible: union-leader role and showManage
            // true; group leaders and plain members never show it.
            holder.mIvManage.setVisibility(showManage ? View.VISIBLE : View.GONE);
        } else {
            holder.mUnionUserType.setVisibility(View.GONE);
            holder.mIvUnionLeader.setVisibility(View.GONE);
            holder.mIvManage.setVisibility(View.GONE);
        }

        // The listener captures this bind's position, so a tap reports the position the row had
        // when it was last bound.
        holder.mIvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the last one are dropped before the listener is
                // reached.
                if (ClickThrottle.isQuickTap()) return;
                if (listener != null) {
                    listener.onManageClick(position);
                }
            }
        });

    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed so
        // layout params resolve.
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_union_list, parent, false));
    }

    private void setColorSpan(int startIndex, int endIndex, SpannableStringBuilder spannableStringBuilder) {
        // Colors characters from startIndex inclusive to endIndex exclusive; text later inserted
        // at either edge is not colored.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public class MemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.union_item_user_head)
        RoundedImageView mUnionItemUserHead;
        @BindView(R.id.iv_union_leader)
        ImageView mIvUnionLeader;
        @BindView(R.id.union_user_name)
        TextView mUnionUserName;
        @BindView(R.id.union_user_type)
        TextView mUnionUserType;
        @BindView(R.id.iv_manage)
        ImageView mIvManage;

        public MemberHolder(View itemView) {
            super(itemView);
            // The view fields stay null until this call fills them through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ListItemActionListener {

        void onItemSelected(int position);

        void onManageClick(int position);
    }

    /**
     * The click handler reads this field at tap time, so setting it after binding still works;
     * null turns callbacks off.
     */
    public void setItemListener(ListItemActionListener listener) {
        this.listener = listener;
    }
}
