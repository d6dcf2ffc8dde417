// Stand-in for Diooto's API (net.moyokoo.diooto): a full-screen image viewer over a list of URLs, loading through Glide.
package net.moyokoo.diooto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import me.panpf.sketch.SketchImageView;
import net.moyokoo.diooto.interfaces.IIndicator;

/**
 * Builder and launcher of the viewer: start() opens a full-screen dialog with one swipeable page
 * per URL, at the given position; a tap closes it. Each page's SketchImageView is filled by the
 * OnLoadPhotoBeforeShowBigImageListener if one is set, else by Glide from the URL.
 */
public class Diooto {
    private final Context mContext;
    private String[] mUrls = new String[0];
    private boolean mImmersive;
    private int mPosition;
    private IIndicator mIndicator;
    private OnLoadPhotoBeforeShowBigImageListener mLoadListener;

    public Diooto(Context context) {
        mContext = context;
    }

    public Diooto urls(String[] urls) {
        mUrls = urls == null ? new String[0] : urls;
        return this;
    }

    /** What the viewer shows: only DiootoConfig.PHOTO here. */
    public Diooto type(int type) {
        // The argument is dropped, so every viewer here shows photos. Diooto's own DiootoConfig
        // also has a VIDEO type.
        return this;
    }

    /** true: the status bar is hidden while the viewer shows. */
    public Diooto immersive(boolean immersive) {
        mImmersive = immersive;
        return this;
    }

    /** The picture shown first. */
    public Diooto position(int position) {
        mPosition = position;
        return this;
    }

    /** The on-screen thumbnails the pictures open from (here the viewer opens without an animation from them). */
    public Diooto views(View[] views) {
        return this;
    }

    public Diooto setIndicator(IIndicator indicator) {
        mIndicator = indicator;
        return this;
    }

    public Diooto loadPhotoBeforeShowBigImage(OnLoadPhotoBeforeShowBigImageListener listener) {
        mLoadListener = listener;
        return this;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Diooto start() {
        Activity activity = activity(mContext);
        if (activity == null || mUrls.length == 0) {
            return this;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SketchImageView image = new SketchImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mLoadListener != null) {
                    mLoadListener.loadView(image, position);
                } else {
                    Glide.with(image).load(mUrls[position]).into(image);
                }
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(mPosition, mUrls.length - 1)), false);
        if (mIndicator != null) {
            mIndicator.attach(root);
            mIndicator.onShow(pager);
        }
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mIndicator != null) {
                    mIndicator.onRemove();
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null && mImmersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.show();
        return this;
    }

    public interface OnLoadPhotoBeforeShowBigImageListener {
        void loadView(SketchImageView sketchImageView, int position);
    }
}
