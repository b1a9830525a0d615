/*
 * Holds one review's helpful-vote count, message and the viewer's helpful or unhelpful flags as a
 * Gson-mapped Review2DataBase record.
 */
package com.renrito.review2.photoreview.api

import com.google.gson.annotations.SerializedName
import com.renrito.review2.common.api.Review2DataBase

/**
 * Every field is mutable, so the counts and flags can be changed in place after mapping.
 */
data class Review2HelpfulCustomData(@SerializedName("helpfulCount") var helpfulCount: Long, @SerializedName("helpfulMessage") var helpfulMessage: String, @SerializedName("isHelpful") var isHelpful: Boolean = false, @SerializedName("isUnhelpful") var isUnhelpful: Boolean = false) : Review2DataBase()
