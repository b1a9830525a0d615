/*
 * Describes a transaction for display: content stored as base64url text, a content type (the text
 * and image constants give the two MIME strings), and PNG display characteristics. The setters
 * encode raw bytes or text, and the getters decode them back. The two digests differ for the same
 * content: one hashes the encoded string, the other the decoded bytes. JSON is a single object,
 * not an array.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.LogTagStrings;

public class Transaction implements UAFObject {
    private static final String CLASS_NAME = "Transaction";
    public static final String text = "text/plain";
    public static final String image = "image/png";
    private DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics;
    private String content;
    private String contentType;

    public byte[] getContentBytes() {
        byte[] data = Base64URLHelper.decode(this.content);
        return data;
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    public void setContent(byte[] ba) {
        this.content = Base64URLHelper.encodeToString(ba);
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * new String uses the platform default charset, as setContentText's getBytes does, so the text
     * round-trips on one platform.
     */
    public String getContentText() {
        byte[] text = Base64URLHelper.decode(this.content);
        return new String(text);
    }

    public void setContentText(String text) {
        this.content = Base64URLHelper.encodeToString(text.getBytes());
    }

    public byte[] digestContent() {
        try {
            // Hashes the characters of the base64url string rather than the bytes they decode to.
            // Returns null after logging an AuthException.
            return CryptoHelper.sha256(this.content.getBytes());
        } catch (AuthException e) {
            String message = e.getMessage();
            OnePassLogger.e(CLASS_NAME, TrustedFacets.decodeXor(""), message);
        }
        return null;
    }

    public byte[] digestDecodedContent() {
        // The content is decoded first, so the hash covers the original raw bytes. Returns null
        // after logging an AuthException.
        byte[] content = this.getContentBytes();
        try {
            return CryptoHelper.sha256(content);
        } catch (AuthException e) {
            String message = e.getMessage();
            OnePassLogger.e(CLASS_NAME, LogTagStrings.decode(""), message);
        }
        return null;
    }

    public DisplayPNGCharacteristicsDescriptor getTcDisplayPNGCharacteristics() {
        return this.tcDisplayPNGCharacteristics;
    }

    public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics) {
        this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
    }

    @Override
    public void validate() {

    }

    @Override
    public String toJson10() {
        // Serialised as a plain object, unlike the registration messages, which are wrapped in an
        // array.
        return GsonProvider.gson.toJson(this);
    }

    @Override
    public void fromJson10(String json) {
        Transaction t = GsonProvider.gson.fromJson(json, Transaction.class);
        this.contentType = t.getContentType();
        this.content = t.getContent();
        this.tcDisplayPNGCharacteristics = t.getTcDisplayPNGCharacteristics();
    }
}
