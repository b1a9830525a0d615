/*
 * Shows one option of a deal as a text line that can be clicked. bind reads the item's payload as
 * a list and takes the entry at the adapter position. That entry is either an OptionData wrapping
 * a SubOption or a SubOption itself. The line shows the option's navigation contents or its
 * formatted option value. A click listener carrying the position is attached only when that text
 * is non-empty.
 */
package com.renrito.today.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.item.DetailItem;

import java.util.ArrayList;

public class VerticalSelectorDetailRecyclerViewHolder extends ItemViewHolder {

	@Bind(R.id.plus_tv_vertical_selector) TextView plus_tv_vertical_selector;
	boolean flag;
	
	private VerticalSelectorDetailRecyclerViewHolder(View itemView, boolean flag) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.flag = flag;
	}
	
	@Override
	public final void bind(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder viewHolder, DetailItem data, int position) {
		
		// The payload must be an ArrayList, and it is indexed directly by the adapter position.
		ArrayList<Object> alOptionData = (ArrayList<Object>) data.getData();
		new StringBuilder( "++ alOptionData.size() = " ).append(alOptionData.size()); 
		
		SubOption option = null;
		// A position past the end of the list leaves option null, which blanks the text and
		// removes the listener.
		if (alOptionData.size() > position) {
			if (alOptionData.get(position) instanceof OptionData) {
				OptionData optionData = (OptionData) alOptionData.get(position);
				if (optionData != null && optionData.getValue() != null) {
					option = optionData.getValue();
				}
			} else if (alOptionData.size() > position) {
				// Any entry that is not an OptionData is cast directly to SubOption.
				option = (SubOption) alOptionData.get(position);
			}
		}

		String text = "";
		if (option != null) {
			
			// The contents' navigation text takes precedence. The formatted option value is used
			// only when contents is null.
			if (option.getContents() != null) {
				text = option.getContents().getNavi();
			} else {
				text = formatOptionValue(option.getOptionValue());
			}
			
			plus_tv_vertical_selector.setText(text);
			
			// The listener is set or cleared on every bind because holders are recycled. A stale
			// listener would otherwise keep the position of an earlier row.
			if (!TextUtils.isEmpty(text)) {
				plus_tv_vertical_selector.setOnClickListener(new OptionClickListener(this, position));
			} else {
				plus_tv_vertical_selector.setOnClickListener(null);
			}
			
		} else {
			plus_tv_vertical_selector.setText("");
			plus_tv_vertical_selector.setOnClickListener(null);
		}
		
	}
	
	public static VerticalSelectorDetailRecyclerViewHolder create(ViewGroup parent, boolean flag) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_detail_vertical_selector, parent, false);
		return new VerticalSelectorDetailRecyclerViewHolder(itemView, flag);
	}
}
