/*
 * Shows one option of a horizontal selector as a text cell, and highlights it when its position
 * matches a value from the host screen's product info layout. The static create method picks one
 * of two item layouts by type, and the constructor binds the title view through ButterKnife. Each
 * bind reads the element at the adapter position from the item's list. The element is either
 * unwrapped from an OptionData or taken as a SubOption. The option text is formatted and shown,
 * and the cell gets a click listener that carries the position, the option, the list and the
 * adapter.
 */
package com.renrito.today.recyclerview.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.item.DetailItem;
import com.renrito.today.item.DetailItemType;
import com.renrito.today.recyclerview.PlusProductInfoLayout;

import java.util.ArrayList;

public class HorizontalSelectorDetailRecyclerViewHolder extends ItemViewHolder {
	@Bind(R.id.detail_tv_hsv_title) TextView detail_tv_hsv_title;
	DetailItemType mode;
	RecyclerView recyclerView;
	final boolean plusStyle;

	private HorizontalSelectorDetailRecyclerViewHolder(View itemView, DetailItemType type, boolean style) {
        super(itemView);
		ButterKnife.bind(this, itemView);
		this.mode = type;
		this.plusStyle = style;
	}

	public final void setRecyclerView(RecyclerView recyclerView){
		this.recyclerView = recyclerView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onBindItem(final RecyclerView.Adapter<ItemViewHolder> am, final ItemViewHolder holder, final DetailItem item, final int position) {
		// The cast is unchecked, and the list is indexed by the adapter position, so position must
		// be within the list's bounds.
		ArrayList<Object> listData = (ArrayList<Object>)item.getData();
		SubOption mData = null;
		// An OptionData without a value leaves mData null. A null element passes the cast below
		// and also gives null. Any other element type makes the cast throw ClassCastException.
		if(listData.get(position) instanceof OptionData){
			OptionData optionData = (OptionData)listData.get(position);
			if(optionData != null && optionData.getValue() != null){
				mData = optionData.getValue();
			}
		} else {
			mData = (SubOption) listData.get(position);
		}
		// With no option the cell shows formatText of an empty string, and its highlight is left
		// as it was.
		String value = "";
		if(mData != null){
			value = mData.getOptionValue();
			Context c = detail_tv_hsv_title.getContext();
			if (c instanceof Act_Detail_Network) {
				// Highlighting only happens for non-plain item types, and only when the host
				// activity returns a PlusProductInfoLayout.
				if (mode != DetailItemType.DetailRecycleHorizontalSelector) {
					Object layout = ((Act_Detail_Network)c).getProductInfoLayout();
					if(layout instanceof PlusProductInfoLayout){
						final int clickedPosition;
						// plusStyle decides which value of the layout is compared with this cell's
						// position.
						if(plusStyle){
							clickedPosition = ((PlusProductInfoLayout)layout).getSelectedIndex();
						} else{
							clickedPosition = ((PlusProductInfoLayout)layout).getOptionHeight();
						}
						// Both branches set the background and the text color, so on this path a
						// recycled cell loses another cell's highlight. For example, if the
						// compared value is 2, only the cell at position 2 gets the selected shape
						// and white text.
						if(clickedPosition == position){
							detail_tv_hsv_title.setBackgroundResource(R.drawable.shape_plus_horizontal_selector_item);
							detail_tv_hsv_title.setTextColor(Color.parseColor("#ffffff"));
						} else {
							detail_tv_hsv_title.setBackgroundResource(0);
							detail_tv_hsv_title.setTextColor(Color.parseColor("#cfd3db"));
						}
					}
				}
			}
		}
		value = formatText(value);
		detail_tv_hsv_title.setText(value);
		// The listener is replaced on every bind, so it always carries this bind's position and
		// option, which may be null.
		detail_tv_hsv_title.setOnClickListener(new HelpSortClickListener(this,position,mData,position,listData,am));
	}
 
 public static HorizontalSelectorDetailRecyclerViewHolder create(ViewGroup viewGroup, DetailItemType mode, boolean plusStyle) {
	 View view=null;
	 // Only DetailRecycleHorizontalSelector gets the plain item layout. Every other type gets the
	 // plus item layout, which also needs the title id.
	 if(mode==DetailItemType.DetailRecycleHorizontalSelector)
	 view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_horizontal_selector, viewGroup, false);
	 else 
		 view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_detail_plus_horizontal_selector_item, viewGroup, false);
	 return new HorizontalSelectorDetailRecyclerViewHolder(view, mode, plusStyle);
    }
}
