/*
 * LinearLayout whose pager, indicator RadioGroup and title TextView are filled by ButterKnife from
 * their ids, plus a loading flag that callers set and read.
 */
package com.renrito.today.scrollview;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.renrito.R;
import com.renrito.view.gallery.WMViewPager;

public class DetailRelationView extends LinearLayout {
	@Bind(R.id.pager)
	WMViewPager todayShopViewPager;
	@Bind(R.id.icon_rg_indicator)
	RadioGroup icon_rg_indicator;
	@Bind(R.id.relation_tv_title)
	TextView relation_tv_title;

	private boolean isLoading;

	public final boolean isLoading() {
		return this.isLoading;
	}

	public void setIsLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	protected DetailRelationView() {
		super(null);
	}
}
