/*
 * Holds the invite URL that Gson reads from the "invite_url" key; it is null when that key is
 * absent.
 */
package com.renrito.network.api.data.invitefriend.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSet {

	@Expose
	@SerializedName("invite_url")
	private String inviteUrl;

	public String getInviteUrl() {
		return inviteUrl;
	}

}
