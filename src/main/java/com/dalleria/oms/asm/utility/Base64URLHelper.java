/*
 * Thin wrappers over android.util.Base64 with the URL-safe alphabet. Decoding passes flag 8
 * (URL_SAFE). Encoding passes 11, which adds NO_WRAP and NO_PADDING, so the output has no line
 * breaks and no trailing '='.
 */
package com.dalleria.oms.asm.utility;

import android.util.Base64;

public class Base64URLHelper {
  public static byte[] decode(byte[] paramArrayOfByte) {
    return Base64.decode(paramArrayOfByte, 8);
  }

  public static byte[] encode(byte[] paramArrayOfByte) {
	return Base64.encode(paramArrayOfByte, 11);
  }

  public static String encodeToString(byte[] paramArrayOfByte) {
 	return Base64.encodeToString(paramArrayOfByte, 11);
  }

  public static byte[] decode(String paramString) {
	return Base64.decode(paramString, 8);
  }
}
