/*
 * Deal pager header for the cover screen: it uses QCoverAdapter, applies no page margin and
 * inflates the quick cover gallery layout into itself.
 */
package com.renrito.quickcircle;

import android.app.Activity;
import android.content.Context;

import com.renrito.R;
import com.renrito.view.gallery.TodayViewPagerHeader;

public class QCoverView extends TodayViewPagerHeader
{
	public QCoverView(Context ctx)
	{
		super(ctx);
	}

	@Override
	public void setAdapter()
	{
		// The adapter is initialised before it is attached to the pager.
		this.adapter = new QCoverAdapter(this.context);
		this.adapter.init();
		this.viewPager.setAdapter(this.adapter);
	}

	@Override
	public void setPageMargin()
	{
	}

	@Override
	public final void inflateLayout()
	{
		// The context must be an Activity; inflating with this as root attaches the layout and
		// returns this view, so contentView is the header itself.
		this.contentView = (((Activity)this.context).getLayoutInflater().inflate(R.layout.layout_today_gallery_quick, this));
	}
}
