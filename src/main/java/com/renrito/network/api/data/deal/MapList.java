/*
 * One map area tied to an option list key, with shape and coords strings, plus a sold-out flag set
 * in code.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapList {

	@Expose
	@SerializedName("option_info_list_key")
	private String optionInfoListKey;
	
	@Expose
	private String shape;
	
	@Expose
	private String coords;
	
	/**
	 * With no Expose annotation, a Gson set to skip unannotated fields leaves this false until
	 * setIsSoldOut runs.
	 */
	private boolean isSoldOut;
	
	public String getOptionInfoListKey() {
		return optionInfoListKey;
	}

	public String getShape() {
		return shape;
	}

	public String getCoords() {
		return coords;
	}
	
	public boolean isSoldOut(){
		return isSoldOut;
	}
	
	public void setIsSoldOut(boolean isSoldOut){
		this.isSoldOut = isSoldOut;
	}

	
}
