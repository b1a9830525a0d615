/*
 * Immutable value for one content item: an id, a quantity and an item price, which Gson writes
 * under the keys id, quantity and item_price.
 */
package com.renrito.analyticsmanager.facebook;

import com.google.gson.annotations.SerializedName;

public class ContentParamInfo {
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("quantity")
	private double quantity;
	
	@SerializedName("item_price")
	private double item_price;
	
	public ContentParamInfo(String id, double quantity, double item_price)
	{
		this.id = id;
		this.quantity = quantity;
		this.item_price = item_price;
	}
	
	public String getId()
	{
		return id;
	}
	
	public double getItemPrice()
	{
		return item_price;
	}
	
	public double getQuantity()
	{
		return quantity;
	}
}
