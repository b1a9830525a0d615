/*
 * Gson target for the image map data of an option list: a base width, the list images, the map
 * entries and an intro image height.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OptionListMap {
	
	@SerializedName("image_base_width")		@Expose	 private Integer imageBaseWidth;
	/**
	 * Both lists start empty, so a response without these keys yields empty lists rather than
	 * null.
	 */
	@SerializedName("option_list_image")	@Expose	 private List<OptionListImage> optionListImage = new ArrayList<OptionListImage>();
	@SerializedName("map_list")				@Expose	 private List<MapList> mapList= new ArrayList<MapList>();
	/**
	 * Primitive int, so a missing key reads as 0 rather than null, unlike imageBaseWidth.
	 */
	@SerializedName("intro_image_height")	@Expose	 private int introImageHeight;
	
	public int getIntroImageHeight() {
		return introImageHeight;
	}
	public List<MapList> getMapList() {
		return mapList;
	}
	public List<OptionListImage> getOptionListImage() {
		return optionListImage;
	}

	public Integer getImageBaseWidth() {
		return imageBaseWidth;
	}

	public void setImageBaseWidth(Integer imageBaseWidth) {
		this.imageBaseWidth = imageBaseWidth;
	}
	
}
