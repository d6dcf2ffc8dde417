/*
 * Looks up the topic screen's back icon, title, article list, refresh layout and root frame by id,
 * stores them in the activity's fields, and clears them again on unbind. It extends the base
 * refresh-activity binding, so the superclass binds its own views first and is unbound last. Each
 * lookup fails if its id is missing or holds another view type.
 */
package com.cydevia.miks.ui.topic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private TopicActivity activity;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity activity, View source) {
        // The superclass binds its views before this class adds its own.
        super(activity, source);
        this.activity = activity;
        activity.groupIvBack = Utils.findRequiredViewAsType(source, R.id.group_iv_back, "field 'groupIvBack'", ImageView.class);
        activity.groupTvName = Utils.findRequiredViewAsType(source, R.id.group_tv_name, "field 'groupTvName'", TextView.class);
        activity.rvUserArticle = Utils.findRequiredViewAsType(source, R.id.rv_user_article, "field 'rvUserArticle'", RecyclerView.class);
        activity.groupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refreshLayout, "field 'groupRefreshLayout'", SmartRefreshLayout.class);
        activity.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TopicActivity activity = this.activity;
        if (activity == null) {
            // Calling unbind a second time throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.groupIvBack = null;
        activity.groupTvName = null;
        activity.rvUserArticle = null;
        activity.groupRefreshLayout = null;
        activity.root = null;
        // Clearing this class's fields before delegating undoes the constructor's steps in reverse
        // order.
        super.unbind();
    }
}
