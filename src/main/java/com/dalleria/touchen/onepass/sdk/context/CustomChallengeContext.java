package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Json Object 형식의 Custom Challenge Context.
 */
public class CustomChallengeContext implements ContextJsonable {

	private String customChallengeVersion;
	private String customData;
	private String extension;
	private String serverChallenge;

	public static CustomChallengeContext fromJSON(String from) {
		return GsonProvider.gson.fromJson(from, CustomChallengeContext.class);
	}

	/**
	 * 커스텀 챌린지를 가져옵니다.
	 * 
	 * @return 커스텀 챌린지
	 */
	public String getCustomChallenge() {
		try {
			return Base64URLHelper.encodeToString(this.getCustomChallengeBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 커스텀 챌린지를 바이트 배열형태로 받아옵니다.
	 * 
	 * @return 커스텀 챌린지(바이트)
	 */
	public byte[] getCustomChallengeBytes() {
		try {
			SecretKeySpec signingKey = new SecretKeySpec(serverChallenge.getBytes("UTF-8"), "HmacSHA256");
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(signingKey);
			if (customData != null && customData.length() != 0)
				mac.update(customData.getBytes());
			if (extension != null && extension.length() != 0)
				mac.update(extension.getBytes());
			byte[] rawHmac = mac.doFinal();
			return rawHmac;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 커스텀 데이터 버전을 가져옵니다.
	 * 
	 * @return 커스텀 데이터 버전
	 */
	public String getCustomChallengeVersion() {
		return customChallengeVersion;
	}

	/**
	 * 커스텀 데이터를 불러옵니다.
	 * 
	 * @return 커스텀 데이터
	 */
	public String getCustomData() {
		return customData;
	}

	/**
	 * 커스텀 데이터 메시지를 불러옵니다.
	 * 
	 * @return 커스텀 데이터 메시지
	 */
	public String getCustomDataMsg() {
		try {
			if (customData == null || customData.trim().length() == 0)
				return null;

			return new String(Base64URLHelper.decode(customData), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 확장 커스텀 데이터를 불러옵니다.
	 * 
	 * @return 확장 커스텀 데이터
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * 확장 커스텀 데이터 메시지를 불러옵니다.
	 * 
	 * @return 확장 커스텀 데이터 메시지
	 */
	public String getExtensionMsg() {
		try {
			if (extension == null || extension.trim().length() == 0)
				return null;
			return new String(Base64URLHelper.decode(extension), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 서버 챌린지를 가져옵니다.
	 * 
	 * @return 서버 챌린지
	 */
	public String getServerChallenge() {
		return serverChallenge;
	}

	/**
	 * 서버 챌린지를 바이트 배열형태로 받아옵니다.
	 * 
	 * @return 서버 챌린지(바이트)
	 */
	public byte[] getServerChallengeBytes() {
		return Base64URLHelper.decode(serverChallenge);
	}

	public void setCustomChallengeVersion(String customChallengeVersion) {
		this.customChallengeVersion = customChallengeVersion;
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	public void setCustomDataMsg(String message) {
		try {
			this.customData = Base64URLHelper.encodeToString(message.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setExtensionMsg(String message) {
		try {
			this.extension = Base64URLHelper.encodeToString(message.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setServerChallenge(String serverChallenge) {
		this.serverChallenge = serverChallenge;
	}

	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

	/**
	 * 인자로 넘어온 값이 커스텀 챌린지와 일치하는지 검증합니다.
	 * 
	 * @param userInputChallenge 사용자의 Input Challenge Data
	 * @return 일치 여부
	 */
	public boolean verifyCustomChallenge(String userInputChallenge) {
		if (userInputChallenge == null) {
			return false;
		}

		try {
			String challengeString = this.getCustomChallenge();

			if (userInputChallenge.equals(challengeString))
				return true;
			else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
