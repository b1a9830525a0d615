/*
 * Holds one page of push list items, its paging data and a timestamp block, each mapped by Gson
 * from the snake_case key on its field.
 */
package com.renrito.network.api.data.pushlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Paging;

import java.util.ArrayList;
import java.util.List;

public class ResultSet {

	@Expose
	@SerializedName("push_list")
	private List<PushListItem> pushListItems;

	@Expose
	@SerializedName("paging_data")
	private Paging paging;

	@Expose
	@SerializedName("timestamp")
	private Timestamp timeStamp;

	/**
	 * Starting with an empty list lets callers iterate the items without a null check when the
	 * response has no "push_list" key; paging and timeStamp get no such default and stay null in
	 * that case.
	 */
	public ResultSet() {
		pushListItems = new ArrayList<PushListItem>();
	}

	public List<PushListItem> getPushListItems() {
		return pushListItems;
	}

	public Paging getPaging() {
		return paging;
	}

	public Timestamp getTimeStamp() {
		return timeStamp;
	}

}
