/*
 * Branch record read by Gson: name, address, phone and homepage use their field names as JSON
 * keys, while the id and the four address extras come from snake_case keys.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Branch {

	@Expose
	@SerializedName("company_id")
	private String companyId;

	@Expose
	private String name;

	@Expose
	private String address;

	@Expose
	private String phone;

	@Expose
	private String homepage;

	@Expose
	@SerializedName("addr_naver")
	private String addrNaver;

	/**
	 * Latitude and longitude stay Strings as received, so a caller placing a map marker must parse
	 * them and handle null or malformed text.
	 */
	@Expose
	@SerializedName("addr_latitude")
	private String addrLatitude;

	@Expose
	@SerializedName("addr_longitude")
	private String addrLongitude;

	@Expose
	@SerializedName("addr_comment")
	private String addrComment;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddrNaver() {
		return addrNaver;
	}

	public String getAddrLatitude() {
		return addrLatitude;
	}

	public String getAddrLongitude() {
		return addrLongitude;
	}

	public String getAddrComment() {
		return addrComment;
	}

	public String getHomepage() {
		return homepage;
	}
	
	public String getCompanyId() {
		return companyId;
	}
	
}
