package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * FIDO 관련 트랜잭션 정보를 가지는 객체<br>
 * <br><b>{@code FidoContext}를 사용하는 예</b><br> <code><pre>
 * {
 *   "trID" : "transactionID",
 *   "userID": "user01",
 *   "channelBinding":"channelbinding",
 *   "policyID": "policy01",
 *   "deviceID": "device01",
 *   "transactionText": "transaction",
 *   "facetId" : "..."
 * }
 * </pre></code>
 */
public class FidoContext {

	/**
	 * trID(예 : uuid)
	 */
	private String trID;

	/**
	 * 사용자 식별자
	 */
	private String userID;

	/**
	 * 정책 ID
	 */
	private String policyID;

	/**
	 * Device Identifier 정보
	 */
	private String deviceID;

	/**
	 * 트랜잭션 텍스트
	 */
	private String transactionText;

	/**
	 * Channel Binding 정보
	 */
	private String channelBinding;

	/**
	 * facet ID
	 */
	private String facetId;

	/**
	 * Json 문자열로부터 객체로 {@link FidoContext}
	 *
	 * @param json JSON 문자열
	 * @return 생성된 {@link FidoContext}
	 * @throws Exception JSON 문법이 잘못된 경우
	 */
	public static FidoContext fromJSON(String json) throws Exception {
		FidoContext context = null;
		try {
			context = GsonProvider.gson.fromJson(json, FidoContext.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(MetadataTOCJwt.decode(""));
		}
		return context;
	}

	/**
	 * {@link FidoContext} 객체를 JSON 문자열로 직렬화
	 *
	 * @return 객체를 직렬화한 JSON 문자열
	 */
	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

	public void setUserID(final String userID) {
		this.userID = userID;
	}

	public String getChannelBinding() {
		return channelBinding;
	}

	public String getPolicyID() {
		return policyID;
	}

	public String getTransactionText() {
		return transactionText;
	}

	public void setChannelBinding(String channelBinding) {
		this.channelBinding = channelBinding;
	}

	public void setTransactionText(String transactionText) {
		this.transactionText = transactionText;
	}

	public void setTrID(String trID) {
		this.trID = trID;
	}

	public String getFacetId() {
		return facetId;
	}

	public void setFacetId(final String facetId) {
		this.facetId = facetId;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public String getTrID() {
		return trID;
	}

	public void setPolicyID(String policyID) {
		this.policyID = policyID;
	}

	public String getUserID() {
		return userID;
	}

	/**
	 * Context 객체가 empty 인지 체크
	 *
	 * @return 빈 객체여부(true)
	 */
	public boolean isEmpty() {
		if (userID == null && deviceID == null && policyID == null && transactionText == null && channelBinding == null)
			return true;
		else
			return false;
	}

}
