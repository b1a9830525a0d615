package com.dalleria.oms.asm.utility;

public class Base64URLHelper {
  public static byte[] decode(byte[] paramArrayOfByte) {
    return Base64Codec.decode(paramArrayOfByte, 8);
  }

  public static byte[] encode(byte[] paramArrayOfByte) {
	return Base64Codec.encode(paramArrayOfByte, 11);
  }

  public static String encodeToString(byte[] paramArrayOfByte) {
 	return Base64Codec.encodeToString(paramArrayOfByte, 11);
  }

  public static byte[] decode(String paramString) {
	return Base64Codec.decode(paramString, 8);
  }
}
