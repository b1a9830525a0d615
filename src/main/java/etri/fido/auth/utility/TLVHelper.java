/*
 * Reads and writes little-endian tag, length and value fields in byte arrays. The convertBytes
 * overloads build 2- or 4-byte encodings, and the setters copy those bytes into a caller's buffer
 * at an offset. The getters wrap the buffer at an offset and decode in place. Bounds or null
 * errors become AuthException. The setters declare no checked exception, so they raise it through
 * sneakyThrow. Tags, lengths and shorts all share one signed two-byte encoding.
 */
package etri.fido.auth.utility;

import etri.fido.auth.common.AuthException;
import etri.fido.auth.crypto.CryptoConst;
import etri.fido.auth.crypto.SignatureVerifier;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLVHelper  {
    /**
     * Low byte first; e.g. (short)0x1234 becomes {0x34, 0x12}.
     */
    public static byte[] convertBytes(short ret) {
        ByteBuffer buffer = ByteBuffer.allocate(2);

        //set little endian
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(ret);
        return buffer.array();

    }
    /**
     * Four bytes, low first; e.g. 1 becomes {1, 0, 0, 0}.
     */
    public static byte[] convertBytes(int ret) {
        ByteBuffer buffer = ByteBuffer.allocate(4);

        //set little endian
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(ret);
        return buffer.array();
    }
    public static int getIntValue(byte[] message, int index) throws AuthException {
        try {
            // Wrapping at index with length 4 bounds the read to message[index..index+3]; an index
            // past the array or too few bytes throws IndexOutOfBoundsException, and a null array
            // throws NullPointerException, both turned into AuthException.
            return ByteBuffer.wrap(message, index, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } catch (Exception e) {
            throw new AuthException(CryptoConst.decodeMessage(""));
        }
    }
    public static int getIntValue(byte[] message) throws AuthException {
        return getIntValue(message, 0);
    }
    public static short getLength(byte[] message, int index) throws AuthException {
        try {
            // The result is signed, so lengths above 32767 come back negative; e.g. bytes {0x00,
            // 0x80} read as -32768, which getValue rejects.
            return ByteBuffer.wrap(message, index, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        } catch (Exception e) {
            throw new AuthException(SignatureVerifier.decodeString(""));
        }
    }
    public static short getShortValue(byte[] message, int index) throws AuthException {
        try {
            return ByteBuffer.wrap(message, index, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        } catch (Exception e) {
            throw new AuthException(CryptoConst.decodeMessage(""));
        }
    }
    public static short getShortValue(byte[] message) throws AuthException {
        return getShortValue(message, 0);
    }
    public static short getTag(byte[] message, int index) throws AuthException {
        try {
            return ByteBuffer.wrap(message, index, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        } catch (Exception e) {
            throw new AuthException(CryptoConst.decodeMessage(""));
        }
    }
    /**
     * Copies lengthInt bytes starting at index into a new array. A zero length returns null rather
     * than an empty array, so callers must treat null as an empty value. A source range past the
     * end becomes AuthException.
     */
    public static byte[] getValue(byte[] message, int index, int lengthInt) throws AuthException {
        if (lengthInt < 0)
            throw new AuthException(SignatureVerifier.decodeString(""));
        if (lengthInt == 0)
            return null;
        try {
            byte[] value = new byte[lengthInt];
            System.arraycopy(message, index, value, 0, lengthInt);
            return value;

        } catch (Exception e) {
            throw new AuthException(CryptoConst.decodeMessage(""));
        }
    }
    /**
     * Writes into the caller's buffer, which must hold at least index + 4 bytes.
     */
    public static void setIntValue(int d, byte[] b, int index) {
        byte[] ret = convertBytes(d);
        try {
            System.arraycopy(ret, 0, b, index, 4);
        } catch (Exception e) {
            // sneakyThrow lets the checked AuthException escape this method, which has no throws
            // clause; the leading throw tells the compiler the call never returns normally.
            throw sneakyThrow(new AuthException(CryptoConst.decodeMessage("")));
        }
    }
    /**
     * Lengths and tags use the same two-byte form as setShortValue, so all three write identical
     * bytes.
     */
    public static void setLength(short length, byte[] b, int index) {
        setShortValue(length, b, index);
    }
    public static void setShortValue(short s, byte[] b, int index) {
        byte[] ret = convertBytes(s);
        try {
            System.arraycopy(ret, 0, b, index, 2);
        } catch (Exception e) {
            throw sneakyThrow(new AuthException(SignatureVerifier.decodeString("")));
        }
    }
    public static void setTag(short tag, byte[] b, int index) {
        setShortValue(tag, b, index);
    }
    /**
     * Source comes first and destination second here, unlike setIntValue's (value, buffer, index)
     * order; a null array or a range past the end becomes AuthException.
     */
    public static void setValue(byte[] b, byte[] d, int index) throws AuthException {
        try {
            System.arraycopy(b, 0, d, index, b.length);
        } catch (Exception e) {
            throw new AuthException(SignatureVerifier.decodeString(""));
        }
    }

    // Rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is needed; the
        // cast is erased at runtime, so the original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
