/*
 * Shows fourteen topic labels, lets the user toggle them, and once at least three are chosen sends
 * the chosen texts to the user tags endpoint. Clicks from every label and from the enter button
 * reach onClick; labels go to toggleLabel, which flips the label's look, records or removes its
 * text in selectedLabels keyed by the label's view id, and recolours the enter button by the
 * current count. The enter button reads the same map through getSelectedTags and calls submitTags.
 * On a response, submitTags stores a per-user flag, posts an event and closes the screen.
 * selectedLabels must exist, as onCreate ensures, before any click arrives.
 */
package com.cydevia.miks.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.api.request.UserTagsBody;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.event.CountHolder;
import com.cydevia.miks.network.ApiClient;
import com.cydevia.miks.data.api.UserApi;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/label_select")
public class LabelSelectActivity extends BaseActivity {
    private static final String logTag = "LabelSelectActivity";

    @BindView(R.id.tv_work_management)
    TextView tvWorkManagement;
    @BindView(R.id.iv_work_management)
    ImageView ivWorkManagement;
    @BindView(R.id.label_work_management)
    LinearLayout labelWorkManagement;
    @BindView(R.id.tv_it_technology)
    TextView tvItTechnology;
    @BindView(R.id.iv_it_technology)
    ImageView ivItTechnology;
    @BindView(R.id.label_it_technology)
    LinearLayout labelItTechnology;
    @BindView(R.id.tv_technological_innovation)
    TextView tvTechnologicalInnovation;
    @BindView(R.id.iv_technological_innovation)
    ImageView ivTechnologicalInnovation;
    @BindView(R.id.label_technological_innovation)
    LinearLayout labelTechnologicalInnovation;
    @BindView(R.id.tv_commercial_economy)
    TextView tvCommercialEconomy;
    @BindView(R.id.iv_commercial_economy)
    ImageView ivCommercialEconomy;
    @BindView(R.id.label_commercial_economy)
    LinearLayout labelCommercialEconomy;
    @BindView(R.id.tv_brand_marketing)
    TextView tvBrandMarketing;
    @BindView(R.id.iv_brand_marketing)
    ImageView ivBrandMarketing;
    @BindView(R.id.label_brand_marketing)
    LinearLayout labelBrandMarketing;
    @BindView(R.id.tv_internet)
    TextView tvInternet;
    @BindView(R.id.iv_internet)
    ImageView ivInternet;
    @BindView(R.id.label_internet)
    LinearLayout labelInternet;
    @BindView(R.id.tv_art_aesthetics)
    TextView tvArtAesthetics;
    @BindView(R.id.iv_art_aesthetics)
    ImageView ivArtAesthetics;
    @BindView(R.id.label_art_aesthetics)
    LinearLayout labelArtAesthetics;
    @BindView(R.id.tv_life_style)
    TextView tvLifeStyle;
    @BindView(R.id.iv_life_style)
    ImageView ivLifeStyle;
    @BindView(R.id.label_life_style)
    LinearLayout labelLifeStyle;
    @BindView(R.id.tv_thinking)
    TextView tvThinking;
    @BindView(R.id.iv_thinking)
    ImageView ivThinking;
    @BindView(R.id.label_thinking)
    LinearLayout labelThinking;
    @BindView(R.id.tv_news_depth)
    TextView tvNewsDepth;
    @BindView(R.id.iv_news_depth)
    ImageView ivNewsDepth;
    @BindView(R.id.label_news_depth)
    LinearLayout labelNewsDepth;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.label_education)
    LinearLayout labelEducation;
    @BindView(R.id.tv_psychology)
    TextView tvPsychology;
    @BindView(R.id.iv_psychology)
    ImageView ivPsychology;
    @BindView(R.id.label_psychology)
    LinearLayout labelPsychology;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.iv_policy)
    ImageView ivPolicy;
    @BindView(R.id.label_policy)
    LinearLayout labelPolicy;
    @BindView(R.id.tv_culture)
    TextView tvCulture;
    @BindView(R.id.iv_culture)
    ImageView ivCulture;
    @BindView(R.id.label_culture)
    LinearLayout labelCulture;
    @BindView(R.id.label_wrap)
    LinearLayout labelWrap;
    @BindView(R.id.tv_into_app)
    TextView tvIntoApp;

    /**
     * Selected labels keyed by the label container's view id, with the label text at selection
     * time as the value; a key is present only while its label is selected, so size() is the
     * selected count that gates entry.
     */
    private HashMap<Integer, String> selectedLabels;

    /**
     * Flips one label between selected and unselected, using the map entry as the current state,
     * then updates the enter button's colour from the new count.
     */
    private void toggleLabel(int id) {
        LinearLayout labelParent = findViewById(id);
        // Relies on the container's first child being the TextView and its second child the
        // ImageView; any other child order throws ClassCastException here.
        TextView labelTv = (TextView) labelParent.getChildAt(0);
        ImageView labelImg = (ImageView) labelParent.getChildAt(1);
        String label = selectedLabels.get(id);
        // A missing key gives null, which isEmpty treats as unselected, so the first click on a
        // label selects it and the second click deselects it.
        if (TextUtils.isEmpty(label)) {//selected
            selectedLabels.put(id, labelTv.getText().toString());
            labelParent.setBackgroundResource(R.drawable.shape_label_selected);
            labelImg.setImageResource(R.drawable.duigou1);
            // The icon's padding is reset to 0 here and restored to 1dp on each side on deselect,
            // converted to pixels with DensityUtils.
            labelImg.setPadding(0, 0, 0, 0);
            labelTv.setTextColor(getResources().getColor(R.color.white));
            labelTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {//un selected
            selectedLabels.remove(id);
            labelParent.setBackgroundResource(R.drawable.shape_label_un_selected);
            labelImg.setImageResource(R.drawable.duigou);
            labelImg.setPadding(DensityUtils.dp2px(this, 1.0F), DensityUtils.dp2px(this, 1.0F),
                    DensityUtils.dp2px(this, 1.0F), DensityUtils.dp2px(this, 1.0F));
            labelTv.setTextColor(getResources().getColor(R.color.text_color_label));
            labelTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Runs after every toggle, so the button colour tracks the count: picking a third label
        // (size 3) turns it to the theme colour, and dropping back to two restores the normal
        // colour. Only the colour changes; the button stays clickable and onClick rechecks the
        // count.
        if (selectedLabels.size() >= 3) {
            tvIntoApp.setTextColor(getResources().getColor(R.color.color_theme));
        } else {
            tvIntoApp.setTextColor(getResources().getColor(R.color.text_color_normal));
        }
    }

    /**
     * Copies the stored texts into a new list. The order follows HashMap iteration, not click
     * order, so the tags may be sent in any order. Empty values are skipped.
     */
    public List<String> getSelectedTags() {
        List<String> tags = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : selectedLabels.entrySet()) {
            String label = entry.getValue();
            if (!TextUtils.isEmpty(label)) {
                tags.add(label);
            }
        }
        return tags;
    }

    /**
     * One handler for the enter button and all fourteen label containers, which ButterKnife wires
     * to this method. A new label needs its id both in this list and in the switch below.
     */
    @OnClick({R.id.tv_into_app, R.id.label_work_management, R.id.label_it_technology, R.id.label_commercial_economy,
            R.id.label_brand_marketing, R.id.label_internet, R.id.label_art_aesthetics, R.id.label_thinking,
            R.id.label_culture, R.id.label_policy, R.id.label_psychology, R.id.label_life_style, R.id.label_education,
            R.id.label_news_depth, R.id.label_technological_innovation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_work_management:
            case R.id.label_it_technology:
            case R.id.label_technological_innovation:
            case R.id.label_commercial_economy:
            case R.id.label_brand_marketing:
            case R.id.label_internet:
            case R.id.label_art_aesthetics:
            case R.id.label_life_style:
            case R.id.label_thinking:
            case R.id.label_news_depth:
            case R.id.label_education:
            case R.id.label_psychology:
            case R.id.label_policy:
            case R.id.label_culture:
                // The clicked container's id is also the key toggleLabel uses in selectedLabels.
                toggleLabel(v.getId());
                break;
            case R.id.tv_into_app:
                // at least three labels must be chosen before entering the app
                if (selectedLabels.size() >= 3) {
                    submitTags(getSelectedTags());
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.select_label_count_limit));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_select);
        ButterKnife.bind(this);
        // Created after binding and before any click can be delivered, so toggleLabel and the
        // count checks never see null.
        selectedLabels = new HashMap<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // swallows the back key so the screen cannot be left without choosing labels
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the first back-key event (repeat count 0). Held-down repeats and
        // every other key return false and are not handled here.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    /**
     * Wraps the tags in UserTagsBody and sends them for the current user's out_uid. The call runs
     * on the io scheduler, and results come back on the main thread, where the toast, the
     * preference write and finish() must happen. The stream also passes through bindToLifecycle()
     * from the base class.
     */
    public void submitTags(List<String> tags) {
        UserTagsBody body = new UserTagsBody();
        body.setTags(tags);
        ApiClient.getService(UserApi.class)
                .updateUserTags(MiksApplication.getUserInfoBean().getOut_uid(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Resp<Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Resp<Object> objectResp) {
                        // The response body is not read: any emitted response marks tags as set
                        // for this user id in preferences. It then posts a CountHolder carrying
                        // R.id.navigation_descory and closes the screen, with the flag written
                        // before finish().
                        PrefsUtil.setUserTag(LabelSelectActivity.this, MiksApplication.getUserInfoBean().getOut_uid(), true);
                        EventBus.getDefault().post(new CountHolder(R.id.navigation_descory));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the selection intact and a toast
                        // shows the exception's message, so the user can tap enter again.
                        ToastUtils.showToast(LabelSelectActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
