/*
 * Search screen built on BaseContentListActivity. onCreate reads the keyword, list sort, tab sort
 * and brand id/name from the intent, and creates a SearchLayout before super.onCreate runs, but
 * only when ScreenInfo is initialized. The layout runs in brand mode (1) with a refresh, or in
 * keyword mode (0) applying the keyword. Every list hook delegates to SearchLayout and returns
 * null, false or 0 when it is absent. onResume decides keypad status, and back is consumed while
 * SearchLayout reports an active filter or a dismissed keyword selector.
 */
package com.renrito.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.fluidlist.item.FluidItemHolder;
import com.renrito.fluidlist.layout.FluidListLayout;
import com.renrito.gnb.selector.option.OnOptionSelectListener;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.list.BaseContentListActivity;
import com.renrito.tracker.ActivityTracker;

public class SearchActivity extends BaseContentListActivity {
	private String keyword;

	private SearchLayout searchLayout;

	private boolean resumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		this.keyword = intent.getStringExtra("Keyword");
		final int listSort = intent.getIntExtra("Index", 0);
		final int searchTabSort = intent.getIntExtra("_sub", -1);
		final int brandId = intent.getIntExtra("brandId", -1);
		final String brandName = intent.getStringExtra("brandName");

		// For example, brandId 12 with a non-empty name means a brand search. brandId -1, the
		// default, or brandId 0 with an empty name means a keyword search.
		final boolean searchBrand = brandId >= 0 && !TextUtils.isEmpty(brandName);

		// If ScreenInfo is not initialized, searchLayout stays null, the list is never
		// initialized, and every hook returns its empty value.
		if (ScreenInfo.getInstance().isInitialized()) {
			this.searchLayout = new SearchLayout(this, searchBrand ? 1 : 0, brandId, brandName);
		}

		super.onCreate(savedInstanceState);

		if (this.searchLayout != null) {
			this.initContentList(savedInstanceState);
			
			// Brand mode ignores the keyword and sort extras; keyword mode applies them only when
			// the keyword is non-empty, with sort defaults of 0 and -1.
			if (searchBrand == false) {
				if (this.keyword != null && this.keyword.length() > 0) {
					this.searchLayout.applyKeyword(SearchTab.KEYWORD, this.keyword, listSort, searchTabSort);
				}
			} else {
				this.searchLayout.refreshSearch();
			}

			// resumed starts false so the first onResume uses the keyword-based rule.
			resumed = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.getInstance().start(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		if (searchLayout == null) {
			return;
		}

		// On later resumes this passes true only while the dim layout is visible. On the first
		// resume it passes false if a keyword was supplied and true otherwise.
		if (resumed) {
			if (searchLayout.getDimLayout().getVisibility() != View.VISIBLE) {
				searchLayout.setKeypadStatus(false);
			} else {
				searchLayout.setKeypadStatus(true);
			}
		} else {
			resumed = true;

			if (keyword != null && keyword.length() > 0) {
				searchLayout.setKeypadStatus(false);
			} else {
				searchLayout.setKeypadStatus(true);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.getInstance().stop(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Layouts are reset before super.onDestroy, while the activity is still intact.
		if (this.searchLayout != null) {
			this.searchLayout.resetLayouts();
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The keypad is hidden before the layout is asked to consume the back press.
		if (getTitleSelector(null) != null && getTitleSelector(null).getInputView() != null) {
			CommonUtils.hideKeypad(this, getTitleSelector(null).getInputView());
		}

		if (searchLayout != null) {
			// The || short-circuits, so dismissKeywordSelector is not called when a filter is
			// active. Either one returning true stops the activity from closing.
			if (searchLayout.hasActiveFilter() == true || searchLayout.dismissKeywordSelector() == true) {
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	public final View getContentLayout() {
		return (this.searchLayout != null) ? this.searchLayout : null;
	}

	@Override
	public final GnbTitleSelector getTitleSelector(Object obj) {
		return (this.searchLayout != null) ? this.searchLayout.getTitleSelector(obj) : null;
	}

	@Override
	public final GnbScrollSelector getScrollSelector(Object obj) {
		return (this.searchLayout != null) ? this.searchLayout.getScrollSelector(obj) : null;
	}

	@Override
	public final ViewPager getViewPager(Object obj) {
		return (this.searchLayout != null) ? this.searchLayout.getViewPager(obj) : null;
	}

	@Override
	public final View getEmptyView(Object obj) {
		return (this.searchLayout != null) ? this.searchLayout.getEmptyView(obj) : null;
	}

	/**
	 * Search lists use no top offset, item view or bottom view of their own.
	 */
	@Override
	public final int getListTopOffset(Object obj) {
		return 0;
	}

	@Override
	public final View getListItemView(View view, Object obj) {
		return null;
	}

	@Override
	public final View getListBottomView(Object obj) {
		return null;
	}

	@Override
	public final FluidItemHolder buildListItems(FluidItemHolder holder, Object obj) {
		return (this.searchLayout != null) ? this.searchLayout.buildListItems(holder, obj) : null;
	}

	@Override
	public final View[] buildHeaderViews(FluidListLayout listLayout, View[] views, Object obj) {
		return (this.searchLayout != null) ? this.searchLayout.buildHeaderViews(listLayout, views, obj) : null;
	}

	@Override
	public final boolean onOptionChanged(int optionIndex, int optionState, OnOptionSelectListener listener, Object obj) {
		return (this.searchLayout != null) ? this.searchLayout.onOptionChanged(optionIndex, optionState, listener, obj)
				: false;
	}
}
