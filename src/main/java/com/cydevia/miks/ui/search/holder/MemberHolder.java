/*
 * Holds the avatar, name, email and root views of a member result row; ButterKnife.bind in the
 * constructor fills them through MemberHolder_ViewBinding, so all four ids must exist in the row
 * layout.
 */
package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.member_item_user_head)
    public RoundedImageView memberItemUserHead;
    @BindView(R.id.member_user_name)
    public TextView memberUserName;
    @BindView(R.id.member_user_email)
    public TextView memberUserEmail;
    @BindView(R.id.item_root)
    public LinearLayout itemRoot;

    public MemberHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
