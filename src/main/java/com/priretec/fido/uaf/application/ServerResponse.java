/*
 * Carries the reply a UAF server sends back, with status, session and follow-up request data, and
 * maps it to and from JSON through the shared Gson instance. Tokens can be set as a whole array or
 * added one at a time through addAdditionalToken, which grows the array by copying.
 */
package com.priretec.fido.uaf.application;

import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;

import java.util.ArrayList;
import java.util.Arrays;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * FIDO UAF Server의 응답 결과에 대한 객체
 * <p> uafRequest와 서버에서 처리결과 및 처리에 대한 상태값 등의 정보를 전달<br><br>
 */

public class ServerResponse{
	/**
	 * 응답에 대한 결과 코드
	 */
	private int statusCode;

	/**
	 * 응답에 대한 코드에 대한 설명
	 */
	private String description;

	/**
	 * 세션 키
	 */
	private String sessionKey;

	/**
	 * 서버로부터 받은 UafRequest
	 */
	private String newUAFRequest;

	/**
	 * POST 데이터
	 */
	private String postData;
	
	private String location;
	
	/**
	 * 만료된 Key ID 목록
	 */
	private String[] expiredKeyIds;
	
	/**
	 * 추가 토큰 목록
	 */
	private Token[] additionalTokens = null;
	
	/**
	 * Package-private, but Gson still serializes and fills it like the private fields.
	 */
	CustomChallengeContext customChallenge;

	public String getNewUAFRequest() {
		return newUAFRequest;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}
	public String getDescription() {
		return description;
	}
	public void setPostData(String postData) {
		this.postData = postData;
	}
	/**
	 * A primitive int, so a reply whose JSON has no statusCode reads back as 0.
	 */
	public int getStatusCode() {
		return statusCode;
	}
	public void setNewUAFRequest(String newUAFRequest) {
		this.newUAFRequest = newUAFRequest;
	}
	public String getPostData() {
		return postData;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * No exception is wrapped here, unlike the other fromJSON methods, so malformed JSON reaches
	 * the caller as Gson's JsonSyntaxException.
	 */
	public static ServerResponse fromJSON(String json) {
		return GsonProvider.gson.fromJson(json, ServerResponse.class);
	}
	public Token[] getAdditionalTokens() {
		return additionalTokens;
	}
	public void setAdditionalTokens(Token[] additionalTokens) {
		this.additionalTokens = additionalTokens;
	}
	private Object[] appendToArray(Object item, Object[] arr) {
		// For arr of two Tokens the list holds three items, Arrays.copyOf builds a three-slot
		// Token[], and toArray fills and returns that array, so the cast in addAdditionalToken
		// succeeds.
		ArrayList aList = new ArrayList(Arrays.asList(arr));
		aList.add(item);
		// 결과 배열이 arr 와 같은 런타임 타입을 갖도록 한다
		return aList.toArray(Arrays.copyOf(arr, aList.size()));
	}
	/**
	 * Each call replaces additionalTokens with a new array one longer, so an array obtained
	 * earlier from getAdditionalTokens keeps its old contents; no duplicate or null check is made
	 * on token.
	 */
	public void addAdditionalToken(Token token) {
		if (this.additionalTokens == null) {
			// Null means no tokens yet, and appendToArray needs an existing array to take its
			// runtime type from, so the first token gets a fresh one-slot array.
			this.additionalTokens = new Token[1];
			this.additionalTokens[0] = token;
		}
		else
			this.additionalTokens = (Token[])appendToArray((Object)token, this.additionalTokens);
	}
	public String getLocation() {
		return location;
	}
	public void setCustomChallenge(CustomChallengeContext customChallenge) {
		this.customChallenge = customChallenge;
	}
	public CustomChallengeContext getCustomChallenge() {
		return customChallenge;
	}
	public String[] getExpiredKeyIds() {
		return expiredKeyIds;
	}
	public void setExpiredKeyIds(String[] expiredKeyIds) {
		this.expiredKeyIds = expiredKeyIds;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
