/*
 * Reverses a character-wise XOR mask by walking the input from its last character back to its
 * first.
 */
package com.priretec.fido.uaf.auth.crypto;

public class SignatureVerifier {

  // Decodes from the end, XORing chars alternately with 14 and 65
  public static String xorAlternate(String originalNe) {
    int len = originalNe.length();
    char[] decodeChars = new char[len];
    int i =len-1;
    while(i>=0){
      char current = originalNe.charAt(i);
      i--;
      // The last character always gets 14. For "abc", index 2 uses 14, index 1 uses 65 and index 0
      // uses 14 again.
      decodeChars[i+1] = (char)(current^14);
      if (i<0) break;
      current = originalNe.charAt(i);
      i--;
      decodeChars[i+1] = (char)(current^65);
    }
    return new String(decodeChars);
    }
}
