/*
 * Java entry point to a native cryptographic library, which is loaded when the class is first
 * initialized. verifySignature reads the public key's type to pick an algorithm identifier. It
 * then passes each buffer with its length to nativePkcs1Verify, logs the status, and turns any
 * negative status into an exception. The other native methods are package-private, and none is
 * called within this class.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.auth.support.AuthMessageDecoder;

public class KSNative {
	static {
		// The library name comes from a decoded string. If loading fails, class initialization
		// fails and no method here can be used.
		System.loadLibrary(LockStatusContext.decodeText(""));
	}

	public static int verifySignature(byte[] baSignblock, byte[] baPlain, byte[] baPubkey) throws Exception {
		// iAlgorithm stays 0 when the key type matches neither branch, and 0 is then passed to the
		// native call as is.
		int iAlgorithm = 0;
		KeyData ktPubkey = new PublicKeyData(baPubkey);
		if (ktPubkey.keyType.equals("")) {
			iAlgorithm = 8;
		} else if (ktPubkey.keyType.equals("")) {
			iAlgorithm = 9;
		}
			
		int ret = nativePkcs1Verify(baSignblock, baSignblock.length, baPubkey, baPubkey.length, baPlain, baPlain.length,
				iAlgorithm);

		CryptoLogger.log(new StringBuilder().insert(0, AuthMessageDecoder.decode("")).append(ret).toString());

		// Only negative statuses count as failures; zero and positive values are returned to the
		// caller unchanged.
		if (ret < 0) {
			throw new Exception(LockStatusContext.decodeText(""));
		}
		return ret;
	}

	static native int nativeEmeEncrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1,
			byte[] paramArrayOfByte3, int paramInt2);

	static native int nativeGetDHK(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2);

	static native int nativeGetDHPubKey(byte[] paramArrayOfByte);

	static native int nativePbeDecode(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1,
			byte[] paramArrayOfByte3, int paramInt2);

	static native int nativePkcs1Sign(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1, byte[] paramArrayOfByte3, int paramInt2, int paramInt3);

	static native int nativePkcs1SignOther(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1, byte[] paramArrayOfByte3, int paramInt2, int paramInt3);

	static native int nativePkcs1SignOtherWithHash(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1, byte[] paramArrayOfByte3, int paramInt2, int paramInt3);

	static native int nativePkcs1SignWithHash(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt1,
			byte[] paramArrayOfByte3, int paramInt2, int paramInt3);

	static native int nativePkcs1Verify(byte[] paramArrayOfByte1, int paramInt1, byte[] paramArrayOfByte2, int paramInt2, byte[] paramArrayOfByte3, int paramInt3, int algorithm);
}
