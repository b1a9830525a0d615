package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.common.logger.OnePassLogger;

public class ChannelBinding implements UAFObject {
	private final static String CLASS_NAME = "RaonHTTPRequest";
	
	/** 
	 * [Comment] Hash of the TLS server certificate in base64URL encoding, can be empty.
	 */
	String serverEndPoint;
	
	/** 
	 * [Comment] TLS server certificate octets in base64URL encoding, can be empty.
	 */
	String tlsServerCertificate;
	
	/** 
	 * [Comment] TLS unique value in base64URL encoding.
	 */
	String tlsUnique;
	
	/** 
	 * [Comment] Channel ID public key.
	 */
	String cid_pubkey;
	
	public ChannelBinding() {
		
	}
	
	public void setServerEndPoint(String serverEndPoint) {
		this.serverEndPoint = serverEndPoint;
	}

	public void setTlsServerCertificate(String tlsServerCertificate) {
		this.tlsServerCertificate = tlsServerCertificate;
	}

	public String getServerEndPoint() {
		return serverEndPoint;
	}

	public String getTlsServerCertificate() {
		return tlsServerCertificate;
	}
	
	public void setFromTlsCertificate(byte[] certificate) {
		byte[] serverEndPointBytes = null ;
		try {
			serverEndPointBytes = CryptoHelper.sha256(certificate);
		} catch (AuthException e) {
			OnePassLogger.e(CLASS_NAME, CodeAccuracyDescriptor.decode(""), e.getMessage());
		}
		if(serverEndPointBytes != null){
			this.serverEndPoint = Base64URLHelper.encodeToString(serverEndPointBytes);
		}
		this.tlsServerCertificate = Base64URLHelper.encodeToString(certificate);
	}

	public String getCid_pubkey() {
		return cid_pubkey;
	}

	public String getTlsUnique() {
		return tlsUnique;
	}

	public void setCid_pubkey(String cid_pubkey) {
		this.cid_pubkey = cid_pubkey;
	}

	public void setTlsUnique(String tlsUnique) {
		this.tlsUnique = tlsUnique;
	}

	@Override
	public String toJson10() {
		return GsonProvider.gson.toJson(this);
	}

	@Override
	public void fromJson10(String json) {
		ChannelBinding channelBinding = GsonProvider.gson.fromJson(json, this.getClass());
		this.serverEndPoint = channelBinding.getServerEndPoint();
		this.tlsServerCertificate = channelBinding.getTlsServerCertificate();
		this.tlsUnique = channelBinding.getTlsUnique();
		this.cid_pubkey = channelBinding.getCid_pubkey();
	}

	/**
	 * Check if this channel binding matches another. <br>
	 * Null values of this binding match everything; tlsUnique and cid_pubkey
	 * also match when the other value is null.
	 */
	public boolean matches(ChannelBinding other) { 
		if(serverEndPoint != null &&
			!(serverEndPoint.equals(other.getServerEndPoint())) ) {
			return false;
		}
		if(tlsServerCertificate != null &&
			!(tlsServerCertificate.equals(other.getTlsServerCertificate())) ) {
			return false;
		}
		if(tlsUnique != null && other.getTlsUnique() != null &&
			!(tlsUnique.equals(other.getTlsUnique())) ) {
			return false;
		}
		if(cid_pubkey != null && other.getCid_pubkey() != null && 
			!(cid_pubkey.equals(other.getCid_pubkey())) ) {
			return false;
		}
		return true;
	}
	
	@Override
	public void validate() {

	}

}
