/*
 * One cart line as sent by the server: ids for the cart, deal, option and parent, the chosen
 * quantity and its limits, prices, shipping rules, a sale window and usage counts. Every field is
 * a String read by Gson, so callers parse numbers themselves, and the class offers getters only.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartInfo {

	/**
	 * cart_id, deal_id and option_id tie this line to the deal and option it came from; they are
	 * text, so compare them with equals rather than ==.
	 */
	@Expose
	@SerializedName("cart_id")
	private String cartId;

	@Expose
	@SerializedName("deal_id")
	private String dealId;

	@Expose
	@SerializedName("option_id")
	private String optionId;

	/**
	 * qty has no SerializedName, so its JSON key is the field name itself; the other fields map
	 * snake_case keys.
	 */
	@Expose
	private String qty;

	@Expose
	@SerializedName("main_name")
	private String mainName;

	@Expose
	@SerializedName("option_value")
	private String optionValue;

	/**
	 * This and the other qty_ fields arrive as strings; Integer.parseInt throws
	 * NumberFormatException on null, blank or decimal text, so guard before converting.
	 */
	@Expose
	@SerializedName("qty_max")
	private String qtyMax;

	/**
	 * The sale and original option prices are separate strings, so any difference needs both
	 * parsed first, e.g. "9000" and "10000" give 1000.
	 */
	@Expose
	@SerializedName("option_price_sale")
	private String optionPriceSale;

	@Expose
	@SerializedName("option_price_org")
	private String optionPriceOrg;

	@Expose
	@SerializedName("price_ship")
	private String priceShip;

	@Expose
	@SerializedName("event_flag")
	private String eventFlag;

	@Expose
	@SerializedName("sale_type")
	private String saleType;

	@Expose
	@SerializedName("ship_type")
	private String shipType;

	@Expose
	@SerializedName("refund_apply_flag")
	private String refundApplyFlag;

	@Expose
	@SerializedName("qty_sale_quota")
	private String qtySaleQuota;

	@Expose
	@SerializedName("qty_free_ship")
	private String qtyFreeShip;

	@Expose
	@SerializedName("price_free_ship")
	private String priceFreeShip;

	@Expose
	@SerializedName("option_cnt")
	private String optionCnt;

	@Expose
	@SerializedName("ship_price_type")
	private String shipPriceType;

	@Expose
	@SerializedName("qty_ship_limit")
	private String qtyShipLimit;

	/**
	 * The sale window stays as the raw server strings, with no time zone or format applied here.
	 */
	@Expose
	@SerializedName("sale_start_time")
	private String saleStartTime;

	@Expose
	@SerializedName("sale_end_time")
	private String saleEndTime;

	@Expose
	@SerializedName("used_cnt")
	private String usedCnt;

	@Expose
	@SerializedName("remain_cnt")
	private String remainCnt;

	@Expose
	@SerializedName("parent_id")
	private String parentId;

	public String getCartId() {
		return cartId;
	}

	public String getDealId() {
		return dealId;
	}

	public String getOptionId() {
		return optionId;
	}

	public String getQty() {
		return qty;
	}

	public String getMainName() {
		return mainName;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public String getQtyMax() {
		return qtyMax;
	}

	public String getOptionPriceSale() {
		return optionPriceSale;
	}

	public String getOptionPriceOrg() {
		return optionPriceOrg;
	}

	public String getPriceShip() {
		return priceShip;
	}

	public String getEventFlag() {
		return eventFlag;
	}

	public String getSaleType() {
		return saleType;
	}

	public String getShipType() {
		return shipType;
	}

	public String getRefundApplyFlag() {
		return refundApplyFlag;
	}

	public String getQtySaleQuota() {
		return qtySaleQuota;
	}

	public String getQtyFreeShip() {
		return qtyFreeShip;
	}

	public String getPriceFreeShip() {
		return priceFreeShip;
	}

	public String getOptionCnt() {
		return optionCnt;
	}

	public String getShipPriceType() {
		return shipPriceType;
	}

	public String getQtyShipLimit() {
		return qtyShipLimit;
	}

	public String getSaleStartTime() {
		return saleStartTime;
	}

	public String getSaleEndTime() {
		return saleEndTime;
	}

	public String getUsedCnt() {
		return usedCnt;
	}

	public String getRemainCnt() {
		return remainCnt;
	}

	public String getParentId() {
		return parentId;
	}
}
