/*
 * Backs the language ListView with one row per AppLanguage, each showing the label and a tick
 * image. Until setSelectedPosition is called, the tick follows the current locale's language;
 * after that it follows the selected row alone. Rows are recycled through a ViewHolder kept in the
 * view's tag, so every getView call resets both the text and the tick.
 */
package com.cydevia.miks.ui.setting.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.util.LocaleManager;

import java.util.List;
import java.util.Locale;

public class LanguageListAdapter extends BaseAdapter {
    private Context context;
    private List<AppLanguage> languages;
    private LayoutInflater inflater;
    /**
     * -1 means nothing has been picked on this screen yet; any value of 0 or more switches getView
     * to ticking by position.
     */
    private int selectedPosition = -1;

    public LanguageListAdapter(Context context, List<AppLanguage> languages) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.languages = languages;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class ViewHolder {
        @BindView(R.id.language_item)
        TextView mLanguageItem;
        @BindView(R.id.item_select)
        ImageView mSelectImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int i) {
        return languages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart; LanguageActivity works from the
        // position and the item instead.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Read each time a row is bound, so a locale change shows on the next redraw. The saved
        // choice wins, as it does at start (LocaleManager.init).
        Locale currentLocale = LocaleManager.getSavedLocale() != null
                ? LocaleManager.getSavedLocale() : LocaleManager.getSupportedLocale(context);
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_language_list, null);
            holder = new ViewHolder(view);
            // The tag carries the holder, so a recycled row can skip the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mLanguageItem.setText(languages.get(i).getName());
        // An explicit selection wins; otherwise mark the language of the current locale
        if (selectedPosition >= 0) {
            // INVISIBLE keeps the image's space in the row, so labels stay in the same place
            // whether or not they are ticked.
            holder.mSelectImageView.setVisibility(selectedPosition == i ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Compares language codes only. For example, a locale of ja_JP ticks the JAPANESE row,
            // and zh_CN ticks CHINESE. If the current language is neither, no row is ticked.
            holder.mSelectImageView.setVisibility(languages.get(i).getLocale().getLanguage().equals(currentLocale.getLanguage()) ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }
}
