package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.dalleria.touchen.onepass.sdk.LogTagStrings;

public class ByteHelper {

	/**
	 * Converts byte array to hex string.
	 * 
	 * @param bVal Byte array to convert.
	 * @return The hex string, or null for a null or empty array.
	 */
	public static String toHex(byte[] bVal) {
		String[] arrCh = new String[]{
			"0", "1", "2", "3",
			"4", "5", "6", "7",
			"8", AttestationCertificateChain.decodeString(""), LogTagStrings.decodeString(""), AttestationCertificateChain.decodeString(""),
			LogTagStrings.decodeString(""), AttestationCertificateChain.decodeString(""), LogTagStrings.decodeString(""), AttestationCertificateChain.decodeString("")};

		String retVal = null;
		if (bVal != null && bVal.length > 0) {
			StringBuffer sbStr = new StringBuffer(2 * bVal.length);
			for (int i = 0; i < bVal.length; ++i) {
				sbStr.append(arrCh[(byte)(((byte)(0xf0 & bVal[i])) >>> 4) & 0x0f]);
				sbStr.append(arrCh[(byte)( 0x0f & bVal[i])]);
			}
			
			retVal = new String(sbStr);
		}

		return retVal;
	}
	
	/**
	 * Returns a copy of an array.
	 * @param src The source array.
	 * @return The copy of the array. 
	 */
	public static byte[] copy(byte[] src) {
		byte[] retVal;
		
		if (src == null) {
			retVal = null;
		} else {
			retVal = new byte[src.length];
			System.arraycopy(src, 0, retVal, 0, src.length);
		}
		return retVal;
	}
	
	/**
	 * Returns a copy of an array, from off to len.
	 * 
	 * @param src The original array
	 * @param off Starting position
	 * @param len Length of array
	 * @return The copy of the array.
	 */
	public static byte[] copyRange(byte [] src, int off, int len) {
		byte[] retVal = null;
		if (src == null) {
			retVal = null;
		} else {
			if (src.length >= off + len) {
				retVal = new byte[len];
				System.arraycopy(src, off, retVal, 0, retVal.length);
			}
		}
		return retVal;
	}
	
	/**
	 * Concatenates two byte arrays.
	 * 
	 * @param bVal1 The first byte array to concatenate.
	 * @param bVal2 The second byte array to concatenate.
	 * @return Newly allocated byte array containing the values of the first byte array, 
	 * 		followed by values of the second byte array.
	 * 	   Returns null if both arguments are null.
	 * 	   Returns a copy of the first argument if the second argument is null.
	 * 	   Returns a copy of the second argument if the first argument is null.
	 */
	public static byte[] concat(byte[] bVal1, byte[] bVal2) {
		byte[] retVal = null;

		if (bVal1 == null && bVal2 == null) {
			retVal = null;
		} else if (bVal1 == null) {
			retVal = new byte[bVal2.length];
			System.arraycopy(bVal2, 0, retVal, 0, bVal2.length);			
		} else if (bVal2 == null) {
			retVal = new byte[bVal1.length];
			System.arraycopy(bVal1, 0, retVal, 0, bVal1.length);			
		} else {
			retVal = new byte[bVal1.length + bVal2.length];
			System.arraycopy(bVal1, 0, retVal, 0, bVal1.length);
			System.arraycopy(bVal2, 0, retVal, bVal1.length, bVal2.length);
		}
		
		return retVal;
	}
	
	public static byte[] concat(byte[] ...bufs) {
		if (bufs == null) return null;
		if (bufs.length == 1) {
			byte[] newBuf = new byte[bufs[0].length];
			System.arraycopy(bufs[0], 0, newBuf, 0, bufs[0].length);
			return newBuf;
		}
		
		byte[] newBuf = new byte[bufs[0].length];
		System.arraycopy(bufs[0], 0, newBuf, 0, bufs[0].length);
		
		for (int i = 1; i < bufs.length; ++i) {
			newBuf = ByteHelper.concat(newBuf, bufs[i]);
		}
		
		return newBuf;
	}
	
	/**
	 * Returns a new empty byte array; the argument is not used.
	 * 
	 * @param len Unused.
	 * @return A zero-length byte array.
	 */
	public static byte[] empty(long len) {
		return new byte[] {};
	}
}
