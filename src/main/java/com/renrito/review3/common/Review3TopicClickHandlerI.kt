/*
 * Declares a callback contract for handling a clicked topic item.
 */
package com.renrito.review3.common

import review3.topic.Review3TopicStateItem

interface Review3TopicClickHandlerI {

    /**
     * Callers that omit isFromEdit pass true.
     */
    fun onClickTopic(topic:Review3TopicStateItem, selectedPosition:Int, isFromEdit:Boolean = true)

}
