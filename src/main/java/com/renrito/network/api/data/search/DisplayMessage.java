/*
 * Plain holder for five display strings read from a search response through Gson annotations, each
 * with a getter and setter pair.
 */
package com.renrito.network.api.data.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayMessage {

    /**
     * default is a Java keyword, so the field is named _default and mapped back to the JSON key
     * default.
     */
    @SerializedName("default")
    @Expose
    private String _default;
    /**
     * There is no SerializedName here, so Gson matches the JSON key by the field name itself; the
     * same holds for convert and counting.
     */
    @Expose
    private String subkeyword;
    @Expose
    private String convert;
    /**
     * Maps the snake_case key no_result onto the camelCase field.
     */
    @SerializedName("no_result")
    @Expose
    private String noResult;
    @Expose
    private String counting;

    /**
     * @return _default
     */
    public String getDefault() {
        // Null when the response had no default key; each string field here behaves the same way.
        return _default;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    /**
     * @return subkeyword
     */
    public String getSubkeyword() {
        return subkeyword;
    }

    public void setSubkeyword(String subkeyword) {
        this.subkeyword = subkeyword;
    }

    /**
     * @return convert
     */
    public String getConvert() {
        return convert;
    }

    public void setConvert(String convert) {
        this.convert = convert;
    }

    /**
     * @return noResult
     */
    public String getNoResult() {
        return noResult;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

    /**
     * @return counting
     */
    public String getCounting() {
        return counting;
    }

    public void setCounting(String counting) {
        this.counting = counting;
    }

}
