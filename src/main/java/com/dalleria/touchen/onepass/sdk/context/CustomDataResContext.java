/*
 * Turns a server's custom response into a result code, a message and raw result data. fromJSON
 * reads the three keys with org.json. Later, getResultDataByName parses the stored result data as
 * its own JSON object to fetch one named string. Each step writes log lines through OnePassLogger
 * tagged with CLASS_NAME.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonSyntaxException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.LogTagStrings;
import com.dalleria.touchen.onepass.sdk.tokenmanager.LogMessageStrings;

import org.json.JSONObject;

/**
 * RP custom response 응답 Json 클래스
 */
public class CustomDataResContext implements ContextJsonable {

	private static final String CLASS_NAME = "CustomDataResContext";
	private String resultCode;
	private String resultMsg;
	private String resultData;
	

	/**
	 * Json 객체로부터 CustomDataResContext 객체를 생성하여 반환한다. json 데이터에 resultData, resultMsg,
	 * resultCode를 설정한다.
	 * 
	 * @param jsonString
	 *            서버로부터 응답받은 json 데이터
	 * @return CustomDataResContext instance
	 */
	public static CustomDataResContext fromJSON(String jsonString) throws Exception {

		CustomDataResContext result = null;

		OnePassLogger.d(CLASS_NAME, LogTagStrings.lookup(""),
				LogMessageStrings.lookup(""));
		OnePassLogger.i(CLASS_NAME, LogTagStrings.lookup(""),
				LogMessageStrings.lookup("") + jsonString);

		try {
			// The instance exists before parsing starts, so keys missing from the input simply
			// leave their fields null.
			result = new CustomDataResContext();
			JSONObject jsonObject = new JSONObject(jsonString);

			// Each key is copied only if present: for input {"resultCode":"0000"}, only resultCode
			// is set and the other two stay null.
			if (jsonObject.has("resultCode")) {
				result.setResultCode(jsonObject.getString("resultCode"));
			}

			if (jsonObject.has("resultMsg")) {
				result.setResultMsg(jsonObject.getString("resultMsg"));
			}

			// resultData is kept as a string rather than parsed here; getResultDataByName parses
			// it again on every call.
			if (jsonObject.has("resultData")) {
				result.setResultData(jsonObject.getString("resultData"));
			}

		} catch (JsonSyntaxException jse) {
			OnePassLogger.e(CLASS_NAME, LogTagStrings.lookup(""),
					LogMessageStrings.lookup("") + jse.getMessage());

			OnePassLogger.d(CLASS_NAME, LogTagStrings.lookup(""),
					LogMessageStrings.lookup(""));
			throw new Exception(jse.getMessage());
		}

		OnePassLogger.d(CLASS_NAME, LogTagStrings.lookup(""),
				LogMessageStrings.lookup(""));

		return result;
	}

	/**
	 * 서버 응답에 대한 결과 코드를 반환한다.
	 * 
	 * @return 결과 코드 반환
	 * 
	 */
	public String getResultCode() {
		return this.resultCode;
	}

	/**
	 * 서버 응답에 대한 결과 데이터를 반환한다.
	 * 
	 * @return 결과 데이터 반환
	 * 
	 */
	public String getResultData() {
		return this.resultData;
	}

	public String getResultDataByName(String name) {
		OnePassLogger.i(CLASS_NAME, LogTagStrings.lookup(""), LogMessageStrings.lookup("")
				+ name);
		String result = null;

		try {
			// With resultData {"token":"abc"}, name "token" returns "abc". If resultData is null
			// or not a JSON object, or the name is absent, the exception is logged together with
			// the name and null is returned.
			result = new JSONObject(this.resultData).getString(name);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, LogTagStrings.lookup(""), LogMessageStrings.lookup("")
					+ e.getMessage());
			OnePassLogger.e(CLASS_NAME, LogTagStrings.lookup(""), LogMessageStrings.lookup("")
					+ name);
			result = null;
		}

		OnePassLogger.d(CLASS_NAME, LogTagStrings.lookup(""),
				LogMessageStrings.lookup(""));
		return result;
	}

	/**
	 * 서버 응답에 대한 결과 메시지를 반환한다.
	 * 
	 * @return 결과 메시지 반환
	 * 
	 */
	public String getResultMsg() {
		return this.resultMsg;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultData(String resultData) {
		this.resultData = resultData;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

}
