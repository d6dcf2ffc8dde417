/*
 * Updates one image tile to match its upload state. An ImageUploadCallback owns one instance and
 * posts it to the activity's uiHandler on each progress, success or failure event. run reads the
 * callback's mPosition at the moment it executes, so a tile renumbered by a deletion still finds
 * its own entry in uploadInfos.
 */
package com.cydevia.miks.ui.publish;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.api.model.UploadInfo;

/**
 * Redraws one image tile on the UI thread from the UploadInfo at the callback's mPosition. It uses
 * the view holder at that same adapter position.
 */
class ImageProgressRunnable implements Runnable {

    final ImageUploadCallback callback;

    ImageProgressRunnable(ImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Returns null for a tile that is scrolled off or not yet laid out; the instanceof check
        // below then skips drawing.
        RecyclerView.ViewHolder holder = callback.activity.publishRvImages.findViewHolderForAdapterPosition(callback.mPosition);
        if (holder instanceof ImageListAdapter.ImageHolder) {
            ImageListAdapter.ImageHolder imageHolder = (ImageListAdapter.ImageHolder) holder;
            UploadInfo info = callback.activity.uploadInfos.get(callback.mPosition);
            // status: 0 uploading, 2 failed, otherwise done
            if (info.getStatus() == 0) {
                imageHolder.loading_progress.setVisibility(View.VISIBLE);
                imageHolder.view_cover.setVisibility(View.VISIBLE);
                // Capped at 99 so that a report of 100 still reads as unfinished until the success
                // event switches the status and hides the bar.
                imageHolder.loading_progress.setProgress(info.getProgress() < 99 ? info.getProgress() : 99);
                imageHolder.tv_upload_failed.setVisibility(View.GONE);
            } else if (info.getStatus() == 2) {
                imageHolder.loading_progress.setVisibility(View.GONE);
                imageHolder.view_cover.setVisibility(View.VISIBLE);
                imageHolder.tv_upload_failed.setVisibility(View.VISIBLE);
            } else {
                imageHolder.view_cover.setVisibility(View.GONE);
                imageHolder.loading_progress.setVisibility(View.GONE);
                imageHolder.tv_upload_failed.setVisibility(View.GONE);
            }
        }
    }
}
