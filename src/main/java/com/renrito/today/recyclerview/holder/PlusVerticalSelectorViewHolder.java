/*
 * Shows a detail item whose data is a list of options as a three-column grid inside one list row.
 * bindItem sizes the inner RecyclerView from the number of rows the list needs, and sizes the row
 * itself differently for popup and inline use. It builds a PlusSelectorAdapter when the bound item
 * changes and asks the adapter to refresh the first time an item is bound. Instances come only
 * from create, which inflates the row layout; the popup flag is fixed at construction.
 */
package com.renrito.today.recyclerview.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import app.util4.DensityUtils;
import com.renrito.today.item.DetailItem;
import com.renrito.today.recyclerview.PlusSelectorAdapter;

import java.util.ArrayList;

public class PlusVerticalSelectorViewHolder extends ItemViewHolder {

	@Bind(R.id.detail_rv_vertical_selector)
	RecyclerView detail_rv_vertical_selector;
	/**
	 * Taken from the inflated view and used to read dimension resources and to build the
	 * GridLayoutManager.
	 */
	private Context context;
	private View itemView;
	/**
	 * Adapter and boundItem are kept together so that binding the same DetailItem again does not
	 * rebuild the grid.
	 */
	private PlusSelectorAdapter adapter;
	private DetailItem boundItem;
	/**
	 * Chooses the sizing rules in bindItem: capped height and full-height row in a popup, content
	 * height and wrap-content row inline.
	 */
	private boolean popup = false;

	private PlusVerticalSelectorViewHolder(View view, boolean popup) {
		super(view);
		this.context = view.getContext();
		this.popup = popup;
		ButterKnife.bind(this, view);
		this.itemView = view; 
	}

	@Override
	public final void bindItem(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder holder, DetailItem item, int position) {
		// instanceof is false for null data, so non-list or missing data leaves the row untouched,
		// as does an empty list.
		if(item.getData() instanceof ArrayList<?>) {
			ArrayList<?> alOptionData = (ArrayList<?>) item.getData(); 
			if(alOptionData != null && alOptionData.size() > 0) {
				// three items per row
				int rowCount = alOptionData.size() / 3;
				// Rounds up, for example 7 options give 7 / 3 = 2 full rows plus a partial one, so
				// rowCount becomes 3.
				if(alOptionData.size() % 3 > 0) {
					++rowCount;
				}
				float nAdapterRowHeight = context.getResources().getDimension(R.dimen.DIMEN_PLUS_VERTICAL_SELECTOR_ITEM_HEIGHT);
				// The cast requires the grid's parent in the inflated layout to be a LinearLayout;
				// other parent types would throw ClassCastException.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)detail_rv_vertical_selector.getLayoutParams();
				params.width = LinearLayout.LayoutParams.MATCH_PARENT;
				new StringBuilder(">> popup = ").append(this.popup);
				if(this.popup) {
					// More than three rows in a popup get a fixed 157 dp height, so the grid
					// scrolls inside that space instead of growing.
					if(rowCount > 3) {
						params.height = DensityUtils.dpToPx(detail_rv_vertical_selector.getContext(), 157.0F);
					} else {
						// Height is top margin twice plus rows times row height, each cast to int
						// separately. For example, a 10.0 px margin, 100.0 px rows and 3 rows give
						// 20 + 300 = 320 px.
						params.height = (int)(context.getResources().getDimension(R.dimen.DIMEN_PLUS_VERTICAL_SELECTOR_TOP_MARGIN) * 2.0F) + (int)(rowCount * nAdapterRowHeight);
					}

					// In a popup the row's layout params are cast to LinearLayout params, so the
					// row's container there must be a LinearLayout; null params are skipped.
					android.widget.LinearLayout.LayoutParams itemViewParams = (android.widget.LinearLayout.LayoutParams)itemView.getLayoutParams();
					if(itemViewParams != null) {
						itemViewParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
						itemView.setLayoutParams(itemViewParams);
					}
				} else {
					new StringBuilder(">> alOptionData.size() = ").append(alOptionData.size());
					params.height = (int)(context.getResources().getDimension(R.dimen.DIMEN_PLUS_VERTICAL_SELECTOR_TOP_MARGIN) * 2.0F) + (int)(rowCount * nAdapterRowHeight);

					// Inline, the row is a direct child of a RecyclerView, hence
					// RecyclerView.LayoutParams, and it wraps the grid's computed height.
					RecyclerView.LayoutParams itemViewParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
					if(itemViewParams != null) {
						itemViewParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
						itemView.setLayoutParams(itemViewParams);
					}	
				}
				// Applied on every bind, including when the adapter is reused, so a changed option
				// count still resizes the grid.
				detail_rv_vertical_selector.setLayoutParams(params);
				// The adapter is built from each newly bound item. Later binds of the same item reuse
				// it and only resize the grid.
				if(this.adapter == null || this.boundItem != item) {
					holder.itemView.getContext();
					this.adapter = new PlusSelectorAdapter(item, popup);
					this.boundItem = item;
					detail_rv_vertical_selector.setAdapter(this.adapter);
					detail_rv_vertical_selector.setHasFixedSize(true);
					detail_rv_vertical_selector.setItemAnimator(new DefaultItemAnimator());
					detail_rv_vertical_selector.g().h();
					GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
					detail_rv_vertical_selector.setLayoutManager(layoutManager);
				}

				// The loaded flag lives on the DetailItem, so refresh runs once per item across
				// rebinds and recycled holders until something clears the flag.
				if(!item.isLoaded()) {
					item.setLoaded(true);
					this.adapter.refresh();
				}
			}
		}
	}

	public static PlusVerticalSelectorViewHolder create(ViewGroup parent, boolean popup) {
		// attachToRoot is false because the RecyclerView attaches the row itself; the parent is
		// passed only so its layout params are applied.
		View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_detail_plus_vertical_selector, parent, false);
		return new PlusVerticalSelectorViewHolder(viewHolder, popup);
	}

	/**
	 * Returns the row view captured in the constructor.
	 */
	public final View getItemView() {
		return this.itemView;
	}
}
