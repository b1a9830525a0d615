/*
 * Gson model of one keyword entry with its key and name; both are null when the response omits
 * them.
 */
package com.renrito.network.api.data.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One keyword of SearchBestHot's hotkeyword/best100 lists. */
public class SearchBestHotItem {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("name")
    @Expose
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
