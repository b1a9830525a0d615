/*
 * Nests a writable-review response in layers: data holds writableReviews, which holds the list of
 * products. Every level starts with an empty default object or list, so an absent key still leaves
 * something to read.
 */
package com.renrito.network.api.data.wpick

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WPickReviewData {
    val data: Data = Data()

    class Data {
        val writableReviews: WritableReviews = WritableReviews()

        val timestamp: Long = 0L
    }

    class WritableReviews {
        val writableCount: Int = 0

        val userWritableProducts: List<UserWritableProducts> = listOf()
    }

    /**
     * Implements java.io.Serializable. The order, product and option numbers are kept as strings
     * that default to "0", and isExposeReview defaults to true.
     */
    class UserWritableProducts : Serializable {
        @SerializedName("productName")
        val productName: String = ""

        @SerializedName("optionName")
        val optionName: String = ""

        @SerializedName("orderNo")
        val orderNo: String = "0"

        @SerializedName("productNo")
        val productNo: String = "0"

        @SerializedName("optionNo")
        val optionNo: String = "0"

        @SerializedName("thumbnailUri")
        val thumbnailUri: String = ""

        @SerializedName("orderOptionNo")
        val orderOptionNo: String = "0"

        @SerializedName("paymentDate")
        val paymentDate: String = ""

        @SerializedName("isExposeReview")
        val isExposeReview: Boolean = true
    }
}
