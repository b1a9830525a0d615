/*
 * Mutable bean for one menu entry, holding a location ID and name, a depth, a link URL and a menu
 * type, each read and written through a getter and setter pair.
 */
package com.renrito.network.api.data.category.list;

public class GnbMenu {
	private String locId = "";
	private String locName = "";
	/**
	 * Depth starts at -1 until setDepth is called, and the string fields start empty rather than
	 * null.
	 */
	private int depth = -1;
	private String linkUrl = "";
	private int menuType = 0;
	
	public GnbMenu() {
		
	}

	public String getLocId() {
		return locId;
	}

	public void setLocId(String locId) {
		this.locId = locId;
	}

	public String getLocName() {
		return locName;
	}

	public void setLocName(String locName) {
		this.locName = locName;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public int getMenuType() {
		return menuType;
	}

	public void setMenuType(int menuType) {
		this.menuType = menuType;
	}
}
