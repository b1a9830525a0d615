/*
 * Extends Status with a result_set block. The field starts as an empty ResultSet rather than null.
 */
package com.renrito.network.api.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Status;

public class CategoryMain extends Status {
	@Expose
	@SerializedName("result_set")
	private ResultSet resultSet = new ResultSet();

	public ResultSet getResultSet() {
		return resultSet;
	}
}
