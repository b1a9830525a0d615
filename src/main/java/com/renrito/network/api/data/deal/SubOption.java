/*
 * One node of a deal's option tree, parsed by Gson: each node carries its id, label, counts,
 * prices and images, and nests child nodes under sub_options. OptionInfo treats a node whose child
 * list is null or empty as a leaf and matches ids only there. Fields without @Expose hold screen
 * state that the client sets after parsing, such as selection, scroll offset and titles.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubOption {

	@SerializedName("group_remain_cnt")			@Expose	private Long groupRemainCnt;
	@SerializedName("option_id")				@Expose	private Integer optionId;
	@SerializedName("option_value")				@Expose	private String optionValue;
	@SerializedName("option_cnt")				@Expose	private Integer optionCnt;
	@SerializedName("used_cnt")					@Expose	private Integer usedCnt;
	@SerializedName("remain_cnt")				@Expose	private Long remainCnt;
	@SerializedName("option_price")				@Expose	private Long optionPrice;
	@SerializedName("option_price_min")			@Expose	private Long optionPriceMin;
	@SerializedName("option_price_max")			@Expose private Long optionPriceMax;
	@SerializedName("img")						@Expose	private String img;
	@SerializedName("depth")					@Expose private Integer depth;
	/**
	 * Starts empty, so a node parsed without sub_options is a leaf for OptionInfo's searches.
	 */
	@SerializedName("sub_options")				@Expose private List<SubOption> subOptions = new ArrayList<SubOption>();
	@SerializedName("option_detail_image")		@Expose private List<OptionDetailImage> optionDetailImage = new ArrayList<OptionDetailImage>();
	@SerializedName("option_magnify_id")		@Expose private String optionMagnifyId;
	@SerializedName("option_qty_sale_quota")	@Expose private Long optionQtySaleQuota;
	@SerializedName("contents")					@Expose private Contents contents;
	@SerializedName("option_date") 				@Expose private String optionDate;

	private boolean isSelected = false;
	private int scrollX = 0;
    private int contentsIndex;
	/**
	 * No setter exists, so callers add titles through the live list returned by getAlTitle.
	 */
	private ArrayList<String> mAlTitle = new ArrayList<String>();
	/**
	 * Also filled only through the list returned by its getter.
	 */
	private List<Images> nativeDetailImages = new ArrayList<Images>();

	public Integer getOptionId() {
		return optionId;
	}

	public void setOptionId(Integer optionId) {
		this.optionId = optionId;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public Integer getOptionCnt() {
		return optionCnt;
	}

	public Integer getUsedCnt() {
		return usedCnt;
	}

	public Long getRemainCnt() {
		return remainCnt;
	}

	public Long getGroupRemainCnt() {
		return groupRemainCnt;
	}
	
	public Long getOptionPrice() {
		return optionPrice;
	}

	public Long getOptionPriceMin() {
		return optionPriceMin;
	}

	public Long getOptionPriceMax() {
		return optionPriceMax;
	}

	public List<SubOption> getSubOptions() {
		return subOptions;
	}

    public List<OptionDetailImage> getOptionDetailImage(){
    	return optionDetailImage;
    }

	public List<Images> getNativeDetailImages() {
		return nativeDetailImages;
	}

	public String getOptionMagnifyId(){
		return optionMagnifyId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean selected) {
		isSelected = selected;
	}
	
	public String getImg() {
		return img;
	}

	public Integer getDepth() {
		return depth;
	}

	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	public int getScrollX() {
		return scrollX;
	}

	public void setScrollX(int scrollX) {
		this.scrollX = scrollX;
	}

	public Long getOptionQtySaleQuota() {
		return optionQtySaleQuota;
	}

	/**
	 * Always returns 0 whatever the parsed counts are, and no field backs it.
	 */
	public Long getOptionPurchasedQty() {
		return 0L;
	}

    public Contents getContents() {
        return contents;
    }

    public int getContentsIndex() {
        return contentsIndex;
    }

    public void setContentsIndex(int contentsIndex) {
        this.contentsIndex = contentsIndex;
    }

    public ArrayList<String> getAlTitle() {
		return mAlTitle;
	}

	public String getOptionDate() {
		return optionDate;
	}
}
