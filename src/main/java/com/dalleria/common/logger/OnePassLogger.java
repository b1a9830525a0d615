/*
 * Sends log messages to Android's logcat under one fixed tag and, when enabled, to a log4j logger.
 * Each level method first checks the OPLoggerManager flags: the writable flag gates logcat output,
 * and the collect flag gates the log4j copy. Long messages are cut into 4000-character pieces so
 * that no single logcat call exceeds that length, and the three-argument methods prefix each piece
 * with a caller tag and method name through buildLogMsg. SetLogger must run before any call that
 * reaches the log4j logger, since that field starts unset. Hex dumps, a small XOR string routine
 * and character helpers support the formatting.
 */
package com.dalleria.common.logger;

import android.util.Log;

import com.dalleria.common.LogStringTable;

import org.apache.log4j.Logger;

public class OnePassLogger {
    static final String TAG = "OnePass";

    /**
     * Shared log4j target for every method here; it is null until SetLogger assigns it.
     */
    private static Logger logger;

    public static void SetLogger() {
        logger = Logger.getLogger("OnePassLogger");
    }

    /**
     * Logs at priority 7 (android.util.Log.ASSERT) with no tag or method prefix, and only when the
     * writable flag is set; here the collect check sits inside the writable check, so nothing
     * reaches log4j while logcat output is off.
     */
    public static void a(String log) {
        if (!OPLoggerManager.GetIsWritableLog()) {
            return;
        }
        while (true) {
            // An empty string logs nothing; each pass peels one piece off the front until the rest
            // fits.
            if (log.length() <= 0) {
                return;
            }
            // Example: a 9000-character message goes out as pieces of 4000, 4000 and 1000
            // characters.
            if (log.length() > 4000) {
                Log.println(7, TAG, log.substring(0, 4000));
                log = log.substring(4000);
                if (OPLoggerManager.GetIsCollectLog()) {
                    logger.fatal(log);
                }
            } else {
                Log.println(7, TAG, log);
                if (OPLoggerManager.GetIsCollectLog()) {
                    logger.fatal(log);
                }
                return;
            }
        }
    }

