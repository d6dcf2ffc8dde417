/*
 * Adapts a list of image URLs into grid cells that load each image through ImageLoader at grid
 * size and open a full-screen Diooto viewer at the tapped index. getView records each cell's image
 * view in imageViews by position, and the viewer receives that array together with all URLs.
 */
package com.cydevia.miks.ui.main.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.cydevia.miks.R;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.ImageLoader;

import java.util.List;

import me.panpf.sketch.SketchImageView;

import net.moyokoo.diooto.config.DiootoConfig;

public class ArticleImageGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Sized once to the URL count. getView writes by position, so the list must keep that size,
     * and entries for cells not yet bound stay null.
     */
    private View[] imageViews;
    private final GridView gridView;
    private final List<String> imageUrls;

    public ArticleImageGridAdapter(Context context, List<String> imageUrls, GridView gridView) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.gridView = gridView;
        imageViews = new View[imageUrls.size()];
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup gridView) {
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, null);
            holder = new ImageViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_grid);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Overwritten whenever a recycled view is rebound to this position.
        imageViews[position] = holder.imageView;
        ImageLoader.loadImage(context, holder.imageView, imageUrls.get(position), SizeConstants.GRID_IMAGE);

        // The listener is set on every bind, so a recycled view opens its current position. Taps
        // that ClickThrottle.isQuickTap reports as too quick are dropped.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (ClickThrottle.isQuickTap()) return;
                openImageViewer(position);
            }
        });
        return convertView;
    }

    private void openImageViewer(final int position) {
        new net.moyokoo.diooto.Diooto(context)
                .urls(imageUrls.toArray(new String[0]))
                .type(DiootoConfig.PHOTO)
                .immersive(true)
                .position(position)
                .views(imageViews)
                .setIndicator(new net.moyokoo.diooto.interfaces.CircleIndexIndicator())
                .start();
    }

    class ImageViewHolder {
        SketchImageView imageView;
    }

}
