/*
 * Base adapter for the nine-image grid: holds the context and URL list and gives default hooks for
 * a subclass to override, namely a centre-cropped wrapper view, a fixed launcher-icon image and an
 * empty click preview.
 */
package com.cydevia.miks.widget.nine;

import android.content.Context;
import android.widget.ImageView;

import com.cydevia.miks.R;

import java.io.Serializable;
import java.util.List;

public abstract class NineGridAdapter implements Serializable {
	protected Context context;
	private List<String> imageUrls;

	public NineGridAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	protected ImageView createImageView(Context context, int position) {
		ImageView imageView = new NineGridViewWrapper(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	/**
	 * Ignores position, so every cell shows the same mipmap resource until a subclass overrides
	 * this.
	 */
	protected void loadImage(Context context, ImageView imageView, int position) {
		imageView.setImageResource(R.mipmap.ic_launcher);
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	protected void showPreview(Context context, NineGridView NineGridView, int clickPosition, List<String> urlList) {

	}

}
