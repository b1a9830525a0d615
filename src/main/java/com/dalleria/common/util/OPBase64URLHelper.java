package com.dalleria.common.util;

/**
 * All four methods delegate to OPBase64 with fixed flags, and decoding passes a different flag
 * value from encoding.
 */
public class OPBase64URLHelper {
    public static byte[] decode(byte[] data) { return OPBase64.decode(data, 8); }
    
    public static byte[] encode(byte[] data) { return OPBase64.encode(data, 11); }
    
    public static String encodeToString(byte[] data) { return OPBase64.encodeToString(data, 11); }
    
    public static byte[] decode(String input) { return OPBase64.decode(input, 8); }
}
