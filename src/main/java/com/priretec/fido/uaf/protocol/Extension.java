package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.common.logger.OnePassLogger;

import java.io.UnsupportedEncodingException;

/** 
 * Extension
 * FIDO 프로토콜 메시지에 추가될 수 있는 확장 UAFObject 오브젝트
 */
public class Extension implements UAFObject {
	private final static String CLASS_NAME = "Extension";
	
	/** 
	 * [Comment] 해당하는 확장을 식별하는 식별자
	 */
	private String id;
	
	/** 
	 * [Comment] base64URL 인코딩 된 확장 데이터
	 */
	private String data;
	
	/**
	 * [Comment] 인증 프로세스가 이 확장을 알지 못할 때 실패를 반환해야 하는지 여부
	 */
	private boolean fail_if_unknown;

	public String getId() {
		return id;
	}

	public String getData() {
		return data;
	}

	public boolean isFail_if_unknown() {
		return fail_if_unknown;
	}

	public void setDataFromText(String text) {
		byte[] textBytes = null ;
		try {
			textBytes = text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			OnePassLogger.e(CLASS_NAME, VerificationMethodDescriptor.decode(""), e.getMessage());
		}
		this.data = Base64URLHelper.encodeToString(textBytes);
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public void setFail_if_unknown(boolean fail_if_unknown) {
		this.fail_if_unknown = fail_if_unknown;
	}

	@Override
	public String toJson10() {
		return GsonProvider.gson.toJson(this);
	}

	@Override
	public void fromJson10(String json) {
		Extension extension = GsonProvider.gson.fromJson(json, Extension.class);
		id = extension.getId();
		data = extension.getData();
		fail_if_unknown = extension.isFail_if_unknown();
	}

	@Override
	public void validate() {
	}
}
