/*
 * Pairs the paging status inherited from PageStatus with a promotion detail result set and an
 * integer flag.
 */
package com.renrito.network.api.data.promotion;

import com.renrito.network.api.data.PageStatus;

public class PromotionDetailList extends PageStatus {

	/**
	 * The constructor fills this with an empty result set, so getResultSet returns non-null unless
	 * null is passed to setResultSet.
	 */
	private PromotionDetailListResultSet resultSet;
	/**
	 * Starts at -1 until setIsgnbmenu is called.
	 */
	private int isgnbmenu = -1;

	public PromotionDetailList() {
		resultSet = new PromotionDetailListResultSet();
	}

	public PromotionDetailListResultSet getResultSet() {
		return resultSet;
	}

	public void setResultSet(PromotionDetailListResultSet resultSet) {
		this.resultSet = resultSet;
	}

	public int getIsgnbmenu() {
		return isgnbmenu;
	}

	public void setIsgnbmenu(int isgnbmenu) {
		this.isgnbmenu = isgnbmenu;
	}

}
