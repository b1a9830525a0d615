/*
 * Reads and writes little-endian 16- and 32-bit integers at given offsets in byte arrays, and
 * copies byte ranges, turning any runtime failure (a short array, a bad offset or a null array)
 * into an AuthException. The write methods first turn the value into bytes through the toLeBytes
 * overloads and then copy those bytes into place. The read methods wrap a two- or four-byte window
 * of the array in a ByteBuffer.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.touchen.onepass.sdk.structs.JsonKeyNames;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLVHelper {

	public static short readLeShort(byte[] array, int offset) throws AuthException {
		try {
			// wrap sets the position to offset, so getShort reads array[offset] as the low byte;
			// for {0x34, 0x12} it returns 0x1234.
			ByteBuffer bb = ByteBuffer.wrap(array, offset, 2).order(ByteOrder.LITTLE_ENDIAN);
			return bb.getShort();
		} catch (Exception e) {
			throw new AuthException(JsonKeyNames.decodeString(""));
		}
	}

	public static short readLeShortAt(byte[] array, int offset) throws AuthException {
		try {
			ByteBuffer bb = ByteBuffer.wrap(array, offset, 2).order(ByteOrder.LITTLE_ENDIAN);
			return bb.getShort();
		} catch (Exception e) {
			throw new AuthException(JsonKeyNames.decodeString(""));
		}
	}
	
	public static byte[] toLeBytes(int argtmp){  
		ByteBuffer dbuf = ByteBuffer.allocate(4);  
		dbuf.order(ByteOrder.LITTLE_ENDIAN);
		// For 0x01020304 the buffer holds {0x04, 0x03, 0x02, 0x01}.
		dbuf.putInt(argtmp);  
		byte[] bb = dbuf.array();  
		
		return bb;
	}  
	
	public static void writeLeShort(short arg, byte[] array, int offset) throws AuthException {
		// arg is a short, so this picks the two-byte toLeBytes overload, and only those two bytes
		// are copied.
		byte[] kk = toLeBytes(arg);
		try {
			System.arraycopy(kk, 0, array, offset, 2);
		} catch (Exception e) {
			throw new AuthException(JsonKeyNames.decodeString(""));
		}
	}
	
	public static void writeLeShortAt(short arg, byte[] array, int offset) throws AuthException {
		writeLeShort(arg, array, offset);
	}

	public static byte[] toLeBytes(short argtmp){  
		ByteBuffer dbuf = ByteBuffer.allocate(2);  
		dbuf.order(ByteOrder.LITTLE_ENDIAN);
		dbuf.putShort(argtmp);  
		byte[] bb = dbuf.array();  
		
		return bb;
	}  

	public static int readLeInt(byte[] array) throws AuthException {
		return readLeIntAt(array, 0);
	}

	public static int readLeIntAt(byte[] array, int offset) throws AuthException {

		try {
			ByteBuffer bb = ByteBuffer.wrap(array, offset, 4).order(ByteOrder.LITTLE_ENDIAN);
			return bb.getInt();
		}
		catch (Exception e){
			throw new AuthException(AuthPubKey.decodeString(""));
		}
	}

	public static short readLeShortChecked(byte[] payload, int offset) throws AuthException {
		try {
			ByteBuffer bb = ByteBuffer.wrap(payload, offset, 2).order(ByteOrder.LITTLE_ENDIAN);
			return bb.getShort();
		}
		catch (Exception e){
			throw new AuthException(AuthPubKey.decodeString(""));
		}
	}

	public static short readLeShortFirst(byte[] array) throws AuthException {
		return readLeShortAt(array, 0);
	}

	public static byte[] copyRange(byte[] payload, int start, int length) throws AuthException {
		if(length < 0) {
			throw new AuthException(AuthPubKey.decodeString(""));
		}

		// A zero length yields null rather than an empty array, so callers must check for null.
		if(length == 0) {
			return null;
		}

		byte[] tmpPayload;
		try {
			tmpPayload = new byte[length];
			System.arraycopy(payload, start, tmpPayload, 0, length);
			
		} catch (Exception e) {
			throw new AuthException(JsonKeyNames.decodeString(""));
		}
		return tmpPayload;
	}

	public static void writeLeInt(int arg, byte[] destination, int offset) throws AuthException {
		byte[] kk = toLeBytes(arg);
		try {
			System.arraycopy(kk, 0, destination, offset, 4);
		}
		catch (Exception e){
			throw new AuthException(JsonKeyNames.decodeString(""));
		}
	}

	public static void writeLeShortChecked(short arg, byte[] destination, int offset) throws AuthException {
		writeLeShort(arg, destination, offset);
	}

	public static void copyInto(byte[] source, byte[] destination, int offset) throws AuthException {
		try {
			// The whole source is copied; a destination shorter than offset plus source.length, or
			// a null argument, ends in the AuthException below.
			System.arraycopy(source, 0, destination, offset, source.length);
		}
		catch (Exception e){
			throw new AuthException(AuthPubKey.decodeString(""));
		}
	}
}
