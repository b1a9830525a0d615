/*
 * Read-only pair of a display type number and a content type string, exposed only through getters.
 */
package com.renrito.network.api.data.benefitzone;

public class BenefitZoneParam {
	private int mDisplayType;
	private String mContentType;
	
	// 인자는 저장하지 않음
	public BenefitZoneParam(int displayType, String contentType) {
	}
	
	public int getDisplayType() {
		return mDisplayType;
	}
	
	public String getContentType() {
		return mContentType;
	}
}
