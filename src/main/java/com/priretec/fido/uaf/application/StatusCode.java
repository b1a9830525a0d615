/*
 * Maps numeric status codes to readable messages: statusMessage switches on the code and fetches
 * each message through a decode helper on another class, and decode undoes a
 * character-by-character XOR scramble. The class holds only constants and static methods, with no
 * shared state.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.touchen.onepass.sdk.tokenmanager.LogMessageStrings;

public class StatusCode {

	public static final int OK = 0;

    /**
     * Each E-constant's hex literal equals the decimal in its name, for example 0x578 is 1400.
     * SUCCESS is 0x4b0, which is 1200, and is a different value from OK, which is 0.
     */
    public static final int SUCCESS = 0x4b0;

    public static final int E1202 = 0x4b2;

    public static final int E1400 = 0x578;

    public static final int E1401 = 0x579;

    public static final int E1403 = 0x57b;

    public static final int E1404 = 0x57c;

    public static final int E1408 = 0x580;

    public static final int E1480 = 0x5c8;

    public static final int E1481 = 0x5c9;

    public static final int E1490 = 0x5d2;

    public static final int E1491 = 0x5d3;

    public static final int E1492 = 0x5d4;

    public static final int E1493 = 0x5d5;

    public static final int E1494 = 0x5d6;

    public static final int E1495 = 0x5d7;

    public static final int E1496 = 0x5d8;

    public static final int E1497 = 0x5d9;

    public static final int E1498 = 0x5da;

    public static final int E1500 = 0x5dc;

    /**
     * E1480 and E1500 share one message. Any code without its own case, including OK, falls to the
     * default message, so every input gets a string.
     */
    public static String statusMessage(int status) {
        switch (status) {
            case SUCCESS:
                return AuthPubKey.decode("");
            case E1400:
                return AuthPubKey.decode("");
            case E1401:
                return LogMessageStrings.decode("");
            case E1403:
                return AuthPubKey.decode("");
            case E1404:
                return LogMessageStrings.decode("");
            case E1480:
            case E1500:
                return LogMessageStrings.decode("");
            case E1408:
                return AuthPubKey.decode("");
            case E1202:
                return LogMessageStrings.decode("");
            case E1490:
                return AuthPubKey.decode("");
            case E1491:
                return LogMessageStrings.decode("");
            case E1492:
                return AuthPubKey.decode("");
            case E1493:
                return LogMessageStrings.decode("");
            case E1494:
                return AuthPubKey.decode("");
            case E1495:
                return LogMessageStrings.decode("");
            case E1496:
                return AuthPubKey.decode("");
            case E1497:
                return LogMessageStrings.decode("");
            case E1498:
                return AuthPubKey.decode("");
            default:
						return AuthPubKey.decode("");
				}
		}
	
	// Decodes from the end, XOR-ing characters alternately with 0x10 and 0x79
	public static String decode(String str){
		int len = str.length();
		// Walking from the last index ties the XOR key to distance from the end. For length 3,
		// index 2 gets 16, index 1 gets 121 and index 0 gets 16 again. Running decode twice on the
		// same string gives back the input, since XOR with the same key undoes itself.
		int ch3 = len - 1;
		char[] ch2 = new char[len];
		
		while(ch3 >= 0){
			
			ch2[ch3] = (char) (str.charAt(ch3) ^ (char) 16);
			ch3--;
			// An odd-length string ends here after its first character, so index -1 is never read.
			// An empty string skips the loop and returns an empty string.
			if( ch3 < 0) break;
			ch2[ch3] = (char) (str.charAt(ch3) ^ (char) 121);
			ch3--;
			
		}
		
		String v = new String(ch2);
		return v;
	}

}