    /**
     * Dumps data as rows of 16 bytes, each byte shown as two upper-case hex digits and a colon,
     * then padding, then the same bytes as characters with control codes shown as dots. Header
     * lines are written first, to logcat and, when collecting, to log4j.
     */
    public static void printHex(byte[] data) {
        int dataLength = data.length;

        // Number of full 16-byte rows; the loop runs one row more to cover a trailing partial row,
        // e.g. 20 bytes give len 1 and rows of 16 and 4 bytes.
        int len = (dataLength / 16);
        Log.i(TAG, LogStringTable.decode(""));
        Log.i(TAG, decodeString(""));
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.info(LogStringTable.decode(""));
            logger.info(decodeString(""));
        }
        for (int i = 0; i <= len; i++) {
            StringBuffer s = new StringBuffer(83);
            int offset = i * 16;
            // Bytes in this row: 16 in full rows, the remainder in the last one.
            final int rem = Math.min(16, dataLength - offset);
            for (int x = 0; x < rem; ++x) {
                // Masking after the shift drops the sign extension of negative bytes so the digit
                // stays within 0 to 15; e.g. byte 0xAB gives 'A' then 'B'.
                s.append(Character.toUpperCase(forDigit((data[offset + x] >> 4) & 0x0F, 16)));
                s.append(Character.toUpperCase(forDigit((data[offset + x]) & 0x0F, 16)));
                s.append(':');
            }
            // Appends 17 - rem padding pieces, e.g. 13 for a 4-byte row and 1 for a full row.
            for (int x = 16; x >= rem; x--) {
                s.append(LogStringTable.decode(""));
            }
            for (int x = 0; x < rem; ++x) {
                // Casting a byte to char sign-extends, so bytes 0x80 to 0xFF become chars from
                // 0xFF80 up, which isISOControl does not count as control, so they are appended as
                // they are.
                char c = (char) (data[offset + x]);
                if (isISOControl(c))
                    s.append('.');
                else
                    s.append((char) (data[offset + x]));
            }
            Log.i(TAG, "" + decodeString("") + s);
            if (OPLoggerManager.GetIsCollectLog()) {
                logger.info(LogStringTable.decode("") + s);
            }
        }
    }

    /**
     * Verbose messages go to logcat unsplit and unprefixed; the two flags are checked
     * independently, so collection still happens when logcat output is off.
     */
    public static void v(String log) {
        if (OPLoggerManager.GetIsWritableLog()) {
            Log.v(TAG, log);
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.trace(log);
        }

    }

    public static void w(String tag, String method, String log) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (true) {
                if (log.length() <= 0) {
                    break;
                } else if (log.length() > 4000) {
                    Log.w(TAG, buildLogMsg(tag, method, log.substring(0, 4000)));
                    log = log.substring(4000);
                } else {
                    Log.w(TAG, buildLogMsg(tag, method, log));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.warn(buildLogMsg(tag, method, log));
        }
    }

    /**
     * Same splitting as the other three-argument methods but at priority 7, and the log4j copy is
     * written without the tag and method prefix.
     */
    public static void a(String tag, String method, String log) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (true) {
                if (log.length() <= 0) {
                    break;
                } else if (log.length() > 4000) {
                    Log.println(7, TAG, buildLogMsg(tag, method, log.substring(0, 4000)));
                    log = log.substring(4000);
                } else {
                    Log.println(7, TAG, buildLogMsg(tag, method, log));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.fatal(log);
        }
    }

    public static void d(String tag, String method, String log) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (true) {
                if (log.length() <= 0) {
                    break;
                } else if (log.length() > 4000) {
                    Log.d(TAG, buildLogMsg(tag, method, log.substring(0, 4000)));
                    log = log.substring(4000);
                } else {
                    Log.d(TAG, buildLogMsg(tag, method, log));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.debug(buildLogMsg(tag, method, log));
        }
    }

    public static void i(String tag, String method, String log) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (true) {
                if (log.length() <= 0) {
                    break;
                } else if (log.length() > 4000) {
                    Log.i(TAG, buildLogMsg(tag, method, log.substring(0, 4000)));
                    log = log.substring(4000);
                } else {
                    Log.i(TAG, buildLogMsg(tag, method, log));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.info(buildLogMsg(tag, method, log));
        }
    }

    public static void e(String tag, String method, String log) {
        if (OPLoggerManager.GetIsWritableLog()) {
            while (true) {
                if (log.length() <= 0) {
                    break;
                } else if (log.length() > 4000) {
                    Log.e(TAG, buildLogMsg(tag, method, log.substring(0, 4000)));
                    log = log.substring(4000);
                } else {
                    Log.e(TAG, buildLogMsg(tag, method, log));
                    break;
                }
            }
        }
        if (OPLoggerManager.GetIsCollectLog()) {
            logger.error(buildLogMsg(tag, method, log));
        }
    }

    /**
     * Writes a header built from the title and byte count, then the dump; when the writable flag
     * is off nothing is written, not even to log4j.
     */
    public static void printHex(String tag, String method, String title, byte[] data) {
        if (OPLoggerManager.GetIsWritableLog()) {
            String log = buildLogMsg(tag, method, LogStringTable.decode("") + title + decodeString("") + data.length + LogStringTable.decode(""));
            Log.i(TAG, log);
            if (OPLoggerManager.GetIsCollectLog()) {
                logger.info(log);
            }
            printHex(data);
        }
    }

    /**
     * Joins caller tag, method name and message with fixed separators; every prefixed logcat line
     * goes through it.
     */
    public static String buildLogMsg(String tag, String method, String msg) {
        return tag + decodeString("") + method + LogStringTable.decode("") + decodeString("") + msg;
    }

    /**
     * Applies a two-key XOR, walking backwards from the last character so that characters
     * alternate between key 0x29 and key 0x0C by their distance from the end. Example: for a
     * 3-character input, indices 2 and 0 use 0x29 and index 1 uses 0x0C. Empty input yields an
     * empty string.
     */
    public static String decodeString(String enc) {
        int xorKey1 = 0x0C;
        int xorKey2 = 0x29;

        int i = enc.length();
        char[] cTmp = new char[i];
        --i;
        while (i >= 0) {
            cTmp[i] = (char) (enc.charAt(i) ^ xorKey2);
            i--;
            if (i < 0)
                break;
            cTmp[i] = (char) (enc.charAt(i) ^ xorKey1);
            i--;
        }
        return new String(cTmp);
    }

    /**
     * Maps a digit to lower-case for values 10 and up, and returns the null char for a digit
     * outside 0..radix-1 or a radix outside 2..36; e.g. forDigit(11, 16) gives 'b', which printHex
     * then upper-cases.
     */
    public static char forDigit(int digit, int radix) {
        if ((digit >= radix) || (digit < 0)) {
            return '\0';
        }
        if ((radix < 2) || (radix > 36)) {
            return '\0';
        }

        if (digit < 10) {
            return (char) ('0' + digit);
        }
        return (char) ('a' - 10 + digit);
    }

    /**
     * True for C0 controls (0x00 to 0x1F) and for DEL plus the C1 range (0x7F to 0x9F).
     */
    public static boolean isISOControl(char c) {
        return c <= 0x9F && (c <= 0x1F || c >= 0x7F);
    }
}
