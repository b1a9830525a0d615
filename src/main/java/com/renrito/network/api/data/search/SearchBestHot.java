/*
 * Holds two lists from a search response, hotkeyword and best100, and looks up a hot keyword's
 * name by its key.
 */
package com.renrito.network.api.data.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchBestHot {

    /**
     * 인기검색어
     */
    @SerializedName("hotkeyword")
    @Expose
    private List<SearchBestHotItem> hotkeyword = new ArrayList<SearchBestHotItem>();
    /**
     * 베스트
     */
    @SerializedName("best100")
    @Expose
    private List<SearchBestHotItem> best100 = new ArrayList<SearchBestHotItem>();

    /**
     * @return
     * 인기검색어
     */
    public List<SearchBestHotItem> getHotkeyword() {
        return hotkeyword;
    }

    /**
     * @return
     * 베스트
     */
    public List<SearchBestHotItem> getBest100() {
        return best100;
    }

    /**
     * Scans every hotkeyword entry without stopping, so the last match wins: keys a, b, a with
     * names X, Y, Z give Z for a. Returns the empty string when nothing matches, and a null key
     * throws NullPointerException.
     */
    public String getNameByKey(String key) {
        String name = "";
        for (int i = 0; i < hotkeyword.size(); ++i) {
            name = key.equals(hotkeyword.get(i).getKey()) ? hotkeyword.get(i).getName() : name;
        }
        return name;
    }

}
