/*
 * Holds the cover, name, owner and root views of a file result row; the constructor binds them
 * with ButterKnife.bind, which fills these public fields through FileViewHolder_ViewBinding, so
 * the row layout must contain all four ids.
 */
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

public class FileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_file_cover)
    public RoundedImageView ivFileCover;
    @BindView(R.id.tv_file_name)
    public TextView tvFileName;
    @BindView(R.id.tv_file_owner)
    public TextView tvFileOwner;
    @BindView(R.id.item_root)
    public LinearLayout itemRoot;

    public FileViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
