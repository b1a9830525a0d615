/*
 * Holds one version and a list of facet ID strings read from JSON with Gson. containsId tests
 * whether a given ID appears in that list by exact string equality.
 */
package com.priretec.fido.uaf.protocol;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.dalleria.touchen.onepass.sdk.tokenmanager.LogMessageStrings;

public class TrustedFacet {
    private String[] ids;
    private Version version;

    /**
     * Returns a newly parsed instance and leaves this object unchanged.
     */
    public TrustedFacet fromJson(String json) {
        return (TrustedFacet)GsonProvider.gson.fromJson(json, TrustedFacet.class);
    }

    @Override
    public String toString() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append(Operation.xorChars(""));
        builder.append(this.version);
        builder.append(LogMessageStrings.decode(""));
        builder.append(this.ids);
        builder.append(Operation.xorChars(""));
        return builder.toString();
    }

    public String[] getIds() {
        return this.ids;
    }

    public Version getVersion() {
        return this.version;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public String toJson() {
        return GsonProvider.gson.toJson(this);
    }

    /**
     * Linear, case-sensitive scan. A null ids array or a null element throws NullPointerException,
     * and a null argument never matches.
     */
    public boolean containsId(String id) {
        for (int i = 0; i < this.ids.length; i++) {
            if (this.ids[i].equals(id)) {
                return true;
            }
        }
        return false;
    }
}
