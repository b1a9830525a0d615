package com.dalleria.common.util;

import android.util.Base64;

/**
 * All four methods delegate to android.util.Base64 with fixed flags, and decoding passes a different flag
 * value from encoding.
 */
public class OPBase64URLHelper {
    public static byte[] decode(byte[] data) { return Base64.decode(data, 8); }
    
    public static byte[] encode(byte[] data) { return Base64.encode(data, 11); }
    
    public static String encodeToString(byte[] data) { return Base64.encodeToString(data, 11); }
    
    public static byte[] decode(String input) { return Base64.decode(input, 8); }
}
