/*
 * Stores two counts, both starting at 0, with plain getters and setters that accept any int.
 */
package com.renrito.network.api.data.pluslist;

public class BannerListMore {
	private int defaultCnt = 0;
	private int moreCnt = 0;

	public int getDefaultCnt() {
		return defaultCnt;
	}

	public int getMoreCnt() {
		return moreCnt;
	}

	public void setDefaultCnt(int defaultCnt) {
		this.defaultCnt = defaultCnt;
	}

	public void setMoreCnt(int moreCnt) {
		this.moreCnt = moreCnt;
	}
}
