/*
 * A RecyclerView row holder for the list_item_detail_option_2 layout. Holders are made only
 * through create, which inflates the row; the constructor then binds its option-name text view.
 */
package com.renrito.today.optiondialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;

public class OptionSelector2ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.plus_tv_option_name)
    TextView plus_tv_option_name;
    public static OptionSelector2ViewHolder create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row gets matching layout params.
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_item_detail_option_2, parent, false);
        return new OptionSelector2ViewHolder(view);
    }

    private OptionSelector2ViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, itemView);
    }
}
