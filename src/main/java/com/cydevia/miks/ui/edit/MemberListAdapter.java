/*
 * Shows a group's users in a RecyclerView and fills each row according to a role code fixed at
 * construction. Each row gets an avatar and a name, plus a right-hand label whose meaning depends
 * on that code. In EDIT_MEMBERS mode, non-creator rows can show a selection marker. The adapter
 * only reads the selection map; the listener is expected to update it from onItemClick. setData
 * and setSelectMode only assign fields, so the caller has to ask RecyclerView to rebind before
 * their changes appear.
 */
package com.cydevia.miks.ui.edit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupUserInfo;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberHolder> {
    private final static String TAG = "MemberListAdapter";

    private final Context context;
    /**
     * Read on every count and bind, so it must not be null; setData replaces it.
     */
    private List<GroupUserInfo> items;
    /**
     * One of the ActionCode values; onBindViewHolder and onCreateViewHolder branch on it.
     */
    private final int role;
    private boolean selectMode;
    /**
     * Map owned by the caller: a non-null value at a position means that row is selected. Only the
     * presence of a value is checked, never the string itself.
     */
    private HashMap<Integer, String> selectedPositions;
    private OnMemberActionListener listener;

    /**
     * 成员按钮
     */
    public interface OnMemberActionListener {
        /**
         * Receives the adapter position captured when the row was bound.
         */
        void onItemClick(int position);

        /**
         * Only rows in the join-status branch, used for roles other than the four named ones, set
         * a click handler that calls this.
         */
        void onRightButtonClick(int position);
    }

    public MemberListAdapter(Context context, List<GroupUserInfo> items, HashMap<Integer, String> selectedPositions, int role) {
        super();
        this.context = context;
        this.items = items;
        this.selectedPositions = selectedPositions;
        this.role = role;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<GroupUserInfo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, final int position) {
        GroupUserInfo item = items.get(position);

        // A stored image URL wins. Otherwise the avatar is a drawn letter taken from the name's
        // first character, upper-cased: a name like "anna" gives "A". If both are empty, the image
        // view is left as it was.
        if (item.getHead_img() != null && !TextUtils.isEmpty(item.getHead_img().getStorage_url())) {
            ImageLoader.loadImage(context, holder.memberItemUserHead, item.getHead_img().getStorage_url(), SizeConstants.AVATAR_SIZE, R.drawable.ico_avatar);
        } else if (!TextUtils.isEmpty(item.getName())) {
            // The name is non-empty here, so substring(0, 1) always has a character to take.
            holder.memberItemUserHead.setImageBitmap(LetterAvatarUtil.createAvatar(context, item.getName().substring(0, 1).toUpperCase(), 200));
        }
        holder.memberUserName.setText(item.getName());

        // These three roles show the label only on the creator's row, with whatever text the
        // layout gives it.
        if (role == ActionCode.VIEW_MEMBERS
                || role == ActionCode.VIEW_PARTICIPANTS
                || role == ActionCode.EDIT_MEMBERS) {
            if (item.getIs_creator() == AppConstants.CREATOR_YES) {
                holder.memberTvRight.setVisibility(View.VISIBLE);
            } else {
                holder.memberTvRight.setVisibility(View.GONE);
            }
        } else if (role == ActionCode.VIEW_MANAGERS) {
            // In the managers view the row at position 0 is the only one labelled as manager.
            if (position == 0) {
                holder.memberTvRight.setVisibility(View.VISIBLE);
                holder.memberTvRight.setText(context.getResources().getString(R.string.manager));
            } else {
                holder.memberTvRight.setVisibility(View.GONE);
            }
        } else {
            holder.memberTvRight.setVisibility(View.VISIBLE);
            // The text and background follow the join status. A status matching none of these
            // three keeps the label's previous text and background.
            if (item.getJoin_status() == AppConstants.JOIN_STATUS_JOINED) {
                holder.memberTvRight.setText(context.getResources().getString(R.string.has_joined));
                holder.memberTvRight.setBackgroundResource(R.drawable.bg_smallcorner_grey);
            } else if (item.getJoin_status() == AppConstants.JOIN_STATUS_NOT_INVITED) {
                holder.memberTvRight.setText(context.getResources().getString(R.string.invite));
                holder.memberTvRight.setBackgroundResource(R.drawable.bg_smallcorner_theme);
            } else if (item.getJoin_status() == AppConstants.JOIN_STATUS_INVITED) {
                holder.memberTvRight.setText(context.getResources().getString(R.string.has_invited));
                holder.memberTvRight.setBackgroundResource(R.drawable.bg_smallcorner_grey);
            }

            holder.memberTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that come too quickly after the previous one are dropped before
                    // reaching the listener.
                    if (ClickThrottle.isQuickTap()) return;
                    if (null != listener) listener.onRightButtonClick(position);
                }
            });
        }

        // Only non-creator rows in edit mode get the selection column. Creator rows keep the
        // layout's own margins, which holds because these holders are never recycled.
        if (role == ActionCode.EDIT_MEMBERS) {
            if (item.getIs_creator() != AppConstants.CREATOR_YES) {
                if (selectMode) {
                    // A zero start margin shows rl_menu with its selection icon.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_menu.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    holder.rl_menu.setLayoutParams(layoutParams);
                    // Checked image when the caller's map has a value for this position, unchecked
                    // otherwise.
                    if (selectedPositions.get(position) != null) {
                        holder.iv_select.setImageResource(R.drawable.xuanzhong);
                    } else {
                        holder.iv_select.setImageResource(R.drawable.weixuanzhong);
                    }
                } else {
                    // hide the selection menu by shifting it off to the left
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_menu.getLayoutParams();
                    // A negative start margin of 60 dp (converted to pixels) moves rl_menu out of
                    // view.
                    layoutParams.setMargins(-DensityUtils.dp2px(context, 60.0F), 0, 0, 0);
                    holder.rl_menu.setLayoutParams(layoutParams);
                }
            }
        }

        // The whole row reports clicks in every role.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isQuickTap()) return;
                if (null != listener) listener.onItemClick(position);
                // The icon is refreshed after the listener runs, so any change the listener makes
                // to selectedPositions shows at once without a rebind.
                if (selectMode)
                    if (selectedPositions.get(position) != null) {
                        holder.iv_select.setImageResource(R.drawable.xuanzhong);
                    } else {
                        holder.iv_select.setImageResource(R.drawable.weixuanzhong);
                    }
            }
        });
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MemberListAdapter.MemberHolder holder = new MemberListAdapter.MemberHolder(LayoutInflater.from(context).
                inflate(R.layout.item_group_member, viewGroup, false));
        // In edit mode holders are not reused, so margins and icons set for one row never carry
        // over to another, including to creator rows that skip the margin setup.
        if (role == ActionCode.EDIT_MEMBERS) holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * Colours the characters from start up to, but not including, end. With
     * SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge stays uncoloured.
     */
    private void applyColorSpan(int start, int end, SpannableStringBuilder spannableStringBuilder) {
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color5F7893)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Only stores the flag; rows show it after their next bind.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public class MemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_item_user_head)
        RoundedImageView memberItemUserHead;
        @BindView(R.id.member_user_name)
        TextView memberUserName;
        @BindView(R.id.member_tv_right)
        TextView memberTvRight;
        @BindView(R.id.item_root)
        SwipeLinearLayout itemRoot;
        @BindView(R.id.item_content)
        RelativeLayout item_content;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.rl_menu)
        RelativeLayout rl_menu;

        public MemberHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passing null stops callbacks, because both click handlers check for null first.
     */
    public void setOnMemberActionListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

}
