/*
 * PageStatus subclass holding an isgnbmenu value that starts at -1 and a string-to-DisplayType map
 * that each instance creates empty.
 */
package com.renrito.network.api.data.benefitzone;

import com.renrito.network.api.data.PageStatus;
import com.renrito.network.api.data.displaytype.DisplayType;

import java.util.HashMap;

public class BenefitZone extends PageStatus {

	private int isgnbmenu = -1;
	private HashMap<String, DisplayType> mMap;
	
	public BenefitZone() {
		mMap = new HashMap<String, DisplayType>();
	}
	
}
