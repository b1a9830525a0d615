/*
 * Base for API handlers that turns an HTTP verb into a Volley method constant and, on error,
 * decodes the response stored on an ApiSender into a CustomerBaseData on that sender's data info.
 * parseError logs the raw response first and parses it only when it is not empty.
 */
package com.renrito.network.api.data;

import android.text.TextUtils;

import com.android.volley.Request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.customerreview.CustomerBaseData;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

import log.Logger;

public class ApiReviewBase {

    /** The Volley request method for an HTTP verb such as "POST" or "delete"; anything else is GET. */
    protected int getMethodType(String method) {
        if (method == null) {
            return Request.Method.GET;
        }
        // Upper-casing with the root locale does not depend on the device language, so "post" or
        // "Delete" map to the same constants as their upper-case forms.
        switch (method.toUpperCase(java.util.Locale.ROOT)) {
            case "POST": return Request.Method.POST;
            case "PUT": return Request.Method.PUT;
            case "DELETE": return Request.Method.DELETE;
            case "PATCH": return Request.Method.PATCH;
            default: return Request.Method.GET;
        }
    }

    public void parseError(final ApiSender apiSender) {
        Logger.i("volley_response",  "parseError - response : " + apiSender.getApiInfo().getResponse());
        // For a null or empty response, setData is never called and the data info keeps whatever
        // it already held.
        if(!TextUtils.isEmpty(apiSender.getApiInfo().getResponse())) {
            try {
                final JsonObject json = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());

                Gson gson = new GsonBuilder().create();
                CustomerBaseData data = gson.fromJson(json, CustomerBaseData.class);
                apiSender.getDataInfo().setData(data);

            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

}
