package com.renrito.view;

import android.database.DataSetObserver;

/**
 * Rebinds the sticky headers of a StickyHeaderListView whenever its list adapter's data changes.
 */
final class StickyDataSetObserver extends DataSetObserver {
	private final StickyHeaderListView listView;

	StickyDataSetObserver(StickyHeaderListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.refreshStickyHeaderView();
	}

	@Override
	public void onInvalidated() {
		listView.refreshStickyHeaderView();
	}
}
