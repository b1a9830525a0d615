/*
 * Checked exception that carries an integer code and its own message field. The code stays 0
 * unless given through the int constructor or setCode. The message stays null unless given through
 * the String constructor or setMessage; the no-argument constructor sets it to an empty string.
 */
package etri.fido.auth.common;

import etri.fido.auth.crypto.CryptoConst;
import etri.fido.auth.crypto.SignatureVerifier;

public class AuthException extends Exception{
	private static final long serialVersionUID = 1L;
	
	private int code=0;
	private String message;
	
	public AuthException(String message) {
		this.message=message;
	}
	
	public AuthException(int code) {
		this.code=code;
	}
	
	public AuthException(){
		this.code=0;
		this.message="";
	}
	
	public int getCode() {
		return code;
	}
	@Override
	public String getMessage() {
		return message;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	@Override
	public String toString() {
		// Puts the code, then the message, between fixed text pieces from decodeString;
		// StringBuilder appends a null message as the text "null".
		StringBuilder sb = new StringBuilder(SignatureVerifier.decodeString(""));
		sb.append(code);
		sb.append(CryptoConst.decodeString(""));
		sb.append(message);
		sb.append(SignatureVerifier.decodeString(""));
		return sb.toString();
	}

}
