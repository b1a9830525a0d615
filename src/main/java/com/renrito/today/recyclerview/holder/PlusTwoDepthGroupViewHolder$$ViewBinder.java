/*
 * Lets the parent binder fill the inherited option views, then finds the left and right item
 * containers as RelativeLayouts. The unbind method clears the parent's fields first and then these
 * two.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrito.R;

public class PlusTwoDepthGroupViewHolder$$ViewBinder<T extends PlusTwoDepthGroupViewHolder>
        extends PlusViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Without this call, the inherited fields that the holder's per-item binding reads would
        // stay null.
        super.bind(finder, target, source);
        target.plus_rl_item_1 = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.plus_rl_item_1, "field 'plus_rl_item_1'"),
                R.id.plus_rl_item_1,
                "field 'plus_rl_item_1'");
        target.plus_rl_item_2 = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.plus_rl_item_2, "field 'plus_rl_item_2'"),
                R.id.plus_rl_item_2,
                "field 'plus_rl_item_2'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.plus_rl_item_1 = null;
        target.plus_rl_item_2 = null;
    }
}
