package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.protocol.Operation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * FIDO 서버에 UAF Request 를 요청하기 위해 사용할 수 있는 객체. <br><br>
 * <b>JSON 형식 {@code GetUAFRequest}</b> <br> <code><pre>
 * {@code
 * {
 *   "op": "Reg",
 *   "previousRequest": "...",
 *   "context": "..."
 * }
 * }</pre></code>
 */
public class GetUAFRequest {

	/**
	 * FIDO 등록 및 인증 액션<br>
	 * ex) ("Reg" || "Auth")
	 */
	private String op;

	/**
	 * 이전 요청
	 */
	private String previousRequest;

	/**
	 * context raw data
	 */
	private String context;


	/**
	 * context raw data
	 * @return context 문자열
	 */
	public String getContext() {
		return context;
	}

	public String getOp() {
		return op;
	}

	public void setPreviousRequest(String previousRequest) {
		this.previousRequest = previousRequest;
	}

	public String getPreviousRequest() {
		return previousRequest;
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append(Operation.xorChars("")).append(op).append(StatusCode.decode("")).append(previousRequest)
				.append(Operation.xorChars(""))
				.append(context)
				.append(StatusCode.decode(""));
		return buff.toString();
	}

	public void setContext(String context) {
		this.context = context;
	}


	/**
	 * {@link GetUAFRequest} 객체를 JSON 문자열로 직렬화
	 *
	 * @return {@link GetUAFRequest} 객체를 직렬화한 JSON 문자열
	 */
	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

	public void setOp(String op) {
		this.op = op;
	}

	public static GetUAFRequest fromJSON(String inputString) throws Exception {
		Gson gson = new GsonBuilder()
				.setPrettyPrinting()
				.create();
		GetUAFRequest request;
		try { // JSON 문법이 잘못된 경우 Exception 발생
			request = gson.fromJson(inputString, GetUAFRequest.class);
		}
		catch(JsonSyntaxException e) {
			throw new Exception(Operation.xorChars(""));
		}
		return request;
	}
}
