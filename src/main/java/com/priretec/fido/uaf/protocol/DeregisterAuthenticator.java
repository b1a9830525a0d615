/*
 * Holds one AAID and key ID pair to deregister, copies both from JSON into the current instance,
 * and checks their lengths before the pair is used.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class DeregisterAuthenticator implements UAFObject {
	
	/* fields */
	public String aaid;
	public String keyID;
	
	/* helpers */
	private final int aaidMaxSize = 9;
	private final int keyIDMaxSize = 2048;
	private final int keyIDMinSize = 32;
	
	public String getAaid() {
		return this.aaid;
	}
	public String getKeyID() {
		return this.keyID;
	}
	
	@Override
	public String toJson10() {
		return GsonProvider.gson.toJson(this);
	}
	
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	
	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}
		
	@Override
	public void fromJson10(String json) {
		// Gson builds a temporary instance, and only these two fields are copied from it into this
		// one.
		DeregisterAuthenticator obj = GsonProvider.gson.fromJson(json, this.getClass());
		aaid = obj.getAaid();
		keyID = obj.getKeyID();
	}	

	/**
	 * aaid must be non-null, non-empty, at most 9 characters and pass validateTwoParts; keyID must
	 * be non-null, non-empty and between 32 and 2048 characters.
	 */
	@Override
	public void validate() throws InvalidException {		
		ObjectCheck objCheck = new ObjectCheck(this.getClass().getName());
		/* aaid */
		objCheck.setObj(aaid);
		objCheck.validateNotNull();
		objCheck.validateNotEmpty();
		objCheck.validateMaxLength(aaidMaxSize);
		objCheck.validateTwoParts(aaid);
		/* keyID */
		objCheck.setObj(keyID);
		objCheck.validateNotNull();		
		objCheck.validateNotEmpty();
		objCheck.validateMaxLength(keyIDMaxSize);
		objCheck.validateMinLength(keyIDMinSize);
	}
}
