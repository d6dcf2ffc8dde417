/*
 * Shows a centred progress dialog whose text is the dealing string. The view is inflated from
 * dialog_loading and handed to GravityDialogFragment. No Gravity annotation is present, so the
 * base class defaults apply: the dialog is not cancelable and has the default dim.
 */
package com.cydevia.miks.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cydevia.miks.R;

public class ActionDealingDialog extends GravityDialogFragment {


    /**
     * The argument bundle is empty; it is attached only so that the fragment carries arguments
     * like any other.
     */
    public static ActionDealingDialog newInstance() {
        ActionDealingDialog fragment = new ActionDealingDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The view is inflated with a null parent because GravityDialog sets it as the whole
        // dialog content.
        View view = inflater.inflate(R.layout.dialog_loading, null, false);
        TextView loadingTv = view.findViewById(R.id.loading_tv);

        loadingTv.setText(getString(R.string.dealing));
        loadingTv.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns false until the dialog exists, for example before onCreateDialog has run; otherwise
     * it returns the dialog's own showing state.
     */
    public boolean isShowing2(){
        if(getDialog() != null) {
            return getDialog().isShowing();
        }else{
            return false;
        }
    }
}
