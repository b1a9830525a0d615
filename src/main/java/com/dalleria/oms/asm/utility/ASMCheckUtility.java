/*
 * Password-rule checks over an ASCII byte buffer. They count character classes, test for all
 * digits, detect a whole-string ascending or descending run, detect a single repeated byte, and
 * cap run lengths. The count helpers feed checkEngNumCombi, checkSeqAsc and checkSeqDesc feed
 * checkSeq, and passwd_count and passwd_count_rv feed checkSeqA. Every check method that returns
 * int gives a negative value when the pattern is found or the rule fails, and 1 otherwise. The
 * passwd_count family returns booleans and scans the whole array rather than paramInt bytes.
 */
package com.dalleria.oms.asm.utility;

import com.priretec.fido.common.text.MessageDecoder;
import com.priretec.fido.common.text.TextDecoder;
import com.dalleria.common.logger.OnePassLogger;

public class ASMCheckUtility {
	private static final String CLASS_NAME = "ASMCheckUtility";
	
	private static int countLowerCase(byte[] paramArrayOfByte, int paramInt) {
		int i = 0;
		for(int j = 0; j < paramInt; j++) {
			if((paramArrayOfByte[j] >= 'a') && (paramArrayOfByte[j] <= 'z')) {
				i++;
			}
		}
		return i;
	}

