/*
 * Static helpers for byte arrays and strings: equality, copying, zero-filling and null-or-empty
 * checks, built on Arrays and System.arraycopy.
 */
package com.dalleria.common.util;

import java.util.Arrays;

public class OPByteUtils {
    public static boolean compareByteArray(byte[] first, byte[] second) { return Arrays.equals(first, second); }
    
    /**
     * Copies all of src into the start of dest, so dest must be at least src.length long or
     * arraycopy throws; a null src throws when its length is read.
     */
    public static void copyByteArray(byte[] src, byte[] dest) { System.arraycopy(src, 0, dest, 0, src.length); }
    
    public static void initByteArray(byte[] data) {
        if (data != null)
            Arrays.fill(data, (byte)0);
    }
    
    public static boolean isEmptyByteArray(byte[] data) { return (data == null || data.length <= 0); }
    
    public static boolean isEmptyString(String input) { return (input == null || input.isEmpty()); }
}
