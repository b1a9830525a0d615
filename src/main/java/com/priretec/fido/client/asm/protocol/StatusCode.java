/*
 * Defines short ASM status constants and a helper that undoes a two-key XOR on strings.
 */
package com.priretec.fido.client.asm.protocol;

/**
 * A StatusCode class.
 */
public class StatusCode {
	public static final short UAF_STATUS_ERROR = 1;
	public static final short UAF_STATUS_OK = 0;
	public static final short UAF_STATUS_ACCESS_DENIED = 2;
	public static final short UAF_STATUS_USER_CANCELLED = 3;
	
	/**
	 * Decodes encoded string using XOR
	 */
	public static String xorDecode(String originalStr){
		int len = originalStr.length();
	 	char[] conv = new char[len];
	 	int i = len - 1;
	 	// Walks from the last character backward and alternates key 0x34 and key 0x69. For length
	 	// 3, indices 2, 1, 0 get 0x34, 0x69, 0x34. Applying it twice restores the input, and empty
	 	// input gives an empty string.
	 	while (i >= 0) {
	 		conv[i] = (char) (originalStr.charAt(i) ^ 0x34);
	 		int prev = i - 1;
	 		if (prev < 0) {
	 			break;
	 		}
	 		conv[prev] = (char) (originalStr.charAt(prev) ^ 0x69);
	 		i = prev - 1;
	 	}
	 	String ret = new String(conv);
	 	return ret;
	 }
}
