/*
 * Supplies the nine-image grid with centre-cropped Sketch views, loads each cell's URL at a size
 * chosen by image count, and opens a full-screen photo viewer when a cell is tapped, by overriding
 * the base adapter's three hooks.
 */
package com.cydevia.miks.widget.nine;

import android.content.Context;
import android.widget.ImageView;

import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ImageLoader;

import java.util.List;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.viewfun.FunctionCallbackView;

import net.moyokoo.diooto.config.DiootoConfig;

public class DiootoNineGridAdapter extends NineGridAdapter {
    private final List<String> imageUrls;

    public DiootoNineGridAdapter(Context context, List<String> imageUrls) {
        super(context, imageUrls);
        // Kept here because the base class's list field is private; loadImage reads this
        // constructor list.
        this.imageUrls = imageUrls;
    }

    @Override
    protected ImageView createImageView(Context context, int position) {
        FunctionCallbackView imageView = new SketchImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, int position) {
        // A lone image loads with SizeConstants.sizeH, any count above one with sizeG; for example
        // three URLs load every cell with sizeG.
        if (imageUrls.size() == 1) {
            ImageLoader.loadImage(context, imageView, imageUrls.get(position), SizeConstants.sizeH);
        } else {
            ImageLoader.loadImage(context, imageView, imageUrls.get(position), SizeConstants.sizeG);
        }
    }

    @Override
    protected void showPreview(Context context, NineGridView NineGridView, int clickPosition, List<String> urlList) {
        // The clicked index sets which image the viewer opens on, and the grid's child image views
        // are passed along with the URL array.
        new net.moyokoo.diooto.Diooto(context)
                .urls(urlList.toArray(new String[]{}))
                .type(DiootoConfig.PHOTO)
                .immersive(true)
                .position(clickPosition)
                .views(NineGridView.getChildren().toArray(new ImageView[]{}))
                .setIndicator(new net.moyokoo.diooto.interfaces.CircleIndexIndicator())
                .start();
    }
}
