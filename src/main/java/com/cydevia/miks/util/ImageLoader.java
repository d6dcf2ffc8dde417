package com.cydevia.miks.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片加载, through Glide. A model is a URL, a local file path or a drawable resource id.
 * <p>
 * size (SizeConstants, in dp) is the smallest width and height the picture is decoded at; the
 * aspect ratio is kept and the ImageView's scale type does the fitting. A size of 0 or less decodes
 * at the view's size. placeholder is a drawable shown while loading and when the load fails (0 = none).
 * <p>
 * Loads into an activity that is already finishing or destroyed are skipped.
 */
public class ImageLoader {

    // ---- by model -------------------------------------------------------------------------

    /**
     * A URL, a local path or a drawable resource id (Integer).
     */
    public static void loadImage(Context context, ImageView imageView, Object model) {
        into(context, imageView, model, 0, 0);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int size, int placeholder) {
        into(context, imageView, url, size, placeholder);
    }

    /**
     * A URL, a local path or a drawable resource id (Integer).
     */
    public static void load(Context context, ImageView imageView, Object model) {
        into(context, imageView, model, 0, 0);
    }

    public static void load(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void load(Context context, ImageView imageView, String url, int size, int placeholder) {
        into(context, imageView, url, size, placeholder);
    }

    // ---- remote pictures at a given size ---------------------------------------------------

    public static void loadUrl(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void loadRemote(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void loadWithSize(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void loadThumb(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void loadCover(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void loadCover(Context context, ImageView imageView, String url, int size, int placeholder) {
        into(context, imageView, url, size, placeholder);
    }

    public static void display(Context context, ImageView imageView, String url, int size) {
        into(context, imageView, url, size, 0);
    }

    public static void display(Context context, ImageView imageView, String url, int size, int placeholder) {
        into(context, imageView, url, size, placeholder);
    }

    public static void displayWithPlaceholder(Context context, ImageView imageView, String url, int size, int placeholder) {
        into(context, imageView, url, size, placeholder);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int size, int placeholder) {
        into(context, imageView, url, size, placeholder);
    }

    /**
     * Same as loadWithPlaceholder without a placeholder; the size comes before the URL here.
     */
    public static void loadWithPlaceholder(Context context, ImageView imageView, int size, String url) {
        into(context, imageView, url, size, 0);
    }

    /**
     * Fits the picture to width pixels and lets the view take the picture's height, for pictures
     * shown one below the other at full width.
     */
    public static void displayResized(Context context, ImageView imageView, String url, int width) {
        if (isGone(context) || imageView == null) {
            return;
        }
        imageView.setAdjustViewBounds(true);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .override(width > 0 ? width : Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .downsample(DownsampleStrategy.FIT_CENTER)
                        .dontTransform())
                .into(imageView);
    }

    // ---- local files and resources ---------------------------------------------------------

    public static void loadLocal(Context context, ImageView imageView, String path) {
        into(context, imageView, path, 0, 0);
    }

    public static void loadLocalImage(Context context, ImageView imageView, String path) {
        into(context, imageView, path, 0, 0);
    }

    public static void loadResource(Context context, ImageView imageView, int resId) {
        into(context, imageView, resId, 0, 0);
    }

    // ---- picture picker --------------------------------------------------------------------

    /**
     * The engine PictureSelector draws its grid, folders and previews with.
     */
    public static ImageEngine createEngine() {
        return new ImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                into(context, imageView, url, 0, 0);
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView,
                                  SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
                into(context, imageView, url, 0, 0);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void loadFolderImage(Context context, String url, ImageView imageView) {
                into(context, imageView, url, 60, 0);
            }

            @Override
            public void loadGridImage(Context context, String url, ImageView imageView) {
                into(context, imageView, url, 120, 0);
            }
        };
    }

    // ---- core ------------------------------------------------------------------------------

    private static void into(Context context, ImageView imageView, Object model, int size, int placeholder) {
        if (isGone(context) || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (size > 0) {
            int px = Math.round(size * context.getResources().getDisplayMetrics().density);
            options = options.override(px).downsample(DownsampleStrategy.AT_LEAST).dontTransform();
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    private static boolean isGone(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
