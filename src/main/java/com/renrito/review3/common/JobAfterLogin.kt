/*
 * Holds a feed sequence, an id and seven nullable click flags; every field defaults to null.
 */
package com.renrito.review3.common

class JobAfterLogin(
    val feedSeq: String? = null,
    val mId: String? = null,
    val isPopUpOptions: Boolean? = null,
    val isClickProfile: Boolean? = null,
    val isClickHelp: Boolean? = null,
    val isClickWish: Boolean? = null,
    val isClickNewShortForm: Boolean? = null,
    val isClickNewTopic: Boolean? = null,
    val isClickFollowing: Boolean? = null,
)
