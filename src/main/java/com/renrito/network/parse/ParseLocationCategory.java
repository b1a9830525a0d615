/*
 * Turns category JSON objects into LocationCategory instances, either one at a time or by walking
 * an array into a list the caller supplies.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.location.LocationCategory;
import com.renrito.network.common.utils.GsonUtils;

import java.util.List;

/**
 * 전체 지역딜 카테고리 정보 파서
 * 
 */
public class ParseLocationCategory {

	/**
	 * Returns null when the object fails GsonUtils validation; missing numbers default to 0 and a
	 * missing name to an empty string.
	 */
	public static LocationCategory doParseJson(JsonObject obj) {
		LocationCategory category = null;
		if (GsonUtils.isValidJson(obj)) {
			category = new LocationCategory();
			category.setCategoryCode(GsonUtils.getAsInt(obj, "category_code", 0, true));
			category.setDealCnt(GsonUtils.getAsInt(obj, "deal_cnt", 0));
			category.setName(GsonUtils.getAsString(obj, "name", ""));
			category.setIdx(GsonUtils.getAsInt(obj, "idx", 0));
			category.setDepth(GsonUtils.getAsInt(obj, "depth", 0));
		}
		return category;
	}

	public static void doParseJsonArray(JsonArray array, List<LocationCategory> categories) {
		LocationCategory category = null;
		if (GsonUtils.isValidJson(array)) {
			for (int i = 0; i < array.size(); i++) {
				category = doParseJson(array.get(i).getAsJsonObject());
				// Entries that parse to null are skipped, so the list can grow by fewer items than
				// the array holds.
				if (category != null)
					categories.add(category);
			}
		}
	}
}
