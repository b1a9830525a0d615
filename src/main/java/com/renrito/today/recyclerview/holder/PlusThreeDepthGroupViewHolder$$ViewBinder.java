/*
 * Binds the group holder's three slot containers and its separator view from the inflated row,
 * after the parent binder has filled the fields of PlusViewHolder; unbind clears the same four
 * fields. Every lookup goes through findRequiredView, so a layout missing any of these ids fails
 * as soon as the holder is built, not later when bindData touches the view.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.renrito.R;

public class PlusThreeDepthGroupViewHolder$$ViewBinder<T extends PlusThreeDepthGroupViewHolder> extends PlusViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.plus_rl_item_1, "field 'plus_rl_item_1'");
        target.plus_rl_item_1 = finder.castView(view, R.id.plus_rl_item_1, "field 'plus_rl_item_1'");
        view = finder.findRequiredView(source, R.id.plus_rl_item_2, "field 'plus_rl_item_2'");
        target.plus_rl_item_2 = finder.castView(view, R.id.plus_rl_item_2, "field 'plus_rl_item_2'");
        view = finder.findRequiredView(source, R.id.plus_rl_item_3, "field 'plus_rl_item_3'");
        target.plus_rl_item_3 = finder.castView(view, R.id.plus_rl_item_3, "field 'plus_rl_item_3'");
        // The separator field is declared as a plain View, so it is stored as found, with no
        // castView step.
        view = finder.findRequiredView(source, R.id.plus_vw_separator_3, "field 'plus_vw_separator_3'");
        target.plus_vw_separator_3 = view;
    }
    @Override public void unbind(T target) {
        // Parent fields are cleared first and then this class's, so after unbind the holder keeps
        // no reference to the row's views.
        super.unbind(target);
        target.plus_rl_item_1 = null;
        target.plus_rl_item_2 = null;
        target.plus_rl_item_3 = null;
        target.plus_vw_separator_3 = null;
    }
}
