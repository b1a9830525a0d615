/*
 * Maps one menu entry through Gson: a content type, a numeric gnb_id, an image, a name and a loc
 * list of Link. Each getter has a matching setter, and clone builds a new Menu by passing every
 * getter's value through those setters.
 */
package com.renrito.network.api.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Menu {

	@Expose
	@SerializedName("content_type")
	private String contentType;
	@Expose
	@SerializedName("gnb_id")
	private int gnbId;
	@Expose
	@SerializedName(value = "image")
	private String image;
	@Expose
	@SerializedName(value = "name")
	private String name;

	/**
	 * Starts as an empty list, so getLoc returns non-null unless setLoc or a response stores null.
	 */
	@Expose
	private List<Link> loc = new ArrayList<Link>();

	/**
	 * 
	 * @return
	 *         The contentType
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * 
	 * @param contentType
	 *            The content_type
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	public int getGnbId() {
		return gnbId;
	}
	
	public void setGnbId(int gnbId) {
		this.gnbId = gnbId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Despite its name, this setter writes the image field that getImage returns.
	 */
	public void setIconKey(String image) {
		this.image = image;
	}

	public List<Link> getLoc() {
		return loc;
	}

	public void setLoc(List<Link> loc) {
		this.loc = loc;
	}

	/**
	 * Builds a new instance instead of calling super.clone, so Cloneable is not needed. The copy
	 * is shallow: both menus share one loc list, so adding a Link through either menu shows in
	 * both.
	 */
	@Override
	public Menu clone() {
		Menu clone = new Menu();
		clone.setContentType(getContentType());
		clone.setLoc(getLoc());
		clone.setGnbId(getGnbId());
		clone.setIconKey(getImage());
		clone.setName(getName());
		return clone;
	}

}
