/*
 * Wraps an array of TrustedFacet entries parsed from JSON and answers whether any entry lists a
 * given facet ID by asking each entry's containsId in order. It also offers a static helper that
 * maps each character of a string through XOR.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

import java.util.Arrays;

public class TrustedFacets {
    private TrustedFacet[] trustedFacets;

    /**
     * Static factory; returns null if Gson yields null for the input.
     */
    public static TrustedFacets fromJson(String json) {
        return (TrustedFacets)GsonProvider.gson.fromJson(json, TrustedFacets.class);
    }

    @Override
    public String toString() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append(MetadataStatement.decodeString(""));
        // Arrays.toString prints each entry through TrustedFacet.toString, or the text "null" when
        // the array is null.
        builder.append(Arrays.toString(this.trustedFacets));
        builder.append(CodeAccuracyDescriptor.decodeString(""));
        return builder.toString();
    }

    public TrustedFacet[] getTrustedFacets() {
        return this.trustedFacets;
    }

    public void setTrustedFacets(TrustedFacet[] trustedFacets) {
        this.trustedFacets = trustedFacets;
    }

    public boolean containsFacetId(String facetId) {
        // A missing array means no facet matches. Otherwise the scan returns true at the first
        // entry that contains the ID, and a null entry throws NullPointerException.
        if (this.trustedFacets == null) {
            return false;
        }
        int i = this.trustedFacets.length;
        for (int j = 0; j < i; j++) {
            if (this.trustedFacets[j].containsId(facetId)) {
                return true;
            }
        }
        return false;
    }

    public String toJson() {
        return GsonProvider.gson.toJson(this);
    }

    // Walks from the end, XORing characters alternately with 0x25 and 0x30.
    public static String decodeXor(String encodeStr) {
        int len = encodeStr.length();
        char[] the_str = new char[len];
        // Each pass handles two indexes moving backward. For a length of 3, index 2 uses 0x25,
        // index 1 uses 0x30 and index 0 uses 0x25, so the mask on index 0 depends on whether the
        // length is odd or even.
        for (int i = len - 1; i >= 0; ) {
            the_str[i] = (char)(encodeStr.charAt(i) ^ 0x25);
            int j = i - 1;
            // For odd lengths the loop stops here after index 0, which has no partner index below
            // it.
            if (j < 0) {
                break;
            }
            i = j - 1;
            the_str[j] = (char)(encodeStr.charAt(j) ^ 0x30);
        }
        return new String(the_str);
    }
}
