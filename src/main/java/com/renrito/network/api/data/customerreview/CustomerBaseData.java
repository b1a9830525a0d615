package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The common part of the review API's answers, read by Gson: an error "description" and the
 * "errors" list; the review answers extend it.
 */
public class CustomerBaseData {
    @Expose private String description;
    @Expose private List<NpCustomerBaseData> errors;

    public String getDescription() { return description; }
    public List<NpCustomerBaseData> getErrors() { return errors; }
}
