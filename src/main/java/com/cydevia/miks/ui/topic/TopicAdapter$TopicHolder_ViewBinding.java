/*
 * Binds a topic row's icon, text and root layout into a TopicHolder and nulls them again on
 * unbind. The row's own view is the search root, and each lookup fails if its id is missing or
 * holds a different view type. Unbind may run only once; a second call throws.
 */
package com.cydevia.miks.ui.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicAdapter$TopicHolder_ViewBinding implements Unbinder {
    private TopicAdapter.TopicHolder holder;

    @UiThread
    public TopicAdapter$TopicHolder_ViewBinding(TopicAdapter.TopicHolder holder, View source) {
        this.holder = holder;
        holder.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", RoundedImageView.class);
        holder.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        holder.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the holder's views are still
        // reachable to be nulled.
        TopicAdapter.TopicHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.iconLeft = null;
        holder.tvTopic = null;
        holder.itemRoot = null;
    }
}
