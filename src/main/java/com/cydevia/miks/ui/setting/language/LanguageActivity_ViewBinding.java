/*
 * Wires LanguageActivity's views. It finds the list, the back button and the complete button in
 * the source view and stores the list in the activity's field. It forwards item clicks to
 * onItemClick and both button clicks to onClick. It keeps its own references to the three views so
 * unbind can detach their listeners. Bindings can be cleared only once; a second unbind throws
 * IllegalStateException.
 */
package com.cydevia.miks.ui.setting.language;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class LanguageActivity_ViewBinding implements Unbinder {
    private LanguageActivity target;

    private View languageContainerView;

    private View backView;

    private View completeView;

    @UiThread
    public LanguageActivity_ViewBinding(LanguageActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
        this.target = target;

        View view;
        // If the layout has no view with this id, lookup fails with an error that names the field
        // and method in the description string.
        view = Utils.findRequiredView(source, R.id.language_container, "field 'mLanguageListView' and method 'onItemClick'");
        target.mLanguageListView = Utils.castView(view, R.id.language_container, "field 'mLanguageListView'", ListView.class);
        languageContainerView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive before the pending one is handled.
        // The list item listener above has no such filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw instead of running again.
        this.target = null;

        target.mLanguageListView = null;

        ((AdapterView<?>) languageContainerView).setOnItemClickListener(null);
        languageContainerView = null;
        backView.setOnClickListener(null);
        backView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
