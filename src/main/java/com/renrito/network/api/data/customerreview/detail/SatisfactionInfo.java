package com.renrito.network.api.data.customerreview.detail;

/** The satisfaction summary of a deal's reviews, read by Gson; nothing reads its fields. */
public class SatisfactionInfo {
}
