/*
 * Fills a LocationList from a location-deal response: paging counters, shared result fields,
 * categories, sort options, location deals and banners, each handed to its own parser.
 */
package com.renrito.network.parse;

import com.google.gson.JsonObject;
import com.renrito.network.api.data.location.LocationList;
import com.renrito.network.common.utils.GsonUtils;

/**
 * 전체 지역딜 목록을 파서(Local Dealing)
 * 
 */
public class ParseLocationList {

	/**
	 * Changes and returns the list that is passed in; if the object fails validation, the list
	 * comes back unchanged.
	 */
	public static LocationList doParseJson(JsonObject obj, LocationList list) {
		if (GsonUtils.isValidJson(obj)) {
			// paging info.
			JsonObject tmpObj = GsonUtils.getJsonObject(obj, "paging");
			list.setCurrent(GsonUtils.getAsInt(tmpObj, "current", 0));
			list.setPrevious(GsonUtils.getAsInt(tmpObj, "previous", 0));
			list.setNext(GsonUtils.getAsInt(tmpObj, "next", 0));
			list.setPer(GsonUtils.getAsInt(tmpObj, "per", 0));
			
			ParseResult.doParseJson(obj, list);
			
			// 지역딜 카테고리
			list.getCategories().clear();
			ParseLocationCategory.doParseJsonArray(GsonUtils.getJsonArray(obj, "categories"), list.getCategories());
			// 정렬 조건 list
			list.getSort().clear();
			ParseSort.doParseSortList(GsonUtils.getJsonArray(obj, "sort"), list.getSort());
			// 지역 list
			ParseLocDealList.doParseLocDealList(GsonUtils.getJsonArray(obj, "loc_list"), list.getLocDealList());
			
			// 배너 리스트
			ParseDeal.doParseJsonArrayOld(GsonUtils.getJsonArray(obj, "banner_list"), list.getBannerList());
		}
		return list;
	}

}
