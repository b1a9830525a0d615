/*
 * Deal content block read by Gson, combining titles, prices with a price type code, two image
 * lists and several display strings; it has only getters, so instances change only through
 * deserialization.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Contents {

	/**
	 * 가격 타입 - P: 퍼센트 w: 금액
	 */
	public static final String CONTENTS_PRICE_TYPE_TEXT = "w";
	/**
	 * Counterpart of CONTENTS_PRICE_TYPE_TEXT for the percent case; compare priceType with equals,
	 * since it is a String that may be null.
	 */
	public static final String CONTENTS_PRICE_TYPE_RATE = "P";
	
	@Expose
	@SerializedName("title")
	private String title;
	
	@Expose
	@SerializedName("sub_title")
	private String subTitle;
	
	@Expose
	@SerializedName("basic_price")
	private int basicPrice;
	
	@Expose
	@SerializedName("discount_rate")
	private int discountRate;
	
	/**
	 * Both image lists start empty, so an absent key leaves an empty list, while an explicit JSON
	 * null replaces it with null.
	 */
	@Expose
	@SerializedName("list_image")
	private ArrayList<Images> listImage = new ArrayList<Images>();
	
	@Expose
	@SerializedName("detail_image")
	private ArrayList<Images> detailImage = new ArrayList<Images>();

	@Expose
	@SerializedName("price_type")
	private String priceType;
	
	@Expose
	@SerializedName("priority")
	private int priority;
	
	/**
	 * salePrice is a long while basicPrice is an int, so arithmetic mixing them is done in long;
	 * basicPrice cannot exceed Integer.MAX_VALUE.
	 */
	@Expose
	@SerializedName("sale_price")
	private long salePrice;	
	
	@Expose
	@SerializedName("make_day")
	private String makeDay;
	
	@Expose
	@SerializedName("price_title")
	private String priceTitle;
	
	@Expose
	@SerializedName("expire_day")
	private String expireDay;
	
	/**
	 * attr1 and attr2 each come as a title and value pair of strings; the pairs are read
	 * independently, so either can be null on its own.
	 */
	@Expose
	@SerializedName("attr2_value")
	private String attr2Value;
	
	@Expose
	@SerializedName("attr2_title")
	private String attr2Title;
	
	@Expose
	@SerializedName("attr1_value")
	private String attr1Value;
	
	@Expose
	@SerializedName("attr1_title")
	private String attr1Title;	
	
	@Expose
	@SerializedName("navi")
	private String navi;

	@Expose
	@SerializedName("price_unit")
	private String priceUnit;
	
	public int getBasicPrice() {
		return basicPrice;
	}
	
	public ArrayList<Images> getDetailImage() {
		return detailImage;
	}
	
	public int getDiscountRate() {
		return discountRate;
	}
	
	public ArrayList<Images> getListImage() {
		return listImage;
	}
	
	public String getPriceType() {
		return priceType;
	}
	
	public int getPriority() {
		return priority;
	}
	
	public long getSalePrice() {
		return salePrice;
	}
	
	public String getTitle() {
		return title;
	}

	public String getMakeDay() {
		return makeDay;
	}

	public String getPriceTitle() {
		return priceTitle;
	}

	public String getExpireDay() {
		return expireDay;
	}

	public String getAttr2Value() {
		return attr2Value;
	}

	public String getAttr2Title() {
		return attr2Title;
	}

	public String getAttr1Value() {
		return attr1Value;
	}

	public String getAttr1Title() {
		return attr1Title;
	}

	public String getNavi() {
		return navi;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public String getSubTitle() {
		return subTitle;
	}
	
	

}
