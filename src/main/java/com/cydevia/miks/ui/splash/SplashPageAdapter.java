/*
 * Pager adapter over views that addPage inflates up front. Each page is created once, and the same
 * view is added to and removed from the pager as it scrolls. The view itself is the page key,
 * which isViewFromObject checks by identity. The last page's start button opens LaunchActivity and
 * finishes the guide.
 */
package com.cydevia.miks.ui.splash;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cydevia.miks.R;
import com.cydevia.miks.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashPageAdapter extends PagerAdapter {
    private final List<View> pages = new ArrayList<>();
    private final GuideActivity activity;

    public SplashPageAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view without discarding it, so instantiateItem can add the same
        // instance back later.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Only the last page carries the start button
        if (position == pages.size() - 1) {
            pages.get(position).findViewById(R.id.btn_start_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, LaunchActivity.class));
                    activity.finish();
                }
            });
        }

        container.addView(pages.get(position));
        return pages.get(position);
    }

    /**
     * addPage does not call notifyDataSetChanged, so all pages are added before setAdapter, as
     * GuideActivity does.
     */
    public void addPage(int resId) {
        View view = LayoutInflater.from(activity).inflate(resId, null, false);
        pages.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
