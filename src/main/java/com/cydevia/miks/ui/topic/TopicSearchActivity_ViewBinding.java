/*
 * Looks up each view of the topic search screen by id in a root view and stores it in the matching
 * TopicSearchActivity field, and unbind sets those fields back to null.
 */
package com.cydevia.miks.ui.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class TopicSearchActivity_ViewBinding implements Unbinder {
    private TopicSearchActivity target;

    @UiThread
    public TopicSearchActivity_ViewBinding(TopicSearchActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicSearchActivity_ViewBinding(TopicSearchActivity target, View source) {
        this.target = target;

        // The lookup fails when the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
        target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
        target.fmSearchInput = Utils.findRequiredViewAsType(source, R.id.fm_search_input, "field 'fmSearchInput'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSearchActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchClear = null;
        target.viewSearch = null;
        target.tvCancel = null;
        target.tvSearchType = null;
        target.rvRecord = null;
        target.rvTopic = null;
        target.fmSearchInput = null;
    }
}
