/*
 * Builds string keys from the current time, optionally mixed with KeyMask.nextMask() results, then
 * appends random decimal digits from SecureRandom until the key reaches 20 characters, or a length
 * the caller chooses.
 */
package com.dalleria.common.util;

import com.priretec.fido.client.asm.ui.StringBuilderHelper;

import java.security.SecureRandom;

public class OPRandomKeyGenerator implements OPKeyGenerator {
    @Override
    public String nextKey() {
        // The timestamp is masked and combined with three successive nextMask() results, then
        // written as uppercase hex.
        String str = Long.toHexString((System.currentTimeMillis() & KeyMask.nextMask() | KeyMask.nextMask()) ^ KeyMask.nextMask()).toUpperCase();
        int i = str.length();
        // Each pass appends one digit, so the result is max(original length, 20) characters; a
        // 13-character value gains 7 digits.
        while (i < 20) {
            str = StringBuilderHelper.insert(0, str).append((new SecureRandom()).nextInt(10)).toString();
            i++;
        }
        return str;
    }
    
    @Override
    public String nextNumberKey() {
        String str = Long.toString(Math.abs((System.currentTimeMillis() & KeyMask.nextMask() | KeyMask.nextMask()) ^ KeyMask.nextMask()));
        int i = str.length();
        while (i < 20) {
            str = StringBuilderHelper.insert(0, str).append((new SecureRandom()).nextInt(10)).toString();
            i++;
        }
        return str;
    }
    
    @Override
    public synchronized String nextSeqNumberKey() {
        long l;
        try {
            // Sleeping 1 ms inside this synchronized method spaces calls on the same instance at
            // least 1 ms apart, so consecutive calls usually read different timestamps.
            Thread.sleep(1L);
            l = System.currentTimeMillis();
        } catch (InterruptedException interruptedException) {
            // On interrupt the time part becomes "0", so the key is "0" followed by 19 random
            // digits.
            l = 0L;
        }
        String str = Long.toString(l);
        int i = str.length();
        while (i < 20) {
            str = (new StringBuilder()).insert(0, str).append((new SecureRandom()).nextInt(10)).toString();
            i++;
        }
        return str;
    }
    
    public String nextNumberKey(int length) {
        String str = Long.toString(Math.abs((System.currentTimeMillis() & KeyMask.nextMask() | KeyMask.nextMask()) ^ KeyMask.nextMask()));
        int i = str.length();
        // A length at or below the time string's length adds no digits and returns it unchanged.
        while (i < length) {
            str = StringBuilderHelper.insert(0, str).append((new SecureRandom()).nextInt(10)).toString();
            i++;
        }
        return str;
    }
}
