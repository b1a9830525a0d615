package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.uaf.protocol.Extension;
import com.priretec.fido.uaf.protocol.Version;

/**
 * An ASM Request class.
 */
public class ASMRequest extends ASMObject {

	private Request requestType;
	private Version asmVersion;
	private Short authenticatorIndex;
	private Object args;
	private Extension[] exts;
	
	public ASMRequest(String json) {
		super(json);
	}
		
	/**
	 * This function returns a Request.         
	 *
	 * @return Request
	 */
	public Request getRequestType() {
		return requestType;
	}
	/**
	 * This function sets a Request.
	 *            
	 * @param requestType
	 *            value of request type.
	 */
	public void setRequestType(Request requestType) {
		this.requestType = requestType;
	}
	/**
	 * This function returns version information of ASM.           
	 *
	 * @return Version
	 */
	public Version getAsmVersion() {
		return asmVersion;
	}
	/**
	 * This function sets an ASM version.
	 * 
	 * @param asmVersion
	 * 			  value of ASM version.    		
	 */
	public void setAsmVersion(Version asmVersion) {
		this.asmVersion = asmVersion;
	}
	/**
	 * This function returns an authenticator index for Asm request. 
	 * 
	 * @return Short
	 */
	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}
	/**
	 * This function sets an Authenticator Index.
	 * @param authenticatorIndex 
	 * 			value of the authenticator index.
	 */
	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}
	/**
	 * This function returns a requested parameter object.
	 * 
	 * @return Object
	 *             parameter object.
	 */
	public Object getArgs() {
		return args;
	}
	/**
	 * This function sets a requested parameter object. 
	 * 
	 * @param args
	 *            parameter object.
	 */
	public void setArgs(Object args) {
		this.args = args;
	}
	/**
	 * This function returns an extension object. 
	 * 
	 * @return Extension[]
	 * 			array of extension objects.
	 */
	public Extension[] getExts() {
		return exts;
	}
	/**
	 * This function sets an extension object.
	 * 
	 * @param exts
	 *            array of extension objects. 
	 */
	public void setExts(Extension[] exts) {
		this.exts = exts;
	}
	
	@Override
	public String toJson() {

		return gson.toJson(this);
	}

	@Override
	public void fromJson(String json) {
		ASMRequest res = gson.fromJson(json, this.getClass());		
		this.requestType = res.getRequestType();
		this.asmVersion = res.getAsmVersion();
		this.authenticatorIndex = res.getAuthenticatorIndex();
		this.args = res.getArgs();
		this.exts = res.getExts();
	}

}
