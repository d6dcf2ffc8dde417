package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the six views of a group result row: cover, subscribe label, name, owner, the
 * member_tv_right text and the tappable root. The constructor fills them with ButterKnife.bind,
 * which requires every listed id in the layout.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_group_cover)
    public RoundedImageView ivGroupCover;
    @BindView(R.id.tv_subscribe)
    public TextView tvSubscribe;
    @BindView(R.id.tv_group_name)
    public TextView tvGroupName;
    @BindView(R.id.tv_group_owner)
    public TextView tvGroupOwner;
    @BindView(R.id.member_tv_right)
    public TextView memberTvRight;
    @BindView(R.id.item_root)
    public LinearLayout itemRoot;

    public GroupViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
