/*
 * Holds a kotlinx-serialized response whose result and agreement flags default to false when
 * absent.
 */
package com.renrito.network.api.data.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchYoutubeTerms (
    val data : Result? = null
){
    @Serializable
    data class Result (
        val result : Boolean = false,
        val isAgree : Boolean = false
    )
}
