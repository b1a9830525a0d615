/*
 * Gson target for the details of one option, with one field for each JSON key through
 * @SerializedName. Only optionId and the package value have setters, so every other field keeps
 * what parsing gave it.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionInfoExtResultSet {

	@SerializedName("deal_type")			@Expose	private Integer dealType;
	@SerializedName("doc_id")				@Expose	private String docId;
	@SerializedName("option_id")			@Expose	private Integer optionId;
	@SerializedName("shopbot_count")		@Expose	private Integer shopbotCount;
	@SerializedName("option_name")			@Expose	private String optionName;
	@SerializedName("qty_left")				@Expose	private Integer qtyLeft;
	@SerializedName("option_price")			@Expose	private Integer optionPrice;
	/**
	 * Arrives as a String while the other prices are Integer, so it needs parsing before any
	 * arithmetic with them.
	 */
	@SerializedName("option_price_org")		@Expose	private String optionPriceOrg;
	@SerializedName("cheap_price")			@Expose	private Integer cheapPrice;
	/**
	 * The JSON key is a Java reserved word, so the field carries a leading underscore and its
	 * accessors are named getPackage and setPackage.
	 */
	@SerializedName("package")				@Expose	private Integer _package;
	@SerializedName("package_unit")			@Expose	private String packageUnit;
	@SerializedName("img_url_detail")		@Expose	private String imgUrlDetail;
	@SerializedName("img_url_thumbnail")	@Expose	private String imgUrlThumbnail;
	@SerializedName("img_onecut_detail")	@Expose	private String imgOnecutDetail;
	@SerializedName("message_counting")		@Expose	private String messageCounting;

	/**
	 * Gson fills the fields reflectively, and this constructor leaves every field null until then.
	 */
	public OptionInfoExtResultSet(){}

	public Integer getDealType() {
		return dealType;
	}

	public String getDocId() {
		return docId;
	}

	public Integer getOptionId() {
		return optionId;
	}

	public void setOptionId(Integer optionId) {
		this.optionId = optionId;
	}

	public Integer getShopbotCount() {
		return shopbotCount;
	}

	public String getOptionName() {
		return optionName;
	}

	public Integer getQtyLeft() {
		return qtyLeft;
	}

	public Integer getOptionPrice() {
		return optionPrice;
	}

	public String getOptionPriceOrg() {
		return optionPriceOrg;
	}

	public Integer getCheapPrice() {
		return cheapPrice;
	}

	public Integer getPackage() {
		return _package;
	}

	public void setPackage(Integer _tPackage) {
		this._package = _tPackage;
	}

	public String getPackageUnit() {
		return packageUnit;
	}

	public String getImgUrlDetail() {
		return imgUrlDetail;
	}

	public String getImgUrlThumbnail() {
		return imgUrlThumbnail;
	}

	public String getImgOnecutDetail() {
		return imgOnecutDetail;
	}

	public String getMessageCounting() {
		return messageCounting;
	}
	
}
