/*
 * Feeds a ViewPager from a node list held by reference. instantiateItem inflates a fresh page for
 * a position, fills its avatar, adds the page to the container and returns the page view itself as
 * the key object. That is why isViewFromObject compares by identity and destroyItem removes that
 * same view. The click listener is read at tap time, so it can be set before or after pages exist.
 */
package com.cydevia.miks.ui.edit.node;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.constants.SizeConstants;
import com.cydevia.miks.util.ImageLoader;

import java.util.List;

/**
 * One page per node: the node's avatar inside a ring that RotationPageTransformer shows only on
 * the centred page. A tap on a page reports its position.
 */
public class MyPagerAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Kept by reference, and getCount reads it live, so a caller that changes it must notify the
     * adapter.
     */
    private final List<NodeInfo> nodes;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public MyPagerAdapter(List<NodeInfo> nodes, Context context) {
        this.nodes = nodes;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_node_page, container, false);
        ImageView avatar = page.findViewById(R.id.iv_node_avatar);
        // A null or empty avatar URL gets the default drawable directly; otherwise that drawable
        // is also the loader's placeholder and error image.
        String url = nodes.get(position).getAvatar();
        if (TextUtils.isEmpty(url)) {
            avatar.setImageResource(R.drawable.bg_node_avatar);
        } else {
            ImageLoader.load(context, avatar, url, SizeConstants.AVATAR_SIZE, R.drawable.bg_node_avatar);
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this page was built for; with no listener set, the tap is
                // ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // ViewPager expects instantiateItem to add the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
