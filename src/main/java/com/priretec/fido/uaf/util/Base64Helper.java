package com.priretec.fido.uaf.util;

import android.util.Base64;

public class Base64Helper {
	/**
	 * Standard base64 encode of a byte array (flags 2)
	 * 
	 * @param src Source byte array
	 * @return Resulting byte array
	 */
	public static byte[] encode(byte[] src) {
		return Base64.encode(src, 2);
	}
	
	/**
	 * Standard base64 decode (flags 0)
	 * 
	 * @param str Source base64 string to decode
	 * @return Decoded byte array
	 */
	public static byte[] decode(String str) {
		return Base64.decode(str, 0);
	}
	
	/**
	 * Standard base64 decode of a byte array (flags 0)
	 * 
	 * @param src Source byte array
	 * @return Resulting byte array
	 */
	public static byte[] decode(byte[] src) {
		return Base64.decode(src, 0);
	}
	
	/**
	 * Standard base64 encode (flags 2)
	 * 
	 * @param src Source byte array to encode
	 * @return Encoded base64 string
	 */
	public static String encodeToString(byte[] src) {
		return Base64.encodeToString(src, 2);
	}
}
