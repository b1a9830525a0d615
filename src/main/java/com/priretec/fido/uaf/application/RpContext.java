package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.protocol.Operation;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * 트랜잭션 관련 사용자 정보를 가지는 객체.<br><br>
 * <b>Json 형식 {@code RpContext} 예</b> <br> <code><pre> {@code
 * {
 * "deviceId": "1111",
 * "userName": "...",
 * "registrationData": "...",
 * "transactionText": "..."
 * }
 * }</pre></code>
 */
public class RpContext {
	/**
	 * 기기를 구분하기 위한 Identifier
	 */
	private String deviceId;

	/**
	 * 유저를 식별하기 위한 Identifier
	 */
	private String userName;

	/**
	 * 등록 데이터
	 */
	private String registrationData;
	
	/**
	 * 사용자에게 보여줄 트랜잭션 텍스트
	 */
	private String transactionText;
	
	/**
	 * 거래 ID
	 */
	private String trID;

	/**
	 * facet ID
	 */
	private String facetId;
	
	public void setFacetId(String facetId) {
		this.facetId = facetId;
	}
	public String getFacetId() {
		return facetId;
	}
	public String getRegistrationData() {
		return registrationData;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setTrID(String trID) {
		this.trID = trID;
	}

	/**
	 * Json 에서 객체로 {@link RpContext}
	 *
	 * @param json JSON 문자열
	 * @return 객체 {@link RpContext}
	 */
	public static RpContext fromJSON(String json) throws Exception {
		RpContext context = null;
		try { // JSON 문법이 잘못된 경우 Exception 발생
			context = GsonProvider.gson.fromJson(json, RpContext.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(Operation.xorChars(""));
		}
		return context;
	}
	public String getTransactionText() {
		return transactionText;
	}
	public void setRegistrationData(String registrationData) {
		this.registrationData = registrationData;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setTransactionText(String transactionText) {
		this.transactionText = transactionText;
	}
	public String getTrID() {
		return trID;
	}
	public boolean isEmpty() {
		if (deviceId == null && userName == null && registrationData == null && transactionText == null
				)
			return true;
		else
			return false;
	}

	/**
	 * {@link RpContext} 객체를 JSON 문자열로 직렬화
	 *
	 * @return {@link RpContext} 객체를 직렬화한 JSON 문자열
	 */
	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}
}
