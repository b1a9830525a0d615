/*
 * Hosts a nested horizontal RecyclerView that lists the entries of one detail item, inside a
 * layout chosen by item type. Each bind with a non-empty list builds a new
 * SmoothScrollLinearLayoutManager and HorizontalSelectorAdapter over the same item. It passes the
 * inLayoutView flag to the adapter, attaches both to the inner list and adds a
 * NewSortClickListener holding the manager and the data. markInLayoutView has to run before a bind
 * for the adapter to receive true, and nothing here sets the flag back to false. For the plus
 * selector type inside the detail activity, the manager is given the negated horizontal offset
 * stored by the product info layout.
 */
package com.renrito.today.recyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.item.DetailItem;
import com.renrito.today.item.DetailItemType;
import com.renrito.today.recyclerview.AbstractRecyclerInfoLayout;
import com.renrito.today.recyclerview.HorizontalSelectorAdapter;
import com.renrito.today.recyclerview.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

/**
 * 자식 뷰홀더들을 수평 스크롤 목록으로 보여주는 ViewHolder
 *
 */
public class HorizontalSelectorDetailViewHolder extends ItemViewHolder {
	
	@Bind(R.id.detail_rv_horizontal_selector)RecyclerView detail_rv_horizontal_selector;
	@Bind(R.id.detail_iv_left)ImageView detail_iv_left;
	@Bind(R.id.detail_iv_right)ImageView detail_iv_right;
	Context context;
	DetailItemType mode;
	/**
	 * Starts false, becomes true through markInLayoutView, and is read on each bind.
	 */
	private boolean inLayoutView;
	private View itemView;

	private HorizontalSelectorDetailViewHolder(View view, DetailItemType type) {
        super(view);
        context = view.getContext();
        mode = type;
        ButterKnife.bind(this, view);
        itemView = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onBindItem( final RecyclerView.Adapter<ItemViewHolder> am,final ItemViewHolder holder, final DetailItem mItem, int position) {
		Object data = mItem.getData();
		// Data that is not an ArrayList, or is an empty list, leaves the inner list with whatever
		// it had before.
		if (data instanceof ArrayList) {
			final ArrayList<Object> mData = (ArrayList<Object>) data;
			if(mData != null && mData.size() > 0){
				
				SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(
						holder.a.getContext(),
						CommonUtils.dpToPx(25.0F,context));
				layoutManager.a(0);
				HorizontalSelectorAdapter adapter = new HorizontalSelectorAdapter( mItem);
				// The adapter receives the inner list and the flag before it is attached, so they
				// are in place when the list first asks it for views.
				adapter.setRecyclerView(detail_rv_horizontal_selector);
				new StringBuilder(">> isInLayoutView = ").append(inLayoutView);
				adapter.setInLayoutView(inLayoutView);
				
				// A new adapter and manager replace the previous ones on every bind, so the inner
				// list keeps no adapter state from an earlier item.
				detail_rv_horizontal_selector.setAdapter(adapter);
				detail_rv_horizontal_selector.setLayoutManager(layoutManager);
				detail_rv_horizontal_selector.c();
				// A null item animator turns off item change animations on the inner list.
				detail_rv_horizontal_selector.setItemAnimator(null);
				if(mode.equals(DetailItemType.PlusHorizontalSelector)){
					if(context instanceof Act_Detail_Network){
						// The cast assumes the product info layout is an
						// AbstractRecyclerInfoLayout; any other type throws ClassCastException.
						AbstractRecyclerInfoLayout infoLayout = (AbstractRecyclerInfoLayout) ((Act_Detail_Network) context).getProductInfoLayout();
						layoutManager.d(0, -infoLayout.getHorizontalScrollViewOffset());
					}
				}
				
				// The listener receives this holder, the manager from this bind and the list, so
				// it works on the current bind's state.
				detail_rv_horizontal_selector.a(new NewSortClickListener(this, layoutManager, mData));
			}
		} 

	}

	public final void markInLayoutView(){
		inLayoutView = true;
	}
	
	public final View getRootView(){
		return itemView;
	}

	/**
	 * Does nothing when the inner list, or the value its a() returns, is null.
	 */
	public final void resetScroll(){
		if(detail_rv_horizontal_selector != null){
			if(detail_rv_horizontal_selector.a() != null){
				detail_rv_horizontal_selector.a().c();
			}
		}
	}
	
	public static HorizontalSelectorDetailViewHolder create(ViewGroup viewGroup, DetailItemType mode) {

        View view;
        // equals is called on mode, so mode must not be null. Only DetailRecycleHorizontalSelector
        // gets the plain layout; every other type, including PlusHorizontalSelector, gets the plus
        // layout.
        if (mode.equals(DetailItemType.DetailRecycleHorizontalSelector)) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_detail_horizontal_selector, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_detail_plus_horizontal_selector, viewGroup, false);
        }
        return new HorizontalSelectorDetailViewHolder(view, mode);

    }
}
