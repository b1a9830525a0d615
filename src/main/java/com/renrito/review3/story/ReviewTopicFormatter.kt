/*
 * Formats a topic as "#" plus chipNm plus a trailing space, so "food" becomes "#food ".
 */
package com.renrito.review3.story

import com.renrito.review3.channel.net.Review3Topic

object ReviewTopicFormatter : ((Review3Topic)->CharSequence) {

    override fun invoke(it: Review3Topic): CharSequence = "#" + it.chipNm + " "
}
