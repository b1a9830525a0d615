/*
 * Fills a BrandList from a brand-list response: status and paging fields, a brand_first block, and
 * the brands in result_set. When the third argument is a BrandList, its entries and brand-first
 * value are copied in and the response's brand_first is not parsed. The result_set brands are then
 * appended after those entries. Otherwise the list is rebuilt from the response alone.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.brandbooth.BrandList;
import com.renrito.network.api.data.brandbooth.BrandListData;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParseBrandBooth {
	public static void doParseBrandList(JsonObject rootJsonObject, BrandList brandList, Object obj){

		// Only a BrandList instance selects the init path; null or any other object takes the
		// other path.
		boolean isInitApiCall = obj instanceof BrandList ? true : false;

		brandList.setCode(GsonUtils.getAsInt(rootJsonObject, "code", -1));
		brandList.setMessage(GsonUtils.getAsString(rootJsonObject, "message", ""));
		brandList.setSelectFirst(GsonUtils.getAsString(rootJsonObject, "select_first", ""));
		brandList.setPage(GsonUtils.getAsInt(rootJsonObject, "page", 0));
		brandList.setPerPage(GsonUtils.getAsInt(rootJsonObject, "per_page", 0));
		brandList.setTotalCount(GsonUtils.getAsInt(rootJsonObject, "total_count", 0));
		brandList.setTotalPage(GsonUtils.getAsInt(rootJsonObject, "total_page", 0));

		if(!isInitApiCall)
			ParseContentTypeList.parseBrandFirstData(brandList.getBrandFirst(), rootJsonObject.getAsJsonObject("brand_first"));

		// Clearing first keeps entries from piling up across calls on the same BrandList, so
		// afterwards data holds the copied entries, if any, followed by this response's brands.
		brandList.getData().clear();
		if(isInitApiCall){
			brandList.getData().addAll(((BrandList) obj).getData());
			brandList.setBrandFirst(((BrandList) obj).getBrandFirst());
		}

		ArrayList<BrandListData> tempList = new ArrayList<>();
		JsonArray jsonArray = rootJsonObject.getAsJsonArray("result_set");
		// With no result_set, only the copied entries remain; the parsed items are gathered in a
		// temporary list and added in one call.
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				BrandListData data = new BrandListData();
				JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();

				data.setBrandId(GsonUtils.getAsInt(jsonObject, "brand_id", 0));
				data.setBrandName(GsonUtils.getAsString(jsonObject, "brand_name", ""));
				tempList.add(data);
			}
			brandList.getData().addAll(tempList);

		}
	}
}
