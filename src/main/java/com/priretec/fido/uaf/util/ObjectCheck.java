package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.protocol.TrustedFacets;

public class ObjectCheck {

	private Object obj;
	private String className;
	
	public ObjectCheck(String className){
		this.className = className;
	}
	/**
	 * 값이 비어있는 있는지 검사한다.
	 * @throws InvalidException -8
	 */
	public void validateNotEmpty() throws InvalidException {
		if (obj instanceof String) {
			String temp = (String)obj;
			if (temp.isEmpty()) {
				throw new InvalidException(-8, className);
			}
		} else if (obj instanceof Short) {
			Short temp = (Short)obj;
			if (temp == 0x0000) {
				throw new InvalidException(-8, className);
			}
		}
	}
	
	/**
	 * 데이터의 값이 https인지 검사한다. 
	 * @throws InvalidException -12
	 */
	public void validateHttps() throws InvalidException {
		if (obj instanceof String) {
			String temp = (String)obj;
			if (temp.length() < 5 || !temp.substring(0, 5).equals("https")) {
				throw new InvalidException(-12, className);
			}
		}
	}
	
	/**
	 * 생성자에서 넣어준 이름을 돌려준다. 
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * 값을 돌려준다. 
	 * @return the obj
	 */
	public Object getObj() {
		return obj;
	}
	
	/**
	 * 값을 설정해준다. 
	 * @param obj the obj to set
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}
	
	/**
	 * 값이 String 또는 기본형 변수가 null인지 검사한다.
	 * @throws InvalidException -10
	 */
	public void validateNotNull() throws InvalidException{
		if (obj == null) {
			throw new InvalidException(-10, className);
		}
	}
	
	/**
	 * 데이터 값의 길이 검사
	 * @param length the length to set
	 * @throws InvalidException -11
	 */
	public void validateMinLength(int length) throws InvalidException {
		if (obj instanceof String) {
			String temp = (String)obj;
			if (temp.getBytes().length < length) {
				throw new InvalidException(-11, className);
			} 
		}
	}
	
	
	/**
	 * 데이터 값의 길이 검사
	 * @param length the length to set
	 * @throws InvalidException -11
	 */
	public void validateMaxLength(int length) throws InvalidException {
		if (obj instanceof String) {
			String temp = (String)obj;
			if (temp.getBytes().length > length) {
				throw new InvalidException(-11, className);
			} 
		}
	}
	
	/**
	 * 데이터의 값이 맞는지 검사한다.
	 * @throws InvalidException 
	 */
	public void validateEquals(String data) throws InvalidException {
		if (obj instanceof String) {
			if (!obj.equals(data)) {
				throw new InvalidException(-12, className);
			}
		} 
	}
	
	/**
	 * Attestation CA Issuer name 검사
	 * @throws InvalidException 
	 */
	public void validateTwoParts(String acidn) throws InvalidException {
	
	    String[] aidnDevice = acidn.split(TrustedFacets.decodeXor(""));
	    
	   //length of 2 for the attestationCert issuers 
	    if(aidnDevice == null || aidnDevice.length != 2) {
			throw new InvalidException(-12, className);
	    } 
	    else if (aidnDevice.length == 2) {	// 2개의 issure분석
			String issuersPart1 = aidnDevice[0];
			String issuersPart2 = aidnDevice[1];

			//Validate both parts
			
			if(issuersPart1.getBytes().length != 4) {
				throw new InvalidException(-12, className);
			} 
			else if(issuersPart2.getBytes().length != 4) {
				throw new InvalidException(-12, className);
 		    }
	     } // end attestation cert 
	}
}
