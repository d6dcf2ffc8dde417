package com.cydevia.miks.ui.main;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * Holds the bottom navigation of the main screen.
 */
public class BaseMainActivity extends BaseActivity {

    @BindView(R.id.main_avigation)
    public BottomNavigationViewEx mainNavigation;
}
