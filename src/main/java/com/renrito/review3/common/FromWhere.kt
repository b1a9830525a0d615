/*
 * Enumerates source identifiers; isShortForm is true only for CHANNEL_MAIN_ADD_SHORT_FORM and
 * STORY_ADD_SHORT_FORM, not CHANNEL_MAIN_SHORT_FORM.
 */
package com.renrito.review3.common

enum class FromWhere {
    UNKNOWN,
    DEEP_LINK,
    CHANNEL_MAIN_FEED,
    CHANNEL_HOME_FEED,
    CHANNEL_MAIN_ADD_SHORT_FORM,
    STORY_ADD_SHORT_FORM,
    CHANNEL_MAIN_ADD_TOPIC,
    CHANNEL_MAIN_FOLLOWER,
    CHANNEL_MAIN_SHORT_FORM,
    FOLLOW_AND_FOLLOWING_LIST,
    ;

    fun isShortForm() = this == CHANNEL_MAIN_ADD_SHORT_FORM || this == STORY_ADD_SHORT_FORM
}
