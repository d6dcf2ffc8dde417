// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), handing on to material 1.4.0's BottomNavigationView.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;

import java.lang.reflect.Field;

/**
 * material's BottomNavigationView with the Ex conveniences: select by position, turn the label
 * shifting and scaling off, hide labels, size icons and labels.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** false: the selected item's label no longer grows and the items no longer shift. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        for (int i = 0; i < getItemCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            if (item == null) {
                continue;
            }
            TextView small = label(item, "smallLabel");
            TextView large = label(item, "largeLabel");
            if (!enable && small != null && large != null) {
                large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
                setItemField(item, "shiftAmount", 0f);
                setItemField(item, "scaleUpFactor", 1f);
                setItemField(item, "scaleDownFactor", 1f);
            }
            item.requestLayout();
        }
        return this;
    }

    /** The item's label TextView of that field name (material keeps them in private fields). */
    private static TextView label(NavigationBarItemView item, String name) {
        try {
            Field field = NavigationBarItemView.class.getDeclaredField(name);
            field.setAccessible(true);
            return (TextView) field.get(item);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static void setItemField(NavigationBarItemView item, String name, float value) {
        try {
            Field field = NavigationBarItemView.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setFloat(item, value);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Another material version: the label keeps its own scale.
        }
    }

    /** true: only the selected item shows its label (shifting); false: every item shows its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Whether items move sideways when one is selected. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visibility) {
        setLabelVisibilityMode(visibility ? LABEL_VISIBILITY_LABELED : LABEL_VISIBILITY_UNLABELED);
        return this;
    }

    /** @param dpSize icon size in dp */
    public BottomNavigationViewEx setIconSize(float dpSize) {
        setItemIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, getResources().getDisplayMetrics()));
        return this;
    }

    /** @param sp label text size in sp, selected or not */
    public BottomNavigationViewEx setTextSize(float sp) {
        for (int i = 0; i < getItemCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            if (item == null) {
                continue;
            }
            for (String name : new String[]{"smallLabel", "largeLabel"}) {
                TextView label = label(item, name);
                if (label != null) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
                }
            }
            item.requestLayout();
        }
        return this;
    }

    public int getItemCount() {
        return getMenu().size();
    }

    public BottomNavigationViewEx setCurrentItem(int index) {
        Menu menu = getMenu();
        if (index >= 0 && index < menu.size()) {
            setSelectedItemId(menu.getItem(index).getItemId());
        }
        return this;
    }

    public int getCurrentItem() {
        return getMenuItemPosition(getMenu().findItem(getSelectedItemId()));
    }

    public int getMenuItemPosition(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        View menuView = (View) getMenuView();
        if (menuView instanceof ViewGroup && position >= 0 && position < ((ViewGroup) menuView).getChildCount()) {
            View child = ((ViewGroup) menuView).getChildAt(position);
            if (child instanceof BottomNavigationItemView) {
                return (BottomNavigationItemView) child;
            }
        }
        return null;
    }
}
