/*
 * Holds a list of Link banners and its count settings, both created on first access so the getters
 * never return null.
 */
package com.renrito.network.api.data.pluslist;

import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.contentstype.LinkBannerList;

import java.util.ArrayList;

public class BannerList extends LinkBannerList {
	private ArrayList<Link> data;
	private BannerListMore more;

	/**
	 * Overrides the parent's data with this class's own list; the first call on a null field
	 * stores a new empty list, so later calls and any added items share that instance.
	 */
	@Override
	public ArrayList<Link> getData() {
		if(data == null) {
			data = new ArrayList<Link>();
		}
		return data;
	}

	/**
	 * Same pattern: a missing value becomes a stored BannerListMore whose two counts are both 0.
	 */
	public BannerListMore getMore() {
		if(more == null) {
			more = new BannerListMore();
		}

		return more;
	}

}
