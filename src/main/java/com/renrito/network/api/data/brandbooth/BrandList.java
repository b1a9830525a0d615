/*
 * Extends PageStatus with a selected "first" string, a BrandFirst and a list of BrandListData. Its
 * getters create missing objects when called, so callers can chain calls on them.
 */
package com.renrito.network.api.data.brandbooth;

import com.renrito.network.api.data.PageStatus;

import java.util.ArrayList;

public class BrandList extends PageStatus {
	String selectFirst = "";

	public String getSelectFirst() {
		return selectFirst;
	}

	public void setSelectFirst(String selectFirst) {
		this.selectFirst = selectFirst;
	}

	/**
	 * Built here when null, so even after setBrandFirst(null) the next call returns a fresh, empty
	 * BrandFirst.
	 */
	public BrandFirst getBrandFirst() {
		if (brandFirst == null) {
			brandFirst = new BrandFirst();
		}
		return brandFirst;
	}

	public void setBrandFirst(BrandFirst brandFirst) {
		this.brandFirst = brandFirst;
	}

	/**
	 * Same lazy rule: a null list is replaced by a new empty one that later calls keep returning.
	 */
	public ArrayList<BrandListData> getData() {
		if (data == null) {
			data = new ArrayList<>();
		}
		return data;
	}

	public void setData(ArrayList<BrandListData> data) {
		this.data = data;
	}

	BrandFirst brandFirst;
	ArrayList<BrandListData> data;

}
