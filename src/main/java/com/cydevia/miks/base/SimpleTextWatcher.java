/*
 * Lets subclasses implement only onAfterTextChanged: the two other TextWatcher callbacks are
 * empty, and afterTextChanged forwards the edited Editable unchanged.
 */
package com.cydevia.miks.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only reports the edited text.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    public abstract void onAfterTextChanged(Editable s);
}
