/*
 * Binds user search results to rows with an avatar, plus a name and an email that are both
 * highlighted with the user's highlight value. Clicks go to an optional MemberClickListener after
 * ClickThrottle filtering. UserFragment owns the list: it passes the list in, swaps it with
 * setData and issues the notify calls, because setData itself does not notify.
 */
package com.cydevia.miks.ui.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupUserInfo;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.ui.search.holder.MemberHolder;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.SpanUtil;
import com.cydevia.miks.util.ImageLoader;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberHolder> {

    private static final String TAG = "MemberListAdapter";
    private final Context context;
    private List<GroupUserInfo> members;
    private MemberClickListener listener;

    public interface MemberClickListener {
        void onMemberClick(GroupUserInfo bean);
    }

    public MemberListAdapter(Context context, List<GroupUserInfo> userMembers) {
        this.context = context;
        this.members = userMembers;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setData(List<GroupUserInfo> groups) {
        this.members = groups;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder memberHolder, int position) {
        final GroupUserInfo user = members.get(position);
        //图片展示

        if (user.getHead_img() == null || TextUtils.isEmpty(user.getHead_img().getStorage_url())) {
            memberHolder.memberItemUserHead.setImageResource(R.drawable.ico_avatar);
        } else {
            ImageLoader.loadWithPlaceholder(this.context, memberHolder.memberItemUserHead,
                    user.getHead_img().getStorage_url(), SizeConstants.AVATAR, R.drawable.ico_avatar);
        }

        memberHolder.memberUserName.setText(SpanUtil.highlightFirstKeyword(this.context, user.getName(), user.getHighlight()));
        // The email is highlighted with the same highlight value as the name.
        memberHolder.memberUserEmail.setText(SpanUtil.highlightFirstKeyword(this.context, user.getEmail(), user.getHighlight()));

        memberHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this adapter the throttle is checked before the listener is.
                if (ClickThrottle.isQuickTap()) {
                    return;
                }
                if (listener != null) {
                    listener.onMemberClick(user);
                }
            }
        });
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_member_search,
                viewGroup, false));
    }


    private void applyColorSpan(int start, int end, SpannableStringBuilder span) {
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_theme)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnMemberClickListener(MemberClickListener clickListener) {
        listener = clickListener;
    }

}
