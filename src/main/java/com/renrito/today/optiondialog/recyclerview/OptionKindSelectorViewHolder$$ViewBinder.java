/*
 * Wires the three views of an inflated option-kind row into an OptionKindSelectorViewHolder's
 * fields through ButterKnife, and sets them back to null on unbind. bind must run before any code
 * reads these fields, and they are null again after unbind.
 */
package com.renrito.today.optiondialog.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrito.R;

public class OptionKindSelectorViewHolder$$ViewBinder<T extends OptionKindSelectorViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is not in the source, and castView fails when the view
    // has another type. The quoted string names the field in that error.
    target.plus_tv_option_selector_name = ((TextView)finder.castView(((View)finder.findRequiredView(source, R.id.plus_tv_option_selector_name, "field 'plus_tv_option_selector_name'")), R.id.plus_tv_option_selector_name, "field 'plus_tv_option_selector_name'"));
    target.plus_rl_selector = ((RelativeLayout)finder.castView(((View)finder.findRequiredView(source, R.id.plus_rl_selector, "field 'plus_rl_selector'")), R.id.plus_rl_selector, "field 'plus_rl_selector'"));
    target.plus_iv_option_kind_arrow = ((ImageView)finder.castView(((View)finder.findRequiredView(source, R.id.plus_iv_option_kind_arrow, "field 'plus_iv_option_kind_arrow'")), R.id.plus_iv_option_kind_arrow, "field 'plus_iv_option_kind_arrow'"));
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.plus_tv_option_selector_name = null;
    target.plus_rl_selector = null;
    target.plus_iv_option_kind_arrow = null;
  }
}
