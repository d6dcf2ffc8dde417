/*
 * Feeds a RecyclerView with one fixed header row, followed by an avatar for each of the first
 * eight entries of a SupCommentInfo list. getItemViewType marks position 0 as type 0 and all later
 * positions as type 1. onCreateViewHolder turns those types into a header holder or an image
 * holder. onBindViewHolder fills only image holders, reading the entry at position minus one.
 */
package com.cydevia.miks.ui.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.SupCommentInfo;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.LetterAvatarUtil;
import com.cydevia.miks.util.ImageLoader;

import java.util.List;

public class BoostAdapter extends RecyclerView.Adapter {
    private static final String TAG = "InteractAdapter";
    private final Context context;
    /**
     * Must not be null, since getItemCount and onBindViewHolder read it directly.
     */
    private List<SupCommentInfo> comments;

    public BoostAdapter(Context context, List<SupCommentInfo> list) {
        this.context = context;
        this.comments = list;
    }

    /**
     * Only swaps the list. The caller has to notify the adapter for the RecyclerView to redraw
     * with the new entries.
     */
    public void setData(List<SupCommentInfo> list) {
        this.comments = list;
    }

    @Override
    public int getItemCount() {
        // One header plus at most eight avatars: 3 entries give 4 rows, 8 give 9, and 20 are cut
        // to 9. An empty list still shows the header.
        return comments.size() <= 8 ? comments.size() + 1 :9;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderData, int position) {
        // position 0 is the smile header, so item data is offset by one
        if (holderData instanceof ImageHolder) {
            ImageHolder holder = (ImageHolder) holderData;
            // A stored head image wins; otherwise a letter avatar is built from the name's first
            // character. If both are missing, or there is no creator, the default avatar is shown.
            if (comments.get(position - 1).getCreator() == null) {
                holder.image.setImageResource(R.drawable.ico_avatar);
            } else if (comments.get(position - 1).getCreator().getHead_img() != null && !TextUtils.isEmpty(comments.get(position -1).getCreator().getHead_img().getStorage_url())) {
                ImageLoader.loadImage(context, holder.image, comments.get(position - 1).getCreator().getHead_img().getStorage_url(), SizeConstants.avatarSize, R.drawable.ico_avatar);
            }else if (!TextUtils.isEmpty(comments.get(position -1).getCreator().getName())) {
                // Only the first character, upper-cased, is drawn, so a name of "xyz" yields an
                // "X" avatar of size 300.
                String name = comments.get(position-1).getCreator().getName().substring(0,1).toUpperCase();
                holder.image.setImageBitmap(LetterAvatarUtil.createAvatar(context,name,300));
            } else {
                holder.image.setImageResource(R.drawable.ico_avatar);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SmileHolder(LayoutInflater.from(context).inflate(R.layout.view_smile_head, parent, false));
        }
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.view_image_head, parent, false));

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            // The inflated layout's root is itself the ImageView, so view_image_head must have an
            // ImageView as its root or this cast throws.
            image = (ImageView) itemView;
        }
    }

    /**
     * This holder is never bound, so the header shows whatever view_smile_head defines.
     */
    public class SmileHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public SmileHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }
}
