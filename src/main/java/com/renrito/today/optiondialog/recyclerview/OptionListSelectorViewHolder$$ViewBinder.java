/*
 * Binds the option RecyclerView and the combo LinearLayout of an inflated row to an
 * OptionListSelectorViewHolder through ButterKnife, failing with a message naming the field when a
 * view is absent or of another type. Both fields are set to null on unbind.
 */
package com.renrito.today.optiondialog.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrito.R;

public class OptionListSelectorViewHolder$$ViewBinder<T extends OptionListSelectorViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.plus_rv_option = ((RecyclerView)finder.castView(((View)finder.findRequiredView(source, R.id.plus_rv_option, "field 'plus_rv_option'")), R.id.plus_rv_option, "field 'plus_rv_option'"));
    target.plus_ll_combo = ((LinearLayout)finder.castView(((View)finder.findRequiredView(source, R.id.plus_ll_combo, "field 'plus_ll_combo'")), R.id.plus_ll_combo, "field 'plus_ll_combo'"));
  }

  @Override
  public void unbind(T target) {
    target.plus_rv_option = null;
    target.plus_ll_combo = null;
  }
}
