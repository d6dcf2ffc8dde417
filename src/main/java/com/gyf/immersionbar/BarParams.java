/*
 * Holds the settings for the status bar, navigation bar, soft keyboard and tinted views as public
 * mutable fields with defaults, plus package-private callback delegates and a per-view colour map.
 * clone makes a field-by-field copy of the whole set.
 */
package com.gyf.immersionbar;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import java.util.HashMap;
import java.util.Map;

public class BarParams implements Cloneable {
    public View statusBarView;//状态栏透明栏
    public View navigationBarView;//导航栏
    @ColorInt
    public int statusBarTempColor;//状态栏临时变换的颜色
    @ColorInt
    public int statusBarColorTransform = Color.TRANSPARENT;//变换的状态栏颜色
    @ColorInt
    public int statusBarColor = Color.BLACK;//状态栏颜色
    public int navigationBarColor = Color.BLACK;//导航栏颜色
    @FloatRange(from = 0f, to = 1f)
    public float statusBarAlpha = 0.0f;//状态栏透明度
    @FloatRange(from = 0f, to = 1f)
    public float navigationBarAlpha = 0.0f;//导航栏透明度
    public boolean fullScreen = false;//Activity是否是全屏
    public boolean statusBarDarkFont = false;//状态栏字体是深色
    public BarHide barHide = BarHide.FLAG_SHOW_BAR;//隐藏栏的方法
    public boolean navigationBarDarkIcon = false;//导航栏图标是深色
    FitsDelegate fitsDelegate;
    NavigationBarChangeListener navigationBarChangeListener;
    BarDelegate barDelegate;
    public boolean fitsSystemWindows = false;
    public boolean keyboardEnable = false;
    public boolean keyboardAdjust = false;//软件盘弹起后，内容是否上移
    @FloatRange(from = 0f, to = 1f)
    public float keyboardAlpha = 0.0f;
    @FloatRange(from = 0f, to = 1f)
    public float navigationAlphaCompat = 0.0f;
    public boolean barEnable = true;//默认是可用的
    @ColorInt
    public int keyboardColor = Color.BLACK;
    @ColorInt
    public int navigationColor = Color.BLACK;
    /**
     * Keyed by view; being a reference field, a clone shares this same map with the original
     * rather than getting its own.
     */
    Map<View, Map<Integer, Integer>> viewColorMap = new HashMap<>();
    @FloatRange(from = 0f, to = 1f)
    public float viewAlpha = 0.0f;//view透明度
    @ColorInt
    public int viewColor = Color.TRANSPARENT;//view颜色
    @ColorInt
    public int viewTintColor = Color.BLACK;//view字体颜色
    @FloatRange(from = 0f, to = 1f)
    public float viewTintAlpha = 0.0f;//view字体透明度
    public boolean fitsNavigationBar = false;
    public boolean hideStatusBarOnFullScreen = false;//隐藏状态栏在全屏
    public boolean hideNavigationBarOnFullScreen = false;//隐藏导航栏在全屏
    /**
     * Default layout mode applied when the soft keyboard opens, stored as a raw int.
     */
    public int keyboardMode = 18;//软件盘弹起后的布局变化
    public boolean keyboardAutoHide = true;// 是否可以自动操作软件盘
    public boolean autoStatusBarDarkFont = true;
    public boolean autoNavigationDarkIcon = true;
    public boolean autoStatusBarColor = true;

    /**
     * Object.clone copies each field shallowly, so views, delegates and viewColorMap are shared
     * between copy and source while primitive fields are independent; since the class implements
     * Cloneable, the catch branch is not reached and the copy is returned.
     */
    @Override
    protected BarParams clone() {
        BarParams params = null;
        try {
            params = (BarParams) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return params;
    }

}
