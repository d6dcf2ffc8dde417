// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), handing on to material 1.4.0's BottomNavigationView.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** material's BottomNavigationView with the Ex lookup of an item's view by position. */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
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