	/**
	 * Returns -1 only when every byte is one more than the byte before it, with '0' after '9' also
	 * accepted as a step, so "789012" gives -1. The first other step returns 1. With paramInt of 0
	 * or 1 there are no steps, so the result is -1.
	 */
	private static int checkSeqAsc(byte[] paramArrayOfByte, int paramInt) {
		for(int i = 1; i < paramInt; i++) {
			if(((paramArrayOfByte[i] != 48) || (paramArrayOfByte[(i - 1)] != 57)) && (paramArrayOfByte[i] != paramArrayOfByte[(i - 1)] + 1)) {
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Returns -1 when there is no digit, -2 when there are digits but no ASCII letter of either
	 * case, and 1 otherwise. Digits are tested first, so "abc" gives -1 even though it has
	 * letters.
	 */
	public static int checkEngNumCombi(byte[] paramArrayOfByte, int paramInt) {
		int i = countDigit(paramArrayOfByte, paramInt);
		int j = countUpperCase(paramArrayOfByte, paramInt);
		int k = countLowerCase(paramArrayOfByte, paramInt);
		if(i == 0) {
			return -1;
		} else if((j == 0) && (k == 0)) {
			return -2;
		}
		return 1;
	}

	/**
	 * True only when all paramInt leading bytes are '0' to '9'. A paramInt of 0 counts zero digits
	 * and returns true. The length and the digit count are logged before the comparison.
	 */
	public static boolean checkNumToByteArray(byte[] paramArrayOfByte, int paramInt) {
		int i = 0;
		for(int j = 0; j < paramInt; j++) {
			if((paramArrayOfByte[j] >= '0') && (paramArrayOfByte[j] <= '9')) {
				i++;
			}
		}
		OnePassLogger.i(CLASS_NAME,TextDecoder.decode(""),new StringBuilder().insert(0, MessageDecoder.decode("")).append(paramInt).append(TextDecoder.decode("")).append(i).toString());		
		if(paramInt == i) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns -1 when the bytes form one unbroken ascending run or one unbroken descending run,
	 * wrapping between '9' and '0'. So "12345" and "54321" both give -1, while "12354" gives 1.
	 */
	public static int checkSeq(byte[] paramArrayOfByte, int paramInt) {
		if(checkSeqAsc(paramArrayOfByte, paramInt) < 0) {
			return -1;
		} else if(checkSeqDesc(paramArrayOfByte, paramInt) < 0) {
			return -1;
		}
		return 1;
	}

	/**
	 * True only when neither passwd_count nor passwd_count_rv finds a run reaching paramInt.
	 * passwd_count is always evaluated first, so a null array reaches its length read before the
	 * null check in passwd_count_rv.
	 */
	public static boolean checkSeqA(byte[] paramArrayOfByte, int paramInt) {
		boolean bool1 = passwd_count(paramArrayOfByte, paramInt);
		if(!passwd_count_rv(paramArrayOfByte, paramInt)){ 
			return false;
		}
		return bool1;
	}

	/**
	 * Returns -1 when the first paramInt bytes all equal byte 0, and 1 at the first byte that
	 * differs. Byte 0 is read before the loop, so the array needs at least one element even when
	 * paramInt is 0.
	 */
	public static int checkUni(byte[] paramArrayOfByte, int paramInt) {
		byte b = paramArrayOfByte[0];
		for(int i = 1; i < paramInt; i++) {
			if(paramArrayOfByte[i] != b) {
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Mirror of checkSeqAsc: returns -1 only when each byte is one less than the byte before it.
	 * '9' after '0' is accepted as a step because the inner test is skipped for that pair, so
	 * "21098" gives -1.
	 */
	private static int checkSeqDesc(byte[] paramArrayOfByte, int paramInt) {
		for(int i = 1; i < paramInt; i++) {
			if((paramArrayOfByte[i] != '9') || (paramArrayOfByte[(i - 1)] != '0')) { 
				if(paramArrayOfByte[i] == paramArrayOfByte[(i - 1)] - 1) {
					continue; 
				}
				return 1;							
			}
		}
		return -1;
	}

	private static int countUpperCase(byte[] paramArrayOfByte, int paramInt) {
		int i = 0;
		for(int j = 0; j < paramInt; j++) {
			if((paramArrayOfByte[j] >= 'A') && (paramArrayOfByte[j] <= 'Z')) {
				i++;
			}
		}
		return i;
	}

	/**
	 * Applies the length rule first, so fewer than 8 bytes gives -400 without reaching
	 * checkEngNumCombi. Any negative result from that check gives -404.
	 */
	private int checkLengthAndCombi(byte[] paramArrayOfByte, int paramInt) {
		if(paramInt < 8) {
			return -400;
		} else if(checkEngNumCombi(paramArrayOfByte, paramInt) < 0) {
			return -404;
		}
		return 1;
	}

	private static int countDigit(byte[] paramArrayOfByte, int paramInt) {
		int i = 0;
		for(int j = 0; j < paramInt; j++) {
			if((paramArrayOfByte[j] >= '0') && (paramArrayOfByte[j] <= '9')) {
				i++;
			}
		}
		return i;
	}

	// [연속문자 확인] : 오름차순
	// 연속 길이가 paramInt 에 도달하면 루프를 break 하고, paramInt 미만이면 true
	public static boolean passwd_count(byte[] paramArrayOfByte, int paramInt) {
		// j is the length of the ascending run ending at index i, starting at 1 for a single
		// character. Each adjacent pair either extends the run or resets it to 1. For "xabc9" with
		// paramInt 3: x to a resets, a to b makes 2, b to c makes 3, the loop stops and false is
		// returned. A paramInt of 1 or less always gives false, and an empty or one-byte array
		// leaves j at 1.
		char k = '\000';
		char m = '\000';
		int i = 0;
		int j = 1;
		while(i < paramArrayOfByte.length) {
			k = (char)paramArrayOfByte[i];
			i++;
			// The last byte has no successor, so the scan ends here instead of reading past the
			// array.
			if(i == paramArrayOfByte.length) {				
				break;
			}
			m = (char)paramArrayOfByte[i];
			if((char)(k + 1) == m) {
				j++;
			} else {
				j = 1;
			}
			if(j >= paramInt) {
				break;
			}
		}
		return j < paramInt;
	}

	// [연속문자 확인] : 내림차순
	public static boolean passwd_count_rv(byte[] paramArrayOfByte, int paramInt) {
		char k = '\000';
		char m = '\000';
		int i = 0;
		int j = 1;
		// A null or empty array returns false outright, whereas passwd_count returns 1 < paramInt
		// for an empty array.
		if((paramArrayOfByte == null) || (paramArrayOfByte.length <= 0)) {
			return false;
		}
		while(i < paramArrayOfByte.length) {
			k = (char)paramArrayOfByte[i];
			i++;
			if(i == paramArrayOfByte.length) {
				break;
			}
			m = (char)paramArrayOfByte[i];
			if((char)(k - 1) == m) {
				j++;
			} else {
				j = 1;
			}
			if(j >= paramInt) {
				break;
			}
		}
		return j < paramInt;
	}

	// [연속문자 확인] : 동일
	public static boolean passwd_count_same(byte[] paramArrayOfByte, int paramInt) {
		// Same run counting, with equal neighbours as the step. For "aaab" with paramInt 3 the
		// scan stops at the third 'a' and returns false. checkSeqA does not use this method.
		char k = '\000';
		char m = '\000';
		int i = 0;
		int j = 1;
		if((paramArrayOfByte == null) || (paramArrayOfByte.length <= 0)) {
			return false;
		}
		while(i < paramArrayOfByte.length) {
			k = (char)paramArrayOfByte[i];
			i++;
			if(i == paramArrayOfByte.length) {
				break;
			}
			m = (char)paramArrayOfByte[i];
			if(k == m) {
				j++;
			} else {
				j = 1;
			}
			if(j >= paramInt) {
				break;
			}
		}
		return j < paramInt;
	}

}
