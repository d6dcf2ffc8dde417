/*
 * Connects LabelSelectActivity's bound fields to the views of its layout and routes clicks back to
 * it. The constructor looks up each field by resource id under a root view and fails at once if
 * one is absent or of the wrong type. It gives the fourteen label containers and the enter button
 * a debounced listener that calls target.onClick. Those fifteen clickable views are also kept here
 * so that unbind can later detach their listeners. unbind clears the activity's fields and
 * listeners and can succeed only once per binding.
 */
package com.cydevia.miks.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class LabelSelectActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private LabelSelectActivity target;

    /**
     * Kept only for unbind: each holds a view whose click listener is set in the constructor.
     */
    private View viewWorkManagement;
    private View viewItTechnology;
    private View viewTechnologicalInnovation;
    private View viewCommercialEconomy;
    private View viewBrandMarketing;
    private View viewInternet;
    private View viewArtAesthetics;
    private View viewLifeStyle;
    private View viewThinking;
    private View viewNewsDepth;
    private View viewEducation;
    private View viewPsychology;
    private View viewPolicy;
    private View viewCulture;
    private View viewIntoApp;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set when this
     * runs, as onCreate does before ButterKnife.bind.
     */
    @UiThread
    public LabelSelectActivity_ViewBinding(LabelSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelSelectActivity_ViewBinding(final LabelSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view is not a TextView. The description string is used only in that
        // message.
        target.tvWorkManagement = Utils.findRequiredViewAsType(source, R.id.tv_work_management, "field 'tvWorkManagement'", TextView.class);
        target.ivWorkManagement = Utils.findRequiredViewAsType(source, R.id.iv_work_management, "field 'ivWorkManagement'", ImageView.class);
        // Clickable views are first found untyped, so the same reference can fill the field after
        // castView and also receive the listener. The description names onClick because a missing
        // view would break both.
        view = Utils.findRequiredView(source, R.id.label_work_management, "field 'labelWorkManagement' and method 'onClick'");
        target.labelWorkManagement = Utils.castView(view, R.id.label_work_management, "field 'labelWorkManagement'", LinearLayout.class);
        viewWorkManagement = view;
        // The debouncing listener drops clicks that arrive before its reset, which is posted back
        // to the main thread, so a quick double tap reaches onClick once. That flag is shared by
        // all these listeners, so near-simultaneous taps on two labels also count as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, whose id onClick switches on.
                target.onClick(v);
            }
        });
        target.tvItTechnology = Utils.findRequiredViewAsType(source, R.id.tv_it_technology, "field 'tvItTechnology'", TextView.class);
        target.ivItTechnology = Utils.findRequiredViewAsType(source, R.id.iv_it_technology, "field 'ivItTechnology'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_it_technology, "field 'labelItTechnology' and method 'onClick'");
        target.labelItTechnology = Utils.castView(view, R.id.label_it_technology, "field 'labelItTechnology'", LinearLayout.class);
        viewItTechnology = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This container's id matches the label_technological_innovation case in onClick, which
        // hands it to toggleLabel.
        target.tvTechnologicalInnovation = Utils.findRequiredViewAsType(source, R.id.tv_technological_innovation, "field 'tvTechnologicalInnovation'", TextView.class);
        target.ivTechnologicalInnovation = Utils.findRequiredViewAsType(source, R.id.iv_technological_innovation, "field 'ivTechnologicalInnovation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_technological_innovation, "field 'labelTechnologicalInnovation' and method 'onClick'");
        target.labelTechnologicalInnovation = Utils.castView(view, R.id.label_technological_innovation, "field 'labelTechnologicalInnovation'", LinearLayout.class);
        viewTechnologicalInnovation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Lookups run in this order, not layout order. Any failing lookup aborts the constructor
        // with the earlier fields already set on target and their listeners already attached.
        target.tvCommercialEconomy = Utils.findRequiredViewAsType(source, R.id.tv_commercial_economy, "field 'tvCommercialEconomy'", TextView.class);
        target.ivCommercialEconomy = Utils.findRequiredViewAsType(source, R.id.iv_commercial_economy, "field 'ivCommercialEconomy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_commercial_economy, "field 'labelCommercialEconomy' and method 'onClick'");
        target.labelCommercialEconomy = Utils.castView(view, R.id.label_commercial_economy, "field 'labelCommercialEconomy'", LinearLayout.class);
        viewCommercialEconomy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBrandMarketing = Utils.findRequiredViewAsType(source, R.id.tv_brand_marketing, "field 'tvBrandMarketing'", TextView.class);
        target.ivBrandMarketing = Utils.findRequiredViewAsType(source, R.id.iv_brand_marketing, "field 'ivBrandMarketing'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_brand_marketing, "field 'labelBrandMarketing' and method 'onClick'");
        target.labelBrandMarketing = Utils.castView(view, R.id.label_brand_marketing, "field 'labelBrandMarketing'", LinearLayout.class);
        viewBrandMarketing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The switch in onClick has a case for each of the fourteen container ids wired here. A
        // view wired here whose id lacked a case would be clicked without effect.
        target.tvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'tvInternet'", TextView.class);
        target.ivInternet = Utils.findRequiredViewAsType(source, R.id.iv_internet, "field 'ivInternet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_internet, "field 'labelInternet' and method 'onClick'");
        target.labelInternet = Utils.castView(view, R.id.label_internet, "field 'labelInternet'", LinearLayout.class);
        viewInternet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Every block reuses the same local view, so each listener works from the v it is handed
        // rather than from view.
        target.tvArtAesthetics = Utils.findRequiredViewAsType(source, R.id.tv_art_aesthetics, "field 'tvArtAesthetics'", TextView.class);
        target.ivArtAesthetics = Utils.findRequiredViewAsType(source, R.id.iv_art_aesthetics, "field 'ivArtAesthetics'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_art_aesthetics, "field 'labelArtAesthetics' and method 'onClick'");
        target.labelArtAesthetics = Utils.castView(view, R.id.label_art_aesthetics, "field 'labelArtAesthetics'", LinearLayout.class);
        viewArtAesthetics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // castView throws if the found view is not a LinearLayout, naming the field in the
        // message.
        target.tvLifeStyle = Utils.findRequiredViewAsType(source, R.id.tv_life_style, "field 'tvLifeStyle'", TextView.class);
        target.ivLifeStyle = Utils.findRequiredViewAsType(source, R.id.iv_life_style, "field 'ivLifeStyle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_life_style, "field 'labelLifeStyle' and method 'onClick'");
        target.labelLifeStyle = Utils.castView(view, R.id.label_life_style, "field 'labelLifeStyle'", LinearLayout.class);
        viewLifeStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvThinking = Utils.findRequiredViewAsType(source, R.id.tv_thinking, "field 'tvThinking'", TextView.class);
        target.ivThinking = Utils.findRequiredViewAsType(source, R.id.iv_thinking, "field 'ivThinking'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_thinking, "field 'labelThinking' and method 'onClick'");
        target.labelThinking = Utils.castView(view, R.id.label_thinking, "field 'labelThinking'", LinearLayout.class);
        viewThinking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The text, icon and container of one label have distinct ids, so the container id alone
        // identifies the label to onClick and to selectedLabels.
        target.tvNewsDepth = Utils.findRequiredViewAsType(source, R.id.tv_news_depth, "field 'tvNewsDepth'", TextView.class);
        target.ivNewsDepth = Utils.findRequiredViewAsType(source, R.id.iv_news_depth, "field 'ivNewsDepth'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_news_depth, "field 'labelNewsDepth' and method 'onClick'");
        target.labelNewsDepth = Utils.castView(view, R.id.label_news_depth, "field 'labelNewsDepth'", LinearLayout.class);
        viewNewsDepth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.ivEducation = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'ivEducation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_education, "field 'labelEducation' and method 'onClick'");
        target.labelEducation = Utils.castView(view, R.id.label_education, "field 'labelEducation'", LinearLayout.class);
        viewEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPsychology = Utils.findRequiredViewAsType(source, R.id.tv_psychology, "field 'tvPsychology'", TextView.class);
        target.ivPsychology = Utils.findRequiredViewAsType(source, R.id.iv_psychology, "field 'ivPsychology'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_psychology, "field 'labelPsychology' and method 'onClick'");
        target.labelPsychology = Utils.castView(view, R.id.label_psychology, "field 'labelPsychology'", LinearLayout.class);
        viewPsychology = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two helpers split the error cases: findRequiredView fails on an absent id, and
        // castView fails on a wrong class.
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
        target.ivPolicy = Utils.findRequiredViewAsType(source, R.id.iv_policy, "field 'ivPolicy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_policy, "field 'labelPolicy' and method 'onClick'");
        target.labelPolicy = Utils.castView(view, R.id.label_policy, "field 'labelPolicy'", LinearLayout.class);
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last label block. After it, every one of the fourteen container ids in the
        // activity's switch has a listener.
        target.tvCulture = Utils.findRequiredViewAsType(source, R.id.tv_culture, "field 'tvCulture'", TextView.class);
        target.ivCulture = Utils.findRequiredViewAsType(source, R.id.iv_culture, "field 'ivCulture'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.label_culture, "field 'labelCulture' and method 'onClick'");
        target.labelCulture = Utils.castView(view, R.id.label_culture, "field 'labelCulture'", LinearLayout.class);
        viewCulture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // label_wrap gets a field but no listener, so it is not among the stored click views and
        // unbind only clears its field.
        target.labelWrap = Utils.findRequiredViewAsType(source, R.id.label_wrap, "field 'labelWrap'", LinearLayout.class);
        // The enter button is a TextView rather than a container, but it is found, cast and wired
        // the same way. Its clicks reach onClick's tv_into_app case, which checks the selection
        // count.
        view = Utils.findRequiredView(source, R.id.tv_into_app, "field 'tvIntoApp' and method 'onClick'");
        target.tvIntoApp = Utils.castView(view, R.id.tv_into_app, "field 'tvIntoApp'", TextView.class);
        viewIntoApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so the field can be nulled before the clearing starts; a
        // second call then sees null and throws.
        LabelSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each bound field so the activity no longer holds the views after unbinding.
        target.tvWorkManagement = null;
        target.ivWorkManagement = null;
        target.labelWorkManagement = null;
        target.tvItTechnology = null;
        target.ivItTechnology = null;
        target.labelItTechnology = null;
        target.tvTechnologicalInnovation = null;
        target.ivTechnologicalInnovation = null;
        target.labelTechnologicalInnovation = null;
        target.tvCommercialEconomy = null;
        target.ivCommercialEconomy = null;
        target.labelCommercialEconomy = null;
        target.tvBrandMarketing = null;
        target.ivBrandMarketing = null;
        target.labelBrandMarketing = null;
        target.tvInternet = null;
        target.ivInternet = null;
        target.labelInternet = null;
        target.tvArtAesthetics = null;
        target.ivArtAesthetics = null;
        target.labelArtAesthetics = null;
        target.tvLifeStyle = null;
        target.ivLifeStyle = null;
        target.labelLifeStyle = null;
        target.tvThinking = null;
        target.ivThinking = null;
        target.labelThinking = null;
        target.tvNewsDepth = null;
        target.ivNewsDepth = null;
        target.labelNewsDepth = null;
        target.tvEducation = null;
        target.ivEducation = null;
        target.labelEducation = null;
        target.tvPsychology = null;
        target.ivPsychology = null;
        target.labelPsychology = null;
        target.tvPolicy = null;
        target.ivPolicy = null;
        target.labelPolicy = null;
        target.tvCulture = null;
        target.ivCulture = null;
        target.labelCulture = null;
        target.labelWrap = null;
        target.tvIntoApp = null;

        // Detaches each stored listener before dropping the reference. The listeners capture
        // target, so leaving them set would keep the activity reachable from the views.
        viewWorkManagement.setOnClickListener(null);
        viewWorkManagement = null;
        viewItTechnology.setOnClickListener(null);
        viewItTechnology = null;
        viewTechnologicalInnovation.setOnClickListener(null);
        viewTechnologicalInnovation = null;
        viewCommercialEconomy.setOnClickListener(null);
        viewCommercialEconomy = null;
        viewBrandMarketing.setOnClickListener(null);
        viewBrandMarketing = null;
        viewInternet.setOnClickListener(null);
        viewInternet = null;
        viewArtAesthetics.setOnClickListener(null);
        viewArtAesthetics = null;
        viewLifeStyle.setOnClickListener(null);
        viewLifeStyle = null;
        viewThinking.setOnClickListener(null);
        viewThinking = null;
        viewNewsDepth.setOnClickListener(null);
        viewNewsDepth = null;
        viewEducation.setOnClickListener(null);
        viewEducation = null;
        viewPsychology.setOnClickListener(null);
        viewPsychology = null;
        viewPolicy.setOnClickListener(null);
        viewPolicy = null;
        viewCulture.setOnClickListener(null);
        viewCulture = null;
        // The enter button's listener is removed in the same way as the fourteen label listeners,
        // completing all fifteen.
        viewIntoApp.setOnClickListener(null);
        viewIntoApp = null;
    }
}
