/*
 * Shows members as rows with an avatar, a name, a role badge and, for members holding neither
 * leader role, a select icon. Selection state lives in the caller's map: binding reads it to pick
 * the icon, and a tap on the icon hands the position to the listener and then repaints from the
 * map. The avatar comes from a remote URL when present, else a letter drawn from the name, else a
 * default drawable. setData only swaps the list, so the caller must ask the RecyclerView to
 * refresh.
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

import java.util.HashMap;
import java.util.List;

/**
 * Member list for picking whom to invite. A row counts as selected when its member's out_uid has
 * an entry in selectedUids.
 */
public class UnionInviteListAdapter extends RecyclerView.Adapter<UnionInviteListAdapter.MemberHolder> {

    private static final String TAG = "UnionInviteListAdapter";

    //actual data
    private List<GroupUserInfo> members;

    //the android context of rendering
    private final Context context;
    /**
     * The caller's map is kept by reference, and this adapter only reads it. Keys are out_uids,
     * so a selection stays with its member when the list is replaced or reordered.
     */
    private final HashMap<String,String> selectedUids;

    private InviteItemActionListener listener;
    //constructor
    public UnionInviteListAdapter(Context context, List<GroupUserInfo> dataList, HashMap<String,String> selectedUids) {
        this.context = context;
        this.members = dataList;
        this.selectedUids = selectedUids;
    }


    @Override
    public int getItemCount() {
        // The list is read directly, so the one given to the constructor or setData must not be
        // null.
        return members.size();
    }

    public void setData(List<GroupUserInfo> data) {
        // Only the reference changes and nothing is notified here; rows on screen stay as they
        // were until the caller triggers a refresh such as notifyDataSetChanged.
        this.members = data;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        GroupUserInfo memberInfo = members.get(position);
        // Avatar order: a non-empty storage URL wins, then a letter avatar from a non-empty name,
        // then the default drawable, which is also the placeholder the loader is given.
        if (memberInfo.getHead_img() != null && !TextUtils.isEmpty(memberInfo.getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.mUnionItemUserHead, memberInfo.getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE, R.drawable.ico_avatar);
        }else if (!TextUtils.isEmpty(memberInfo.getName())){
            // Only the first character, upper-cased, is drawn; a name "anna" gives "A". The 200 is
            // passed to createAvatar as is.
            holder.mUnionItemUserHead.setImageBitmap(LetterAvatarUtil.createAvatar(context, memberInfo.getName().substring(0, 1).toUpperCase(), 200));
        } else {
            holder.mUnionItemUserHead.setImageResource(R.drawable.ico_avatar);
        }

        holder.mUnionUserName.setText(memberInfo.getName());

        // Each role branch sets the visibility of all three views because holders are recycled; a
        // row reused after showing a leader would otherwise keep the badge or hide the icon.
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
            holder.mIvManage.setVisibility(View.GONE);
        } else {
            // Only members with neither leader role get a visible select icon.
            holder.mUnionUserType.setVisibility(View.GONE);
            holder.mIvUnionLeader.setVisibility(View.GONE);
            holder.mIvManage.setVisibility(View.VISIBLE);
        }

        // The icon is chosen on every bind from the map, so a recycled holder shows its current
        // member's state. A key whose value is null also counts as unselected, since get returns
        // null either way.
        if (selectedUids.get(memberInfo.getOut_uid()) !=null) {
            holder.mIvManage.setImageResource(R.drawable.union_select);
        } else {
            holder.mIvManage.setImageResource(R.drawable.union_un_select);
        }

        // A new listener is set on each bind, and it captures this bind's position and member; a
        // tap reports the position as it was when the row was last bound.
        holder.mIvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the last one are dropped before the listener is
                // reached.
                if (ClickThrottle.isQuickTap()) return;
                if (listener != null) {
                    // The listener is expected to update selectedUids. The icon refresh below
                    // reads the map right after this call.
                    listener.onManageClick(position);
                }
                // Repaints only this icon from the map instead of rebinding the row, so the result
                // of the listener's update shows at once.
                if (selectedUids.get(memberInfo.getOut_uid()) !=null) {
                    holder.mIvManage.setImageResource(R.drawable.union_select);
                } else {
                    holder.mIvManage.setImageResource(R.drawable.union_un_select);
                }
            }
        });

    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the layout's params resolve against it.
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_union_list, parent, false));
    }
    /**
     * Colors characters from startIndex inclusive to endIndex exclusive; EXCLUSIVE_EXCLUSIVE means
     * text later inserted at either edge is not colored.
     */
    private void setColorSpan(int startIndex, int endIndex, SpannableStringBuilder spannableStringBuilder) {
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter.
     */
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

    public interface InviteItemActionListener {

        void onItemSelected(int position);

        /**
         * Receives the adapter position of the tapped select icon.
         */
        void onManageClick(int position);
    }

    /**
     * Click handlers read this field at tap time, so a listener set after rows are bound still
     * gets taps; null turns callbacks off.
     */
    public void setItemListener(InviteItemActionListener listener) {
        this.listener = listener;
    }
}
