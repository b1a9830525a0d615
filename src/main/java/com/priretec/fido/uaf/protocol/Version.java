/*
 * Holds a protocol version as major and minor numbers, defaulting to 1.0. validate accepts only
 * 1.0, with code -9 for a missing part and -12 for any other numbers. matches compares both parts
 * of two versions, and isDefaultVersion tests for 1.0. JSON is a plain object, written by a
 * pretty-printing Gson that is built on each call.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Version implements UAFObject {
    /**
     * Boxed so either part can hold null, which validate reports as -9. getMajor and getMinor
     * unbox and throw NullPointerException on null.
     */
    private Short major;
    private Short minor;

    public Version() {
        this.major = (short) 1;
        this.minor = (short) 0;
    }

    public static boolean isDefaultVersion(Version v) {
        // Throws NullPointerException if v or either part is null.
        return (v.major.shortValue() == 1) && (v.minor.shortValue() == 0);
    }

    public boolean matches(Version objectVersion) {
        // A null argument, or a null part on either side, throws NullPointerException.
        if (this.major.shortValue() != objectVersion.getMajor()) {
            return false;
        }
        if (this.minor.shortValue() != objectVersion.getMinor()) {
            return false;
        }
        return true;
    }

    public short getMinor() {
        return this.minor;
    }

    public short getMajor() {
        return this.major;
    }

    public void setMajor(short major) {
        this.major = major;
    }

    /**
     * The casts keep only the low 16 bits: 65537 becomes 1.
     */
    public Version(int major, int minor) {
        this.major = (short) major;
        this.minor = (short) minor;
    }

    public void setMinor(short minor) {
        this.minor = minor;
    }

    @Override
    public String toJson10() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }

    @Override
    public void fromJson10(String json) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // A part given as JSON null stays null in the parsed object, and unboxing it in getMajor
        // or getMinor throws NullPointerException.
        Version version = (Version) gson.fromJson(json, getClass());
        this.major = Short.valueOf(version.getMajor());
        this.minor = Short.valueOf(version.getMinor());
    }

    @Override
    public void validate() throws InvalidException {
        if ((this.major == null) || (this.minor == null)) {
            throw new InvalidException(-9, getClass().getName());
        }
        // Only 1.0 is accepted; for example, 1.1 fails with -12.
        if ((this.major.shortValue() != 1) || (this.minor.shortValue() != 0)) {
            throw new InvalidException(-12, getClass().getName());
        }
    }
}
