/*
 * Row holding a type label and a RelativeLayout root, filled by ButterKnife.bind through
 * FootHolder_ViewBinding, so the layout's item_root must be a RelativeLayout.
 */
package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;

public class FootHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_head_type)
    public TextView tvHeadType;
    @BindView(R.id.item_root)
    public RelativeLayout itemRoot;

    public FootHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
