/*
 * Looks up five views by id inside the given source, casts four of them to their widget types and
 * stores each on the matching field of the title row holder. The unbind method clears the same
 * five fields, so the holder stops referencing its layout until bind runs again.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrito.R;

public class PlusTitleDetailViewHolder$$ViewBinder<T extends PlusTitleDetailViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted label is the text the finder uses to name the field when the id is missing or
        // the view has the wrong type.
        target.plus_tv_title_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.plus_tv_title_1, "field 'plus_tv_title_1'"), R.id.plus_tv_title_1, "field 'plus_tv_title_1'");
        target.plus_iv_arrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.plus_iv_arrow, "field 'plus_iv_arrow'"), R.id.plus_iv_arrow, "field 'plus_iv_arrow'");
        target.plus_tv_title_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.plus_tv_title_2, "field 'plus_tv_title_2'"), R.id.plus_tv_title_2, "field 'plus_tv_title_2'");
        target.plus_ll_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.plus_ll_title, "field 'plus_ll_title'"), R.id.plus_ll_title, "field 'plus_ll_title'");
        // Only a plain View is needed here, so there is no cast step and no type check.
        target.plus_ll_title_top_line = (View) finder.findRequiredView(source, R.id.plus_ll_title_top_line, "field 'plus_ll_title_top_line'");
    }

    @Override
    public void unbind(T target) {
        target.plus_tv_title_1 = null;
        target.plus_iv_arrow = null;
        target.plus_tv_title_2 = null;
        target.plus_ll_title = null;
        target.plus_ll_title_top_line = null;
    }
}
