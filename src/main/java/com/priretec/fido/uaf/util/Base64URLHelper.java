package com.priretec.fido.uaf.util;

import android.util.Base64;

public class Base64URLHelper {
	public Base64URLHelper() {
	}
	
	/**
	 * URL-safe base64 encode (flags 11)
	 * 
	 * @param src Source byte array to encode
	 * @return Encoded byte array
	 */
	public static byte[] encode(byte[] src) {
		return Base64.encode(src, 11);
	}
	
	/**
	 * URL-safe base64 decode (flags 8)
	 * 
	 * @param src Source byte array to decode
	 * @return Decoded byte array
	 */
	public static byte[] decode(byte[] src) {
		return Base64.decode(src, 8);
	}
	
	/**
	 * URL-safe base64 decode (flags 8)
	 * 
	 * @param str Source base64 string to decode
	 * @return Decoded byte array
	 */
	public static byte[] decode(String str) {
		return Base64.decode(str, 8);
	}
	
	/**
	 * URL-safe base64 encode (flags 11)
	 * 
	 * @param src Source byte array to encode
	 * @return Encoded base64 string
	 */
	public static String encodeToString(byte[] src) {
		return Base64.encodeToString(src, 11);
	}
}
