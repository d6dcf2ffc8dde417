/*
 * Shows the images picked for a post, each with its upload state, followed by an add tile while
 * there are between 1 and 8 images. getItemCount and getItemViewType apply the same size rule, so
 * the extra last position is the add tile; onCreateViewHolder picks the layout by that type. Taps
 * on a tile or on the add tile go to onImageClick, and taps on the delete icon go to
 * onImageDelete, each with the bind-time position. The list is held by reference and setData does
 * not notify, so the owner calls notify after changing it.
 */
package com.cydevia.miks.ui.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.cydevia.miks.R;
import com.cydevia.miks.api.model.UploadInfo;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ImageListAdapter";

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private int TYPE_IMAGE = 1;
    private int TYPE_ADD = 2;

    private List<UploadInfo> images;
    private Context context;
    private OnImageActionListener listener;

    public ImageListAdapter(List<UploadInfo> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Examples: 0 images give 0 rows, with no add tile; 3 give 4 rows; 9 or more give exactly
        // that many, with no add tile.
        if (images.size() > 0 && images.size() < 9) {
            return images.size() + 1;
        }
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (images.size() >= 1 && images.size() < 9) {
            // The add tile takes the position just past the last image, e.g. position 3 when there
            // are 3 images.
            if (position == images.size()) {
                return TYPE_ADD;
            } else {
                return TYPE_IMAGE;
            }
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddHolder) {
            ((AddHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        // For the add tile, position equals images.size(), so a receiver of
                        // onImageClick must tell that index apart from an image index.
                        listener.onImageClick(position);
                    }
                }
            });
        } else if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // Image holders only sit at positions below images.size(), so this get stays in range.
            UploadInfo item = images.get(position);
            ImageLoader.load(context, imageHolder.ivImage, item.getLocal_path());
            // Status 0 shows the progress ring, set from the item's progress, over the cover;
            // status 2 shows the cover and the failure text; any other value hides all three.
            if (item.getStatus() == 0) {
                //正在上传
                imageHolder.loading_progress.setVisibility(View.VISIBLE);
                imageHolder.view_cover.setVisibility(View.VISIBLE);
                imageHolder.loading_progress.setProgress(item.getProgress());
                imageHolder.tv_upload_failed.setVisibility(View.GONE);
            } else if (item.getStatus() == 2) {
                //上传失败
                imageHolder.loading_progress.setVisibility(View.GONE);
                imageHolder.view_cover.setVisibility(View.VISIBLE);
                imageHolder.tv_upload_failed.setVisibility(View.VISIBLE);
            } else {
                //上传成功
                imageHolder.view_cover.setVisibility(View.GONE);
                imageHolder.loading_progress.setVisibility(View.GONE);
                imageHolder.tv_upload_failed.setVisibility(View.GONE);
            }
            imageHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        // After the owner removes the item it must notify, otherwise later rows
                        // keep their old bind-time positions.
                        listener.onImageDelete(position);
                    }
                }
            });
            imageHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isQuickTap()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddHolder(LayoutInflater.from(context).inflate(R.layout.item_image_add, parent, false));
        } else {
            ImageHolder imageHolder = new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false));
            // Marks image holders as not recyclable, so RecyclerView does not put them in its pool
            // for reuse by another image.
            imageHolder.setIsRecyclable(false);
            return imageHolder;
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        RoundedImageView ivImage;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.item_root)
        RelativeLayout itemRoot;
        @BindView(R.id.tv_upload_failed)
        TextView tv_upload_failed;
        @BindView(R.id.loading_progress)
        CircleProgressBar loading_progress;
        @BindView(R.id.view_cover)
        View view_cover;

        ImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root)
        RelativeLayout itemRoot;

        AddHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onImageDelete comes from a tile's delete icon; onImageClick comes from a tile body or from
     * the add tile.
     */
    public interface OnImageActionListener {
        void onImageDelete(int position);
        void onImageClick(int position);
    }

    public void setData(List<UploadInfo> images) {
        this.images = images;
    }

    public void setOnImageActionListener(OnImageActionListener listener) {
        this.listener = listener;
    }
}
