/*
 * A four-page intro pager with a row of indicator images beneath it. onCreate binds the views and
 * calls initView, which builds the four indicators, fills SplashPageAdapter with four page layouts
 * and restyles the indicators whenever a page is selected. The screen moves on to LaunchActivity
 * either from the start button on the last page or through launchNext after the permission
 * request. onResume sets PrefsUtil's first-run flag to false as soon as the screen is shown, even
 * if the guide is never finished.
 */
package com.cydevia.miks.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.ui.LaunchActivity;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.PrefsUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class GuideActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    @BindView(R.id.viewpager_splash)
    ViewPager viewpagerSplash;
    @BindView(R.id.ll_splash_indicator)
    LinearLayout llSplashIndicator;

    private void initView() {
        // The indicators must exist before any page can be selected, because selectIndicator casts
        // children 0 to 3 of llSplashIndicator.
        showClipPopup();
        SplashPageAdapter pageAdapter = new SplashPageAdapter(this);
        // The order of addPage calls sets the page index order. The last page added must contain
        // btn_start_app, because SplashPageAdapter wires that id only on the last position.
        pageAdapter.addPage(R.layout.view_splash_one);
        pageAdapter.addPage(R.layout.view_splash_two);
        pageAdapter.addPage(R.layout.view_splash_three);
        pageAdapter.addPage(R.layout.view_splash_four);
        viewpagerSplash.setAdapter(pageAdapter);
        viewpagerSplash.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new page index, 0 to 3, is also the child index of the matching indicator.
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void launchNext() {
        Intent intent = new Intent(GuideActivity.this, LaunchActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds four indicator images. The first, matching page 0 shown at start, is a 17x6 dp bar
     * using drawable_indicator; the others are 6x6 dp grey dots. Each has 3 dp margins on the left
     * and right and a 3 dp corner radius. The count of 4 has to match the number of pages added in
     * initView.
     */
    public void showClipPopup() {
        RoundedImageView img;
        for (int i = 0; i < 4; i++) {
            img = new RoundedImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setCornerRadius(DensityUtils.dp2px(this, 3.0F));
            if (i == 0) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 17.0F), DensityUtils.dp2px(this, 6.0F));
                param.setMargins(DensityUtils.dp2px(this, 3.0F), 0, DensityUtils.dp2px(this, 3.0F), 0);
                img.setLayoutParams(param);
                img.setImageResource(R.drawable.drawable_indicator);
            } else {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 6.0F), DensityUtils.dp2px(this, 6.0F));
                param.setMargins(DensityUtils.dp2px(this, 3.0F), 0, DensityUtils.dp2px(this, 3.0F), 0);
                img.setLayoutParams(param);
                img.setImageResource(R.drawable.bg_round_grey);
            }
            llSplashIndicator.addView(img);
        }
    }

    public void requestPermissions() {
        // The subscriber receives one Boolean for the whole request. The lambda ignores it, so
        // launchNext runs whether or not the permissions were granted.
        new RxPermissions(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .subscribe((Consumer<Boolean>) granted -> {
                    launchNext();
                });

    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefsUtil.setFirstRun(this, false);
    }

    /**
     * Restyles all four children with fresh layout params. For index 2, children 0, 1 and 3 become
     * 6x6 dp grey dots and child 2 becomes the 17x6 dp bar. An index outside 0 to 3 leaves every
     * child a dot.
     */
    public void selectIndicator(int index) {
        for (int i = 0; i < 4; i++) {
            RoundedImageView childAt = (RoundedImageView) llSplashIndicator.getChildAt(i);
            if (i == index) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 17.0F), DensityUtils.dp2px(GuideActivity.this, 6.0F));
                param.setMargins(DensityUtils.dp2px(GuideActivity.this, 3.0F), 0, DensityUtils.dp2px(GuideActivity.this, 3.0F), 0);
                childAt.setLayoutParams(param);
                childAt.setImageResource(R.drawable.drawable_indicator);
            } else {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DensityUtils.dp2px(GuideActivity.this, 6.0F), DensityUtils.dp2px(GuideActivity.this, 6.0F));
                param.setMargins(DensityUtils.dp2px(GuideActivity.this, 3.0F), 0, DensityUtils.dp2px(GuideActivity.this, 3.0F), 0);
                childAt.setLayoutParams(param);
                childAt.setImageResource(R.drawable.bg_round_grey);
            }
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}
