/*
 * Gson model of a server-sent dialog description; showDialogMessage reads its content, code and
 * button, and missing JSON fields stay null, or zero for code.
 */
package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DialogList {
	
	@Expose
	@SerializedName("code")
	private int code;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("content")
	private String content;

	@Expose
	@SerializedName("button")
	private DialogButton button;


	public DialogButton getButton() {
		return button;
	}
	public int getCode() {
		return code;
	}
	public String getContent() {
		return content;
	}
	public String getTitle() {
		return title;
	}

	public DialogList() {
		//empty
	}

}
