/*
 * Carries one review's author profile, rating, badge, date, text and survey answers as a
 * Gson-mapped Review2DataBase record.
 */
package com.renrito.review2.photoreview.api

import badge.Badge
import badge.BadgeViewInfo
import com.google.gson.annotations.SerializedName
import com.renrito.review2.common.api.Review2DataBase
import survey.SurveyAnswer

data class Review2ProfileAndContentsCustomData(
    val productName: String = "",
    @SerializedName("optionName") val optionName: String = "",
    @SerializedName("profileImageUri") val profileImageUri: String,
    @SerializedName("satisfaction") val satisfaction: Int,
    @SerializedName("userName") val userName: String,
    @SerializedName("badge") val badge: Badge = Badge(),
    @SerializedName("badgeViewInfo") val badgeViewInfo: BadgeViewInfo,
    @SerializedName("reviewDate") val reviewDate: String,
    @SerializedName("reviewContent") val reviewContent: String,
    val surveyAnswer: List<SurveyAnswer>? = emptyList(),
    @SerializedName("isMine") val isMine: Boolean,
    @SerializedName("isReported") var isReported: Boolean
) : Review2DataBase()
