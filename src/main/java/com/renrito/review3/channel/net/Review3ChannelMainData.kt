/*
 * Serializable payload for the channel main screen, gathering profile, followings, topics and
 * topic feeds; every field has a default, so a JSON object lacking any of them still decodes with
 * those defaults.
 */
package com.renrito.review3.channel.net

import com.renrito.review3.common.Review3ReviewReportType
import kotlinx.serialization.Serializable

@Serializable
data class Review3ChannelMainData(
    val hasNewMine: Boolean = false,
    val profileImageUri: String = "",
    val followings: List<Review3Following> = listOf(),
    val topicFeedList: Review3TopicFeeds = Review3TopicFeeds(),
    val topicTitle: String = "",
    val topics: List<Review3Topic> = listOf(),
    val topicVodFeedList: Review3ChannelVodFeeds = Review3ChannelVodFeeds(),
    val topicPrefix: String = "#",
    val reviewReportType: List<Review3ReviewReportType> = listOf(),
)
