/*
 * Section header row with a type label and a RelativeLayout root; ButterKnife.bind fills both
 * through HeadHolder_ViewBinding and needs both ids in the row layout.
 */
package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;

public class HeadHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_head_type)
    public TextView tvHeadType;
    @BindView(R.id.item_root)
    public RelativeLayout itemRoot;

    public HeadHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
