/*
 * A toggle button that shows the current list layout through its background drawable and steps to
 * the next layout on each click. Types form cycles: CellLarge to Cell1 to Cell2 and back, and
 * CELL_TYPE_B_LARGE to CELL_TYPE_B_ONE to CELL_TYPE_B_HALF and back. setListViewType stores the
 * type, swaps the drawable and, when asked, tells the registered ViewTypeEventListener. Click
 * listeners are attached to the inner background layout, not to this view.
 */
package com.renrito.gnb.selector.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import gnb.R;

public class OptionListViewTypeButton extends RelativeLayout implements View.OnClickListener {
	public static final String TAG = "OptionListViewTypeButton";

	public enum ListViewType {
		Cell1, Cell2, CellLarge, NONE, NONELARGE , SEARCH_KEYWORD_BOTTOM_ADVERTISEMENT, CELL_TYPE_B_LARGE, CELL_TYPE_B_HALF, CELL_TYPE_B_ONE, CELL_TYPE_SHOPPING_HISTORY_HALF,;

		/**
		 * Groups the B-family types, including the shopping-history half cell, which isHalfCell
		 * also counts.
		 */
		public boolean isCellTypeB() {
			return this == CELL_TYPE_B_LARGE || this == CELL_TYPE_B_HALF || this == CELL_TYPE_B_ONE || this == CELL_TYPE_SHOPPING_HISTORY_HALF;
		}

		public boolean isLargeCell() {
			return this == CellLarge || this == CELL_TYPE_B_LARGE;
		}

		public boolean isHalfCell() {
			return this == Cell2 || this == CELL_TYPE_B_HALF || this == CELL_TYPE_SHOPPING_HISTORY_HALF;
		}

		public boolean isOneCell() {
			return this == Cell1 || this == CELL_TYPE_B_ONE;
		}

		public boolean isCellTypeBwithoutSearchType(){
			return true;
		}

		public boolean isCellTypeOnlySearchB(){
			return false;
		}

	}

	public static final ListViewType DEFAULT_LIST_VIEW_TYPE = ListViewType.CellLarge;
	protected ViewTypeEventListener eventListener;
	/**
	 * Set to Cell1 by initView, which every constructor calls.
	 */
	protected ListViewType listViewType;
	protected RelativeLayout background;
	protected Context context;

	public interface ViewTypeEventListener {
		void onOptionViewTypeButtonEventListener(ListViewType type);
	}

	public OptionListViewTypeButton(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public OptionListViewTypeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public OptionListViewTypeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	protected void initView() {
		LinearLayout.inflate(context, R.layout.option_listviewtype_button, this);

		background = (RelativeLayout) findViewById(R.id.rl_bg);

		background.setTag(TAG);
		// Passes false so building the view does not notify a listener.
		setListViewType(ListViewType.Cell1, false);
	}

	public ListViewType getListViewType() {
		return listViewType;
	}

	@Override
	public void onClick(View v) {
		switch (listViewType) {
			case CELL_TYPE_B_LARGE:
				setListViewType(ListViewType.CELL_TYPE_B_ONE, true);
				break;
			case CELL_TYPE_B_ONE:
				setListViewType(ListViewType.CELL_TYPE_B_HALF, true);
				break;
			case CELL_TYPE_B_HALF:
				setListViewType(ListViewType.CELL_TYPE_B_LARGE, true);
				break;
			case CellLarge:
				setListViewType(ListViewType.Cell1, true);
				break;
			case Cell1:
				setListViewType(ListViewType.Cell2, true);
				break;
			case Cell2:
				setListViewType(ListViewType.CellLarge, true);
				break;
			// The shopping-history half cell has no next type; it stays as is, but the listener is
			// still notified.
			case CELL_TYPE_SHOPPING_HISTORY_HALF:
				setListViewType(ListViewType.CELL_TYPE_SHOPPING_HISTORY_HALF, true);
				break;
			// NONE, NONELARGE and SEARCH_KEYWORD_BOTTOM_ADVERTISEMENT are left unchanged by a
			// click.
			default:
				break;
		}
	}

	public void setListViewType(ListViewType listViewType, boolean resetPref) {
		this.listViewType = listViewType;
		// Types that share a look share a drawable, e.g. Cell2 and CELL_TYPE_B_HALF both use
		// view3; the NONE types and the search advertisement type keep whatever background was set
		// before.
		switch (listViewType) {
			case CellLarge:
			case CELL_TYPE_B_LARGE:
				background.setBackgroundResource(R.drawable.option_listviewtype_button_view1);
				break;
			case Cell1:
			case CELL_TYPE_B_ONE:
				background.setBackgroundResource(R.drawable.option_listviewtype_button_view2);
				break;
			case Cell2:
			case CELL_TYPE_B_HALF:
			case CELL_TYPE_SHOPPING_HISTORY_HALF:
				background.setBackgroundResource(R.drawable.option_listviewtype_button_view3);
				break;
		}

		// Only calls with resetPref true reach the listener, and only when one is registered.
		if (resetPref && this.eventListener != null) {
			this.eventListener.onOptionViewTypeButtonEventListener(listViewType);
		}
	}

	public void setOnOptionViewTypeButtonEventListener(ViewTypeEventListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		background.setOnClickListener(listener);
	}
}
