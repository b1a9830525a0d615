package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The customer-center block of my page: its name, phone number and comment. */
public class Cs {
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("phone_number") private String phoneNumber;
    @Expose @SerializedName("comment") private String comment;

    public String getName() { return name; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getComment() { return comment; }
}
