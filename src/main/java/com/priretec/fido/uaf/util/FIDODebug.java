/*
 * Static null-tolerant equality helpers and small string-formatting helpers for debug output. Most
 * equality methods treat two nulls as equal and a single null as unequal, then delegate to equals
 * or Arrays. The formatting methods build their text from decoded pattern and separator strings.
 * Debug is a public mutable flag shared through the class.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.SendUAFResponse;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class FIDODebug {
    /**
     * Public, static and not final, so any code can change it at run time; it starts as true.
     */
    public static boolean Debug = true;

    /**
     * Compares toString forms case-insensitively, so objects of different types match when their
     * text agrees, e.g. Integer 5 and String "5".
     */
    public static boolean matchesIgnoreCase(Object o1, Object o2) {
        if(o1 == null && o2 == null) {
            return true;
        }

        if(o1 == null || o2 == null) {
            return false;
        }

        String str1 = o1.toString();
        String str2 = o2.toString();

        return str1.equalsIgnoreCase(str2);
    }

    public static boolean equalsByte(Byte b1, Byte b2) {
        if (b1 == null) {
            return (b2 == null);
        }

        return b1.equals(b2);
    }

    public static boolean equalsBytes(byte[] b1, byte[] b2) {
        return Arrays.equals(b1, b2);
    }

    /**
     * 대상이 되는 두 개의 바이트 배열의 배열이 동일한지를 검사한다
     *
     * @param b1 : 대상 데이터 1
     * @param b2 : 대상 데이터 2
     * @return True, False
     */
    public static boolean equalsByteArrays(byte[][] b1, byte[][] b2) {
        if (b1 == null) {
            return (b2 == null);
        }

        // Lengths are checked before the loop so b2[i] is never out of range. Each row is then
        // compared with Arrays.equals, which also treats two null rows as equal.
        if (b2 == null || b1.length != b2.length) {
            return false;
        }

        for (int i = 0; i < b1.length; i++) {
            if (!Arrays.equals(b1[i], b2[i])) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsInteger(Integer r1, Integer r2) {
        if (r1 == null) {
            return (r2 == null);
        }

        return r1.equals(r2);
    }

    /**
     * Compares the Arrays.toString renderings rather than the elements, so elements count as equal
     * when their text matches. A non-null o1 against a null o2 compares with the text "null" and
     * yields false.
     */
    public static boolean equalsArrays(Object[] o1, Object[] o2) {
        if (o1 == null) {
            return (o2 == null);
        }

        return Arrays.toString(o1).equals(Arrays.toString(o2));
    }

    public static boolean equalsShort(Short s1, Short s2) {
        if (s1 == null) {
            return (s2 == null);
        }

        return s1.equals(s2);
    }

    public static boolean equalsString(String str1, String str2) {
        if (str1 == null) {
            return (str2 == null);
        }

        return str1.equals(str2);
    }

    public static String currentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        // Formats the current local time with a decoded pattern, using a new SimpleDateFormat on
        // each call so no formatter instance is shared.
        SimpleDateFormat simple = new SimpleDateFormat(Authenticator.xorDecode(""));
        String currentDate = simple.format(date);
        return currentDate;
    }

    public static String formatBytes(byte[][] v) {
        StringBuffer str = new StringBuffer();

        // A null outer array returns the text "null". Otherwise each row is rendered with
        // Arrays.toString and followed by the same separator, including after the last row, all
        // between decoded opening and closing strings.
        if (v != null) {
            str.append(SendUAFResponse.xorDecode(""));
            for (int n = 0; n < v.length; n++) {
                str.append(Arrays.toString(v[n]));
                str.append(Authenticator.xorDecode(""));
            }
            str.append(SendUAFResponse.xorDecode(""));
            return str.toString();
        }
        return "null";
    }

}
