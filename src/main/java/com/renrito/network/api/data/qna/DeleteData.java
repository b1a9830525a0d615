/*
 * Holds the outcome of a delete request as a numeric type and a message.
 */
package com.renrito.network.api.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteData {
	/**
	 * Both fields start with a value, 0 and an empty string, which remains when the response
	 * leaves the key out.
	 */
	@Expose
	@SerializedName("deleteType")
	private int deleteType = 0; //삭제결과 <0=fail, 1=success, 2=exception>
	
	@Expose
	@SerializedName("deleteMessage")	
	private String deleteMessage = ""; //삭제결과 메시지
	

	public int getDeleteType() {
		return deleteType;
	}

	public String getDeleteMessage() {
		return deleteMessage;
	}
	
	
}
