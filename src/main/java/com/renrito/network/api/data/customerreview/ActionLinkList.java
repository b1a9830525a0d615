/*
 * Gson-mapped action link with a code, title, method and linkUri, all of which can only be read.
 */
package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;

public class ActionLinkList {
    /**
     * Boxed Integer: a missing code is null, so comparing it with == to an int constant unboxes it
     * and throws.
     */
    @Expose
    private Integer code;
    @Expose
    private String title;
    @Expose
    private String method;
    @Expose
    private String linkUri;

    public Integer getCode() {
        return code;
    }

    public String getLinkUri() {
        return linkUri;
    }

    public String getMethod() {
        return method;
    }

    public String getTitle() {
        return title;
    }
}
