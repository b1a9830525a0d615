/*
 * Option-detail pager variant that always shows the expand image and uses an OptionPagerAdapter.
 * setOptionData stores the options and base URL, hides navigation for a single option, refreshes
 * the adapter and moves the pager to the start position plus the chosen index. The detail URL is
 * the base URL with a key parameter taken from the option at the current position.
 */
package com.renrito.today.scrollview;

import android.content.Context;
import android.view.View;

import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.today.OptionDetailView;

import java.util.ArrayList;

public class ScrollOptionDetailView extends OptionDetailView
{
	private String baseUrl = "";
	
	public ScrollOptionDetailView(Context context) 
	{
		super(context);
	}
	
	@Override
	protected final void initExpand(View view) {
		super.initExpand(view);
		expandImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void createAdapter() {
		adapter = new OptionPagerAdapter(context);
	}
	
	public void setOptionData(ArrayList<OptionData> list, int position, int pageIndex, String baseUrl)
	{
		this.items = list;
		this.baseUrl = baseUrl;
		
		if(items != null && items.size() == 1)
		{
			hideNavigation();
		}
		this.position = position;
		adapter.setItems(this.items);
		// Read after the adapter gets the new items, so the start position reflects the new list.
		int nStartPosition = getStartPosition2();
		((OptionPagerAdapter)adapter).setPageIndex(pageIndex);
		adapter.notifyDataSetChanged();
		pager.setCurrentItem(nStartPosition + position);
	}
	
	@Override
	protected final String getOptionDetailUrl()
	{
		String url = "";
		// Gives an empty string when there are no items or the position is past the end.
		if(items != null && items.size() > position )
		{
			String key = ((OptionData)items.get(position)).getKey();
			url = baseUrl;
			url = CommonUtils.addParameter(url, "key="+key);
		}
		return url;
	}
}
