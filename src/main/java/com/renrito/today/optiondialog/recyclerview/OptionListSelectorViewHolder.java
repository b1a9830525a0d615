/*
 * Shows an option's sub-options as a nested list inside one row of the option dialog. create
 * inflates the combo list layout, and bindData builds a SubOptionAdapter from the item's
 * sub-options, selected ids and click listener. The first bind on a holder also sets up the nested
 * RecyclerView. Later binds keep that setup and only swap in a fresh adapter.
 */
package com.renrito.today.optiondialog.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.optiondialog.SubOptionAdapter;

public class OptionListSelectorViewHolder extends OptionBaseViewHolder {

    @Bind(R.id.plus_ll_combo)
    LinearLayout plus_ll_combo;
    @Bind(R.id.plus_rv_option)
    RecyclerView plus_rv_option;

    /**
     * Both stay null until the first bindData that has a sub-option; a null adapter marks that the
     * one-time setup has not run yet.
     */
    private LinearLayoutManager layoutManager;
    private SubOptionAdapter adapter;

    private OptionListSelectorViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public static OptionListSelectorViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_detail_option_combo_list, parent, false);
        return new OptionListSelectorViewHolder(view);
    }

    @Override
    public final void bindData(OptionItem item, int position) {
        // The cast throws ClassCastException when getSubOption returns another type. A null result
        // skips all binding below.
        SubOption subOption = (SubOption) item.getSubOption();
        if(subOption != null) {
            Context context = plus_rv_option.getContext();

            // The adapter is built for each bound item, so selected ids, click listener and
            // selection always come from the current item.
            if(this.adapter == null) {
                this.adapter = new SubOptionAdapter(subOption.getSubOptions(), item.getSelectedIds(), item.getClickListener());
                // One-time setup: the fixed size, the default animator and a vertical
                // LinearLayoutManager (the default of the one-argument constructor) are kept
                // across later binds.
                plus_rv_option.setHasFixedSize(true);
                plus_rv_option.setAdapter(adapter);
                plus_rv_option.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
                this.layoutManager = new LinearLayoutManager(context);
                plus_rv_option.setLayoutManager(layoutManager);
                adapter.setSelection(item.getSelection());
            } else {
                this.adapter = new SubOptionAdapter(subOption.getSubOptions(), item.getSelectedIds(), item.getClickListener());
                plus_rv_option.setAdapter(adapter);
                adapter.setSelection(item.getSelection());
            }
        }

    }

}
