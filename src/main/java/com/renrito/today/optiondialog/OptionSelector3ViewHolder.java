/*
 * A RecyclerView row holder for the list_item_detail_option_3 layout. create inflates the row
 * without attaching it, and the private constructor binds its three text views and border layout,
 * so the fields are ready as soon as create returns.
 */
package com.renrito.today.optiondialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;

public class OptionSelector3ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_sub_menu_row)
    TextView            tv_sub_menu_row;
    @Bind(R.id.tv_sub_menu_row_price_count)
    TextView            tv_sub_menu_row_price_count;
    @Bind(R.id.tv_sub_menu_seleted_count)
    TextView            tv_sub_menu_seleted_count;
    @Bind(R.id.ll_sub_menu_row_price_count_border)
    LinearLayout        ll_sub_menu_row_price_count_border;

    public static OptionSelector3ViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_item_detail_option_3, parent, false);
        return new OptionSelector3ViewHolder(view);
    }

    /**
     * The constructor is private, so holders can only come from create, and each is bound before
     * it is returned.
     */
    private OptionSelector3ViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, itemView);
    }
}
