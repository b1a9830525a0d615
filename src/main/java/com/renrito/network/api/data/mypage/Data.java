/*
 * Groups the my-page response sections into one object, each bound by Gson to the JSON key of the
 * same name, with plain getters and setters. No field has an initial value, so a section whose key
 * is missing stays null until a setter fills it.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.category.Link;

public class Data {

	@Expose
	@SerializedName("banner")
	private Link banner;

	@Expose
	@SerializedName("user")
	private User user;

	@Expose
	@SerializedName("menu")
	private Menu menu;

	@Expose
	@SerializedName("cs")
	private Cs cs;

	/**
	 * Uses the Timestamp class of this package, which reads the key "pushShopping", not the
	 * pushlist Timestamp that reads "push_shopping".
	 */
	@Expose
	@SerializedName("timestamp")
	private Timestamp timestamp;

	public Link getBanner() {
		return banner;
	}

	public void setBanner(Link banner) {
		this.banner = banner;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public Cs getCs() {
		return cs;
	}

	public void setCs(Cs cs) {
		this.cs = cs;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

}
