/*
 * Carries the appID, challenge, facetID and channel binding that a client signs over, and moves
 * them as base64url text of their UTF-8 JSON. fromJson10 reverses toJson10, and
 * getNewFinalChallengeParams chains the two to swap only the challenge. verify compares a received
 * instance against the expected one using the other instance's TrustedFacets, which must be set
 * separately because the field is transient and is not filled from JSON.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.common.logger.OnePassLogger;

import java.io.UnsupportedEncodingException;

/**
 * 최종 검증 시 사용되는 FinalChallengeParams 형식의 객체 및 JSON 형식을 처리하는 클래스
 */
public class FinalChallengeParams implements UAFObject {
	
	private final static String CLASS_NAME = "FinalChallengeParams";
	
	/* fields */
	/** [Comment] 앱 식별자 */
	private String appID;
	/** [Comment] 서버가 발급한 challenge */
	private String challenge;
	/** [Comment] 앱의 facetID */
	private String facetID;
	/** [Comment] 채널 바인딩 정보 */
	private ChannelBinding channelBinding;
	
	/* helpers */
	private final int appIDMaxSize = 512;
	private final int challengeMaxSize = 64;
	private final int challengeMinSize = 8;
	private final int facetIDMaxSize = 512;
	
	/** [Comment] TrustedFacets 정보	*/
	private transient TrustedFacets trustedFacets;

	public String getChallenge() {
		return challenge;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public ChannelBinding getChannelBinding() {
		return channelBinding;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public void setFacetID(String value) {
		this.facetID = value;
	}
	public String getFacetID() {
		return facetID;
	}
	
	public void setChannelBinding(ChannelBinding channelBinding) {
		this.channelBinding = channelBinding;
	}

	/**
	 * The output is base64url of the UTF-8 JSON, not the JSON itself; if encoding fails, the error
	 * is logged and null is returned.
	 */
	@Override
	public String toJson10() {
		String finalChallengeParamJson = GsonProvider.gson.toJson(this);
		String result = null ;
		try {
			result = Base64URLHelper.encodeToString(finalChallengeParamJson.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			OnePassLogger.e(CLASS_NAME, StatusCode.decode(""), e.getMessage());
		}
		return result;
	}

	@Override
	public void fromJson10(String json) {
		// Input is the base64url text that toJson10 produces; it is decoded to bytes and read as
		// UTF-8 before Gson parses it.
		byte[] jsonBytes = Base64URLHelper.decode(json);
		String finalChallengeString = null ;
		try {
			finalChallengeString = new String(jsonBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			OnePassLogger.e(CLASS_NAME, SendUAFResponse.xorDecode(""), e.getMessage());
		}
		FinalChallengeParams obj = GsonProvider.gson.fromJson(finalChallengeString, this.getClass());
		appID = obj.getAppID();
		challenge = obj.getChallenge();
		facetID = obj.getFacetID();
		channelBinding = obj.getChannelBinding();
	}

	/**
	 * Called on the expected parameters with the received ones as other. appID and challenge must
	 * be equal, this facetID must be among other's trusted facets, and when checkChannelBinding is
	 * set, this binding must match other's. Any mismatch throws, with 1498 for the first three
	 * checks and 1490 for the binding, so the method only ever returns true.
	 */
	public boolean verify(FinalChallengeParams other, boolean checkChannelBinding) throws UAFException {
		if(!appID.equals(other.getAppID())) {
			throw new UAFException(1498, StatusCode.decode(""));
		}
		if(!challenge.equals(other.getChallenge())) {
			throw new UAFException(1498, SendUAFResponse.xorDecode(""));
		}
		// other.setTrustedFacets must have been called first, because fromJson10 does not restore
		// this field.
		if(!other.getTrustedFacets().containsFacetId(facetID)) {
			throw new UAFException(1498, StatusCode.decode(""));
		}
		if(checkChannelBinding) {
			if(! channelBinding.matches(other.getChannelBinding()) ) {
				throw new UAFException(1490);
			}
		}
		return true;
	}
	
	/*
	 * 메소드 설명 : 객체 내부의 멤버변수의 유효성을 확인한다.
	 */
	@Override
	public void validate() throws InvalidException {
		/* fields */
		ObjectCheck objCheck = new ObjectCheck(this.getClass().getName());
		objCheck.setObj(appID);
		objCheck.validateNotNull();
		objCheck.validateNotEmpty();
		objCheck.validateMaxLength(appIDMaxSize);
		
		objCheck.setObj(challenge);
		objCheck.validateNotNull();
		objCheck.validateNotEmpty();
		objCheck.validateMaxLength(challengeMaxSize);
		objCheck.validateMinLength(challengeMinSize);
		
		objCheck.setObj(facetID);
		objCheck.validateNotNull();
		objCheck.validateNotEmpty();
		objCheck.validateMaxLength(facetIDMaxSize);
		
		objCheck.setObj(channelBinding);
		objCheck.validateNotNull();
		objCheck.validateNotEmpty();
	}

	public void setTrustedFacets(TrustedFacets obj) {
		trustedFacets = obj;
	}
	public TrustedFacets getTrustedFacets() {
		return trustedFacets;		
	}

	/**
	 * Takes base64url text, replaces only the challenge and returns new base64url text; appID,
	 * facetID and channelBinding carry over unchanged.
	 */
	public static String getNewFinalChallengeParams(String challengeParamsData, String newChallenge) {
		FinalChallengeParams finalChallengeParams = new FinalChallengeParams();
		finalChallengeParams.fromJson10(challengeParamsData);
		finalChallengeParams.setChallenge(newChallenge);
		return finalChallengeParams.toJson10();
	}

}
