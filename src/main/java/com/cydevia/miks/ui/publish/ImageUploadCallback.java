/*
 * Receives the upload events of one image and writes them into the activity's uploadInfos entry at
 * mPosition, then posts the shared redraw runnable to uiHandler. A progress event marks the entry
 * status 0, success stores the first returned image id with status 1, and failure sets status 2.
 * The activity rewrites mPosition when tiles are deleted, so each event reads the current index.
 */
package com.cydevia.miks.ui.publish;

import com.cydevia.miks.api.model.UploadInfo;
import com.cydevia.miks.api.response.ImageUploadResponse;
import com.cydevia.miks.data.upload.PositionUploadObserver;

class ImageUploadCallback extends PositionUploadObserver<ImageUploadResponse> {

    Runnable progressRunnable;
    final PublishActivity activity;

    ImageUploadCallback(PublishActivity activity, int position) {
        super(position);
        // Created once and reposted on every event; submitArticle later collects the ids stored by
        // onSuccess.
        progressRunnable = new ImageProgressRunnable(this);
        this.activity = activity;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onProgress(int progress) {
        ((UploadInfo) activity.uploadInfos.get(mPosition)).setProgress(progress).setStatus(0);
        activity.lastUploadPosition = mPosition;
        activity.uiHandler.post(progressRunnable);
    }

    @Override
    public void onSuccess(ImageUploadResponse response) {
        ((UploadInfo) activity.uploadInfos.get(mPosition)).setId(response.getData().get(0).getImage_id()).setStatus(1);
        activity.lastUploadPosition = mPosition;
        activity.uiHandler.post(progressRunnable);
    }

    @Override
    public void onFailure(Throwable throwable) {
        ((UploadInfo) activity.uploadInfos.get(mPosition)).setStatus(2);
        activity.lastUploadPosition = mPosition;
        activity.uiHandler.post(progressRunnable);
    }
}
