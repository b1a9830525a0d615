/*
 * Builds Deal and DealData objects from Gson JSON trees in two layouts. One layout nests images,
 * price_info, labels and review in sub-objects and is read by doParseJson; the other keeps every
 * field flat and is read by the "Old" methods, which the option-deal parsers also use. Shared
 * private helpers fill the basic, price and label fields by writing into the Deal they are given.
 * The array methods append each parsed item to a list the caller supplies.
 */
package com.renrito.network.parse;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Deal;
import com.renrito.data.DealData;
import com.renrito.network.api.data.shopbot.SubProduct;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ParseDeal {
	/**
	 * Fills the fields that both layouts name the same way, straight from the given object.
	 */
	private static void doParseDefault(JsonObject jsonObj, Deal deal) {
		deal.setDealId(GsonUtils.getAsInt(jsonObj, "deal_id", 0));
		deal.setDealName(GsonUtils.getAsString(jsonObj, "deal_name", ""));
		deal.setLine_summary(GsonUtils.getAsString(jsonObj, "line_summary", ""));
		deal.setEventFlag(GsonUtils.getAsInt(jsonObj, "event_flag", 0));
		deal.setBlack_deal_flag(GsonUtils.getAsInt(jsonObj, "black_deal_flag", 0));
		deal.setPrivateFlag(GsonUtils.getAsInt(jsonObj, "private_flag", 0));
		deal.setQtySaled(GsonUtils.getAsInt(jsonObj, "qty_saled", 0));
		deal.setSoldout(GsonUtils.getAsInt(jsonObj, "soldout", 0));
		deal.setCategoryCode(GsonUtils.getAsInt(jsonObj, "category_code", 0, true));
	}

	/**
	 * The two flags decide which key spelling is read for the display flag and the price texts.
	 * When isOption is true, the camelCase keys are read. Otherwise the snake_case keys are read,
	 * and useOwnFlag decides whether is_show_price_org is read as a boolean or as an int.
	 */
	private static void doParsePrice(JsonObject jsonObj, Deal deal, boolean isOption, boolean useOwnFlag) {
		deal.setPrice(GsonUtils.getAsInt(jsonObj, "price", 0));				// 판매가
		deal.setPriceOrg(GsonUtils.getAsInt(jsonObj, "price_org", 0));		// 정가
		deal.setDcRate(GsonUtils.getAsInt(jsonObj, "dc_rate", 0));			// 할인율
		deal.setDcText(GsonUtils.getAsString(jsonObj, "dc_text", ""));		// 할인률 표현을 위한 텍스트
		
		if(isOption) {
			deal.setIsShowPriceOrg(GsonUtils.getAsBoolean(jsonObj, "isShowPriceOrg", true));		// 정가표시여부
			deal.setPriceText(GsonUtils.getAsString(jsonObj, "priceText", "원"));					// 판매가 텍스트
			deal.setPriceOrgText(GsonUtils.getAsString(jsonObj, "priceOrgText", "원"));				// 정가 텍스트
		} else {
			if(useOwnFlag) {
				deal.setIsShowPriceOrg(GsonUtils.getAsBoolean(jsonObj, "is_show_price_org", true));	// 정가표시여부
			} else {
				// Here the flag arrives as a number, so only 1 counts as true. For example, 1
				// gives true, while 0 gives false.
				deal.setIsShowPriceOrg(1 == GsonUtils.getAsInt(jsonObj, "is_show_price_org", 0));	// 정가표시여부
			}

			deal.setPriceText(GsonUtils.getAsString(jsonObj, "price_text", "원"));					// 판매가 텍스트
			deal.setPriceOrgText(GsonUtils.getAsString(jsonObj, "price_org_text", "원"));			// 정가 텍스트
		}
		
		deal.setPrice_black_deal(GsonUtils.getAsString(jsonObj, "price_black_deal", ""));			// 핵딜 가격
		deal.setPrice_black_deal_text(GsonUtils.getAsString(jsonObj, "price_black_deal_text", "원"));	// 핵딜 가격 텍스트
	}

	/**
	 * When isOption is true, each benefit is a sub-object handed to doParseBenefit. Otherwise each
	 * benefit is read as a plain string from this object.
	 */
	private static void doParseLabel(JsonObject jsonObj, Deal deal, boolean isOption) {
		deal.setUsableToday(GsonUtils.getAsInt(jsonObj, "usable_today", 0));
		deal.setFree_ship_type(GsonUtils.getAsInt(jsonObj, "free_ship_type", 0));
		
		if(isOption) {
			doParseBenefit(GsonUtils.getJsonObject(jsonObj, "benefit_coupon"), deal, 0);
			doParseBenefit(GsonUtils.getJsonObject(jsonObj, "benefit_point"), deal, 1);
			doParseBenefit(GsonUtils.getJsonObject(jsonObj, "benefit_hackdeal"), deal, 2);
		} else {
			deal.setBenefit_coupon(GsonUtils.getAsString(jsonObj, "benefit_coupon", ""));
			deal.setBenefit_point(GsonUtils.getAsString(jsonObj, "benefit_point", ""));
			deal.setBenefit_hackdeal(GsonUtils.getAsString(jsonObj, "benefit_hackdeal", ""));
		}
		
		deal.setToday_ship(GsonUtils.getAsInt(jsonObj, "today_ship", 0));
		deal.setToday_ship_wmpplus(GsonUtils.getAsInt(jsonObj, "today_ship_wmpplus", 0));
	}
	
	/**
	 * tType picks the field to set: 0 is coupon, 1 is point and 2 is hackdeal. Any other value
	 * sets nothing. If the sub-object fails isValidJson, the method returns and the field keeps
	 * whatever value it already had.
	 */
	private static void doParseBenefit(JsonObject jsonObj, Deal deal, int tType) {
		if(!GsonUtils.isValidJson(jsonObj))
			return;
		
		switch(tType) {
		case 0:	deal.setBenefit_coupon(GsonUtils.getAsString(jsonObj, "android", ""));		break;
		case 1:	deal.setBenefit_point(GsonUtils.getAsString(jsonObj, "android", ""));		break;
		case 2:	deal.setBenefit_hackdeal(GsonUtils.getAsString(jsonObj, "android", ""));	break;
		}
	}

	/**
	 * Returns null when the input fails isValidJson. Each optional sub-object (images, price_info,
	 * labels, review) is read only if it passes isValidJson, so a missing block leaves its fields
	 * at their initial values.
	 */
	public static Deal doParseJson(JsonObject jsonObj) {
		Deal deal = null;
		
		if(GsonUtils.isValidJson(jsonObj)) {
			deal = new Deal();
			
			// 이미지
			JsonObject jsonImgObj = GsonUtils.getJsonObject(jsonObj, "images");
			if(GsonUtils.isValidJson(jsonImgObj)) {
				deal.setImg_deal_list2(GsonUtils.getAsString(jsonImgObj, "square", ""));
				deal.setImgAppOnecut(GsonUtils.getAsString(jsonImgObj, "rect", ""));
			}
			
			// 기본 - 딜번호, 텍스트, 배지(이벤트, 핵딜, 프라이빗딜, 품절 등), 판매수량
			doParseDefault(jsonObj, deal);
			
			// 가격정보
			JsonObject jsonPriceObj = GsonUtils.getJsonObject(jsonObj, "price_info");
			if(GsonUtils.isValidJson(jsonPriceObj)) {
				// Both flags are false, so the snake_case price keys are read and
				// is_show_price_org is treated as an int.
				doParsePrice(jsonPriceObj, deal, false, false);
			}

			// 라벨
			JsonObject jsonLabelsObj = GsonUtils.getJsonObject(jsonObj, "labels");
			if(GsonUtils.isValidJson(jsonLabelsObj)) {
				doParseLabel(jsonLabelsObj, deal, false);
			}
			
			// 리뷰
			JsonObject jsonReviewObj = GsonUtils.getJsonObject(jsonObj, "review");
			if(GsonUtils.isValidJson(jsonReviewObj)) {
				// -1 is passed here, while the other numeric fields pass 0.
				deal.setReviewCount(GsonUtils.getAsInt(jsonReviewObj, "total_review_count", -1));	// 총 리뷰 수
				deal.setReviewPoint(GsonUtils.getAsDouble(jsonReviewObj, "avg_order_point", -1));	// 주문상품 평균 평점
			}
		}
		
		return deal;
	}
	
	/**
	 * Parses a plain deal in the flat layout, calling the three-argument overload with isOption
	 * false.
	 */
	public static Deal doParseJsonOld(JsonObject jsonObj) {
		Deal deal = null;
		if(GsonUtils.isValidJson(jsonObj)) {
			deal = new Deal();
			doParseJsonOld(jsonObj, deal, false);
		}
		return deal;
	}
	
	/**
	 * isOption is passed inverted to doParsePrice. For a plain deal (false), the price helper
	 * reads the camelCase keys, and the label helper reads the benefits as strings. For an option
	 * deal (true), the price helper reads the snake_case keys with is_show_price_org as a boolean,
	 * and the label helper reads the benefits as sub-objects through their "android" field.
	 */
	private static void doParseJsonOld(JsonObject jsonObj, Deal deal, boolean isOption) {
		deal.setImgAppOnecut(GsonUtils.getAsString(jsonObj, "img_app_onecut", ""));
		deal.setImg_deal_list2(GsonUtils.getAsString(jsonObj, "img_deal_list2", ""));

		// 기본 - 딜번호, 텍스트, 배지(이벤트, 핵딜, 프라이빗딜, 품절 등), 판매수량
		doParseDefault(jsonObj, deal);

		// 가격
		doParsePrice(jsonObj, deal, !isOption, isOption);

		// 라벨
		doParseLabel(jsonObj, deal, isOption);

		// 리뷰 정보
		deal.setReviewCount(GsonUtils.getAsInt(jsonObj, "total_review_count", -1));	// 총 리뷰 수
		deal.setReviewPoint(GsonUtils.getAsDouble(jsonObj, "avg_order_point", -1));	// 주문상품 평균 평점
	}
	
	/**
	 * Because DealData can be passed to the Deal parameter of doParseJsonOld, it is a Deal
	 * subtype, so the flat parser fills its inherited fields. Returns null on input that fails
	 * isValidJson.
	 */
	public static DealData doParseJsonOptionDealDefault(JsonObject jsonObj) {
		DealData dealData = null;
		if(GsonUtils.isValidJson(jsonObj)) {
			dealData = new DealData();
			doParseJsonOld(jsonObj, dealData, true);
		}
		return dealData;
	}
	
	/**
	 * Runs the flat option parse first and adds the option-only fields only if that parse returned
	 * an object.
	 */
	public static DealData doParseJsonOptionDeal(JsonObject jsonObj) {
		DealData dealData = doParseJsonOptionDealDefault(jsonObj);
		if(dealData != null) {
			dealData.setDocId(GsonUtils.getAsString(jsonObj, "doc_id", ""));
			// deal_type is read with 2 passed, while most other ints here pass 0.
			dealData.setDealType(GsonUtils.getAsInt(jsonObj, "deal_type", 2));

			dealData.setOptionId(GsonUtils.getAsLong(jsonObj, "option_id", 0));
			dealData.setProductId(GsonUtils.getAsLong(jsonObj, "product_id", 0));
			dealData.setMainName(GsonUtils.getAsString(jsonObj, "main_name", ""));
			dealData.setOptionName(GsonUtils.getAsString(jsonObj, "option_name", ""));

			dealData.setQtyMax(GsonUtils.getAsInt(jsonObj, "qty_max", 0));
			dealData.setPackage(GsonUtils.getAsInt(jsonObj, "package", 0));

			dealData.setPackageUnit(GsonUtils.getAsString(jsonObj, "package_unit", ""));
			dealData.setQtyLeft(GsonUtils.getAsInt(jsonObj, "qty_left", 0));
			dealData.setTotalSaleQty(GsonUtils.getAsLong(jsonObj, "total_sale_qty", 0));

			dealData.setTodayOpen(GsonUtils.getAsInt(jsonObj, "today_open", 0));

			dealData.setPriceWaveFlag(GsonUtils.getAsInt(jsonObj, "price_wave_flag", 0));
			dealData.setDiscountPriceText(GsonUtils.getAsString(jsonObj, "discount_price_text", ""));

			dealData.setDealCheckPoint(GsonUtils.getAsString(jsonObj, "deal_check_point", ""));

			dealData.setPriceExpose(GsonUtils.getAsLong(jsonObj, "price_expose", 0));
			dealData.setFreeShipComment(GsonUtils.getAsString(jsonObj, "free_ship_comment", ""));
			dealData.setBest_sticker(GsonUtils.getAsInt(jsonObj, "best_sticker", 0));
			dealData.setShopbotCount(GsonUtils.getAsInt(jsonObj, "shopbot_count", 0));

			dealData.setCheapPrice(GsonUtils.getAsInt(jsonObj, "cheap_price", 0));
			dealData.setPrePriceText(GsonUtils.getAsString(jsonObj, "pre_price_text", ""));
			
			// sub_product elements are mapped onto SubProduct by Gson's reflective fromJson.
			// getAsJsonObject throws IllegalStateException if an element is not a JSON object. The
			// list is set only when the array passes isValidJson.
			JsonArray jsonSubArr = GsonUtils.getJsonArray(jsonObj, "sub_product");
			if(GsonUtils.isValidJson(jsonSubArr)) {
				SubProduct subProduct;
				List<SubProduct> subProducts = new ArrayList<SubProduct>();
				for(int i=0; i<jsonSubArr.size(); i++) {
					subProduct = new GsonBuilder().create().fromJson(jsonSubArr.get(i).getAsJsonObject(), SubProduct.class);
					subProducts.add(subProduct);
				}
				dealData.setSubProducts(subProducts);
			}
		}
		return dealData;
	}

	/**
	 * Appends each item to the caller's list and never clears it; items that parse to null are
	 * skipped. A non-object element makes getAsJsonObject throw, which stops the loop.
	 */
	public static void doParseJsonArray(JsonArray jsonArr, List<Deal> deals) {
		if(GsonUtils.isValidJson(jsonArr)) {
			for(int i=0; i<jsonArr.size(); i++) {
				Deal deal = doParseJson(jsonArr.get(i).getAsJsonObject());
				if(deal != null) {
					deals.add(deal);
				}
			}
		}
	}
	
	/**
	 * Delegates to the three-argument overload with an empty string.
	 */
	public static void doParseJsonArrayOld(JsonArray jsonArr, List<Deal> deals) {
		doParseJsonArrayOld(jsonArr, deals, "");
	}
	
	/**
	 * Same loop as doParseJsonArray, but each element is read with the flat layout.
	 */
	public static void doParseJsonArrayOld(JsonArray jsonArr, List<Deal> deals, String extraInfo) {
		if(GsonUtils.isValidJson(jsonArr)) {
			for(int i=0; i<jsonArr.size(); i++) {
				Deal deal = doParseJsonOld(jsonArr.get(i).getAsJsonObject());
				if(deal != null) {
					deals.add(deal);
				}
			}
		}
	}
	
	/**
	 * Same loop again, with each element read as an option deal into a list of DealData.
	 */
	public static void doParseJsonArrayOptionDeal(JsonArray jsonArr, List<DealData> dealDatas) {
		if(GsonUtils.isValidJson(jsonArr)) {
			for(int i=0; i<jsonArr.size(); i++) {
				DealData deal = doParseJsonOptionDeal(jsonArr.get(i).getAsJsonObject());
				if(deal != null) {
					dealDatas.add(deal);
				}
			}
		}
	}
}
