/*
 * Defines three operation name constants, a challenge size constant, and a helper that XORs each
 * character of a string with one of two alternating keys.
 */
package com.priretec.fido.uaf.protocol;

public class Operation {

    public static final String Reg = "Reg";
    public static final String Auth = "Auth";
    public static final String Dereg = "Dereg";

    public static final int ChallengeSize = 32;

    // Decodes a string by XOR-ing characters from the end, alternating keys 0x10 and 0x1C.
    public static String xorChars(String input) {
        int totalChars = input.length();
        char[] tempChars = new char[totalChars];

        // Keys are chosen by position from the end, so for length 3, indices 2 and 0 use 0x10 and
        // index 1 uses 0x1C; empty input returns an empty string.
        for (int index = totalChars - 1; index >= 0; ) {
            tempChars[index] = (char) (input.charAt(index) ^ 0x10);
            index--;
            // This check keeps odd-length input from reading index -1.
            if (index < 0) {
                break;
            }
            tempChars[index] = (char) (input.charAt(index) ^ 0x1C);
            index--;
        }

        return new String(tempChars);
    }
}
