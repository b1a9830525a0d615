/*
 * Builds and fills one row of the option dialog list, which shows an option kind's title, an up or
 * down arrow and a clickable selector area. create inflates the row layout and binds the three
 * views through ButterKnife. bindData then styles them from an OptionItem on each bind. Every view
 * state is set on both branches, so a recycled row's old values are always overwritten.
 */
package com.renrito.today.optiondialog.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.common.DisplayUtils;

public class OptionKindSelectorViewHolder extends OptionBaseViewHolder {

    @Bind(R.id.plus_tv_option_selector_name)
    TextView plus_tv_option_selector_name;
    @Bind(R.id.plus_rl_selector)
    RelativeLayout plus_rl_selector;
    @Bind(R.id.plus_iv_option_kind_arrow)
    ImageView plus_iv_option_kind_arrow;

    /**
     * Private, so holders come only from create, which inflates the layout these bindings expect.
     */
    private OptionKindSelectorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static OptionKindSelectorViewHolder create(ViewGroup parent) {
        // With attachToRoot false the RecyclerView adds the view itself; parent is passed so the
        // layout params from the XML are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_detail_option_selector, parent, false);
        return new OptionKindSelectorViewHolder(view);
    }

    @Override
    public final void bindData(final OptionItem item, final int position) {
        final String title = item.getTitle();

        if(item.isEnabled()) {
            plus_tv_option_selector_name.setTextColor(plus_tv_option_selector_name.getContext().getResources().getColor(R.color.deal_detail_option_select_nor));
        } else {
            plus_tv_option_selector_name.setTextColor(plus_tv_option_selector_name.getContext().getResources().getColor(R.color.deal_detail_option_select_dim));
        }
        plus_tv_option_selector_name.setText(title);
        if (item.isOpened()) {
            plus_iv_option_kind_arrow.setImageResource(R.drawable.btn_plusd_option_up_select);
        } else {
            plus_iv_option_kind_arrow.setImageResource(R.drawable.btn_plusd_option_down_select);
        }

        // A new listener on each bind captures this holder, the current item and its position, so
        // a click on a recycled row reports that row's current data.
        plus_rl_selector.setOnClickListener(new OptionSelectClickListener(this, item, position));

        // The cast requires plus_rl_selector to sit directly in a LinearLayout in the row layout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)plus_rl_selector.getLayoutParams();
        if(item.getType() == ItemType.TITLE) {
            // TITLE items get a 15dp top margin, converted to pixels for the screen density. Other
            // types reset it to zero so that a recycled row does not keep it.
            layoutParams.setMargins(0, DisplayUtils.dpToPx(plus_tv_option_selector_name.getContext(), 15.0F), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }
}
