package com.priretec.fido.uaf.application;

import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * FIDO 클라이언트에 전달되는 UAF Request 를 나타내는 객체. <br><br>
 * <b>JSON 형식 {@code ReturnUAFRequest}</b> <br> <code><pre>
 * {@code
 * {
 *   "statusCode": ...,
 *   "uafRequest": "...",
 *   "op": "Reg",
 *   "lifetimeMillis": ...
 *  }
 * }</pre></code>
 */
public class ReturnUAFRequest {
	/**
	 * 프로토콜 응답 메시지의 상태 코드
	 */
	private long statusCode;

	/**
	 * Reg\Auth Request
	 */
	private String uafRequest;

	private String op;

	/**
	 * 요청된 Reg\Auth Request UAF 메세지 유효 시간
	 */
	private Long lifetimeMillis;

	private String customChallengeVersion;

	/**
	 * {@link ReturnUAFRequest}를 JSON 문자열로 직렬화
	 *
	 * @return {@link ReturnUAFRequest} 를 JSON 형식 문자열로 직렬화
	 */
	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

	public String getOp() {
		return op;
	}

	public String getUafRequest() {
		return uafRequest;
	}

	public long getLifetimeMillis() {
		return lifetimeMillis != null ? lifetimeMillis : 0;
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append(Authenticator.xorDecode(""))
				.append(statusCode).append(StatusCode.decode(""))
				.append(uafRequest)
				.append(Authenticator.xorDecode(""))
				.append(op).append(StatusCode.decode(""))
				.append(lifetimeMillis).append(Authenticator.xorDecode(""));
		return buff.toString();
	}

	public long getStatusCode() {
		return statusCode;
	}

	public void setCustomChallengeVersion(String customChallengeVersion) {
		this.customChallengeVersion = customChallengeVersion;
	}

	public void setStatusCode(long statusCode) {
		this.statusCode = statusCode;
	}

	public void setLifetimeMillis(long lifetimeMillis) {
		this.lifetimeMillis = lifetimeMillis;
	}

	public void setUafRequest(String uafRequest) {
		this.uafRequest = uafRequest;
	}

	/**
	 * JSON 문자열로부터 ReturnUAFRequest 객체를 생성한다.
	 *
	 * @param inputString JSON 형식 문자열
	 * @return 생성된 ReturnUAFRequest 객체
	 * @throws Exception JSON 형식의 문자열이 아닐 경우
	 */
	public static ReturnUAFRequest fromJSON(String inputString) throws Exception {
		ReturnUAFRequest ruafr;
		try { // JSON 문법이 잘못된 경우 Exception 발생
			ruafr = GsonProvider.gson.fromJson(inputString, ReturnUAFRequest.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(StatusCode.decode(""));
		}
		return ruafr;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getCustomChallengeVersion() {
		return customChallengeVersion;
	}
}
