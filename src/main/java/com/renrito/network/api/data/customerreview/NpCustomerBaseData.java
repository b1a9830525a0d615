package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;

/** One entry of CustomerBaseData's "errors": its "detail" message. */
public class NpCustomerBaseData {
    @Expose private String detail;

    public String getDetail() { return detail; }
}
