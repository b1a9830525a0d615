/*
 * Shows a list row with either one title or two titles joined by an arrow. The static create
 * method inflates the row layout, and the private constructor binds its views through the
 * ViewBinder, so create must be the only way to build it. The bind method then reads a list of
 * strings from the item and fills, shows or hides the views; the top line's visibility is set
 * separately.
 */
package com.renrito.today.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.today.item.DetailItem;

import java.util.ArrayList;

/**
 * View 생성 시 {@link PlusTitleDetailViewHolder#create(android.view.ViewGroup)} 이용할 것.
 * 
 * */
public class PlusTitleDetailViewHolder extends ItemViewHolder {

	@Bind(R.id.plus_tv_title_1) TextView plus_tv_title_1;
	@Bind(R.id.plus_iv_arrow) ImageView plus_iv_arrow;
	@Bind(R.id.plus_tv_title_2) TextView plus_tv_title_2;
	@Bind(R.id.plus_ll_title) LinearLayout plus_ll_title;
	@Bind(R.id.plus_ll_title_top_line) View plus_ll_title_top_line;
	
	/**
	 * Private so that the view ids bound here always match the layout inflated in create.
	 */
	private PlusTitleDetailViewHolder(View layout) {
		super(layout);
		ButterKnife.bind(this, layout);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void bind(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder holder, final DetailItem detailItem, final int position){
		// Data that is not a list is ignored, and a recycled holder keeps the text it showed last.
		if (detailItem.getData() instanceof ArrayList<?>){
			final ArrayList<String> alTitle = (ArrayList<String>) detailItem.getData();
			
			if(alTitle!=null){
				new StringBuilder(">> alTitle.size() = ").append(alTitle.size());
			}
			
			// Null or empty entries become an empty string so that old text is cleared. For
			// example, ["A", null] gives "A", an arrow and a blank second title.
			if (alTitle != null && alTitle.size() == 2 ){
				plus_iv_arrow.setVisibility(View.VISIBLE);
				plus_tv_title_2.setVisibility(View.VISIBLE);
				
				String left = "";
				String right = "";
				if( !TextUtils.isEmpty(alTitle.get(0)) ){
					left = alTitle.get(0);
				}
				
				if( !TextUtils.isEmpty(alTitle.get(1)) ){
					right = alTitle.get(1);
				}
				
				plus_tv_title_1.setText(left);
				plus_tv_title_2.setText(right);
				
			} else if (alTitle != null && alTitle.size() == 1){
				
				// GONE removes the arrow and the second title from the layout so the row collapses
				// to one title. Any other size, such as 0 or 3, changes nothing.
				String left = "";
				if( !TextUtils.isEmpty(alTitle.get(0)) ){
					left = alTitle.get(0);
				}
				plus_tv_title_1.setText(left);
				plus_iv_arrow.setVisibility(View.GONE);
				plus_tv_title_2.setVisibility(View.GONE);
				
			}
		}
	}
	
	public static PlusTitleDetailViewHolder create(ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		// Passing false for attach lets the RecyclerView add the row itself.
		final View layout = inflater.inflate(R.layout.list_item_detail_plus_title, parent, false);
		final PlusTitleDetailViewHolder viewHolder = new PlusTitleDetailViewHolder(layout);
		
		return viewHolder;
	}

	@Override
	public final void setTopLineVisible(boolean isVisible) {
		// INVISIBLE still keeps the line's space, so the row height does not change when the line
		// is toggled.
		if (isVisible)
			plus_ll_title_top_line.setVisibility(View.VISIBLE);
		else
			plus_ll_title_top_line.setVisibility(View.INVISIBLE);
	}
	
}
