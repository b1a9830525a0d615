/*
 * Plain holder for two counts, mInitCnt and mMoreCnt, which both start at zero and change only
 * through their setters.
 */
package com.renrito.network.api.data;

public class EnableMore {
	int mInitCnt=0;
	int mMoreCnt=0;
	
	public int getInitCnt() {
		return mInitCnt;
	}
	
	public void setInitCnt(int initCnt) {
		mInitCnt = initCnt;
	}
	
	public int getMoreCnt() {
		return mMoreCnt;
	}
	
	public void setMoreCnt(int moreCnt) {
		mMoreCnt = moreCnt;
	}
}
