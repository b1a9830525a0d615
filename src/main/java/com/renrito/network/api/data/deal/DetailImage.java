/*
 * One area of a deal's detail images: an area type code, a height mode and the image list for that
 * area, as read by Gson.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 딜 상세 이미지
 *
 */
public class DetailImage {
	
	/**
	 * Values 0 to 5 that getAreaType can be compared with; area_type keeps its JSON key as spelled
	 * since it has no SerializedName.
	 */
	public static final int DETAIL_DEAL_IMG_TYPE_IMAGE = 0;
	public static final int DETAIL_DEAL_IMG_TYPE_BANNER = 1;
	public static final int DETAIL_DEAL_IMG_TYPE_RELATION = 2;
	public static final int DETAIL_DEAL_IMG_TYPE_PLUS_B = 3;
	public static final int DETAIL_DEAL_IMG_TYPE_PLUS_D = 4;
	
	// 마트딜
	public static final int DETAIL_DEAL_IMG_TYPE_MARTDEAL = 5;

	@Expose
	private int area_type;
    
	@Expose
	@SerializedName("height_yn")
	private Integer heightYn;
	
    /**
     * Starts empty, so an absent "images" key gives an empty list; DetailImageSortAndSearch skips
     * areas whose list is null or empty.
     */
    @Expose
    private List<Images> images = new ArrayList<>();

    public int getAreaType() {
        return area_type;
    }

    /**
     * 이미지 높이 정보
     * 0: 일반
     * 1: 맵.Html
     * 2: line-height 개선
     */
    public Integer getHeightYn() {
        return heightYn;
    }

    public List<Images> getImages() {
        return images;
    }

}
