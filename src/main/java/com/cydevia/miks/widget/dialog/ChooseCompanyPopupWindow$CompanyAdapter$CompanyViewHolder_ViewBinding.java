/*
 * Binds the three views of a CompanyViewHolder from its item view, and clears them again. The
 * constructor looks up each id as a required view and assigns it to the holder's field. unbind
 * nulls those fields and may run only once.
 */
package com.cydevia.miks.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class ChooseCompanyPopupWindow$CompanyAdapter$CompanyViewHolder_ViewBinding implements Unbinder {
  private ChooseCompanyPopupWindow.CompanyAdapter.CompanyViewHolder target;

  @UiThread
  public ChooseCompanyPopupWindow$CompanyAdapter$CompanyViewHolder_ViewBinding(
      ChooseCompanyPopupWindow.CompanyAdapter.CompanyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view is of another type.
    target.popIvCompanySelect = Utils.findRequiredViewAsType(source, R.id.pop_iv_company_select, "field 'popIvCompanySelect'", ImageView.class);
    target.PopTvCompanyName = Utils.findRequiredViewAsType(source, R.id.pop_tv_company_name, "field 'PopTvCompanyName'", TextView.class);
    target.item_root = Utils.findRequiredView(source, R.id.item_root, "field 'item_root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanyPopupWindow.CompanyAdapter.CompanyViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popIvCompanySelect = null;
    target.PopTvCompanyName = null;
    target.item_root = null;
  }
}
