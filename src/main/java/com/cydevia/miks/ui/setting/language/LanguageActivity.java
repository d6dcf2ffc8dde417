/*
 * Settings screen that lists every AppLanguage, lets the user pick one and applies it only when
 * the complete button is pressed. A row click stores the choice in selectedLanguage and tells the
 * adapter which row to tick. The back button leaves without applying anything.
 */
package com.cydevia.miks.ui.setting.language;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydevia.miks.R;
import com.cydevia.miks.base.ImmersionBarActivity;
import com.cydevia.miks.util.LocaleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/app/setting/language")
public class LanguageActivity extends ImmersionBarActivity {
    @BindView(R.id.language_container)
    ListView mLanguageListView;
    private AppLanguage selectedLanguage;
    private LanguageListAdapter languageAdapter;


    /**
     * Copies the enum values into a list in declaration order, so row positions follow
     * AppLanguage.values(): 0 is CHINESE and 1 is JAPANESE.
     */
    private List<AppLanguage> getLanguages() {
        return new ArrayList<AppLanguage>(Arrays.asList(AppLanguage.values()));
    }

    private void initView() {
        languageAdapter = new LanguageListAdapter(this, getLanguages());
        mLanguageListView.setAdapter(languageAdapter);
    }


    @OnItemClick(R.id.language_container)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The instanceof check guards the cast, so a row whose item is not an AppLanguage is
        // ignored.
        if (parent.getItemAtPosition(position) instanceof AppLanguage) {
            selectedLanguage = (AppLanguage) parent.getItemAtPosition(position);
            languageAdapter.setSelectedPosition(position);
            // Makes the list rebind its visible rows, so getView moves the tick to the clicked
            // position.
            languageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back, R.id.complete})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.complete) {
            // If no row was clicked, complete just closes the screen and the locale stays as it
            // was.
            if (selectedLanguage != null) {
                LocaleManager.setLocale(this, selectedLanguage.getLocale());
            }
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Binding must come before initView, which calls setAdapter on mLanguageListView.
        ButterKnife.bind(this);
        initView();
    }
}
