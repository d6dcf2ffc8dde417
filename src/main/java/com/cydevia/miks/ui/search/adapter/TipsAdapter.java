/*
 * Shows search suggestions as a list of tip rows followed by one footer row that offers a search
 * for the whole keyword. getItemCount, getItemViewType and onCreateViewHolder share one layout
 * rule: with n tips, row n is the footer, reported as view type 0, and every other type gets a
 * TipsHolder. onBindViewHolder fills each row and sends its taps to one OnTipsClickListener, which
 * is read at tap time. updateData swaps the list and keyword without redrawing.
 */
package com.cydevia.miks.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.TipsObjectBean;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MemberListAdapter";
    private final Context context;
    private List<TipsObjectBean> tipsList;
    private String keyword;

    /**
     * May be null, and may be set after rows are bound; both click handlers check it when the tap
     * happens.
     */
    private OnTipsClickListener listener;

    public TipsAdapter(Context context, List<TipsObjectBean> tipsList, String keyword) {
        this.context = context;
        this.tipsList = tipsList;
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise there is one extra row, e.g.
        // 3 tips give 4 rows with the footer at position 3.
        return tipsList.size() == 0 ? 0 : tipsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the extra last item is the "search all" footer
        if (position == tipsList.size()) {
            return 0;
        }
        // Each tip row reports its own tip's type. onCreateViewHolder reads 0 as the footer, so
        // tip types must not be 0.
        return tipsList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TipsHolder) {
            // All non-footer rows share TipsHolder, so a recycled holder may last have shown
            // another tip type; each branch below resets both corner radius and image for that
            // reason.
            TipsHolder viewHolder = (TipsHolder) holder;

            //cover
            if (tipsList.get(position).getType() == AppConstants.TIP_TYPE_GROUP) {
                viewHolder.iconLeft.setCornerRadius(DensityUtils.dp2px(context, 3.0F));
                if (!TextUtils.isEmpty(tipsList.get(position).getHead_img())) {
                    ImageLoader.loadImage(context, viewHolder.iconLeft, tipsList.get(position).getHead_img(), SizeConstants.sizeD);
                } else {
                    viewHolder.iconLeft.setImageDrawable(null);
                }
            } else {
                viewHolder.iconLeft.setCornerRadius(DensityUtils.dp2px(context, 12.0F));
                if (!TextUtils.isEmpty(tipsList.get(position).getHead_img())) {
                    ImageLoader.loadImage(context, viewHolder.iconLeft, tipsList.get(position).getHead_img(), SizeConstants.sizeD);
                } else if (!TextUtils.isEmpty(tipsList.get(position).getWord())) {
                    // A non-group tip without a picture gets an avatar built from the first
                    // character of its word; the empty check above keeps substring(0, 1) from
                    // failing on an empty word.
                    viewHolder.iconLeft.setImageBitmap(LetterAvatarUtil.createAvatar(context, tipsList.get(position).getWord().substring(0, 1), 200));
                } else {
                    viewHolder.iconLeft.setImageResource(R.drawable.ico_avatar);
                }
            }
            //title
            if (!TextUtils.isEmpty(tipsList.get(position).getWord())) {
                viewHolder.tvGroupName.setText(tipsList.get(position).getWord());
            } else {
                // Set even when empty so a recycled row does not keep the previous title.
                viewHolder.tvGroupName.setText("");
            }

            // 添加点击事件
            viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickThrottle.isQuickTap flags are dropped before reaching the
                    // listener.
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        // The position is the one captured at bind time, and the bean is read from
                        // whatever list is current when the tap happens.
                        listener.onItemClick(position, tipsList.get(position));
                    }
                }
            });

        } else {
            FootHolder holder1 = (FootHolder) holder;
            // The search_record_all string is used as a format with the current keyword as its
            // argument; a later updateData shows here only after this row binds again.
            holder1.tv_delete_all.setText(String.format(context.getString(R.string.search_record_all), keyword));
            holder1.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        // position here is the footer's, equal to tipsList.size() when the row was
                        // bound.
                        listener.onClearAll(position);
                    }
                }
            });
        }


    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 is the footer type from getItemViewType; any other value, including unknown tip types,
        // gets a tip row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_delete, parent, false);
            return new FootHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_tips, parent, false);
            return new TipsHolder(view);
        }
    }

    /**
     * Replaces the list reference and keyword only; getItemCount follows the new list at once, but
     * rows change only after the caller notifies the adapter.
     */
    public void updateData(List<TipsObjectBean> tipsList, String keyword) {
        this.tipsList = tipsList;
        this.keyword = keyword;
    }

    public void setOnTipsClickListener(OnTipsClickListener onTipsClickListener) {
        listener = onTipsClickListener;
    }

    /**
     * onItemClick reports a tip row with its position and bean; onClearAll reports the footer with
     * its position.
     */
    public interface OnTipsClickListener {
        void onItemClick(int position, TipsObjectBean bean);

        void onClearAll(int position);
    }

    public class TipsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_left)
        RoundedImageView iconLeft;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        public TipsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delete_all)
        TextView tv_delete_all;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;

        FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
