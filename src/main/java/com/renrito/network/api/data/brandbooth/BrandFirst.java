/*
 * Extends DisplayType with two lists of BrandFirstData, kor and eng. Each getter creates an empty
 * list on first access, so its result is never null.
 */
package com.renrito.network.api.data.brandbooth;

import com.renrito.network.api.data.displaytype.DisplayType;

import java.util.ArrayList;

public class BrandFirst extends DisplayType {

	ArrayList<BrandFirstData> kor;
	ArrayList<BrandFirstData> eng;

	public ArrayList<BrandFirstData> getKor() {
		if (kor == null) {
			kor = new ArrayList<>();
		}
		return kor;
	}

	public ArrayList<BrandFirstData> getEng() {
		if (eng == null) {
			eng = new ArrayList<>();
		}
		return eng;
	}
	
	
}
