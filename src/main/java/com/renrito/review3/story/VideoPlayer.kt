/*
 * Contract for controlling video playback of story view holders, addressed by holder or by adapter
 * position, with bulk pause and release.
 */
package com.renrito.review3.story

import app.story.viewholder.StoryViewHolder

interface VideoPlayer {

    fun addVideoVH(holder: StoryViewHolder)
    fun pause(holder: StoryViewHolder)
    fun resume(holder: StoryViewHolder)
    fun pauseAll()
    fun releaseAll()
    fun stop(holder: StoryViewHolder)
    fun isAblePlayWhenReady(adapterPosition: Int): Boolean
    fun playWhenReady(adapterPosition: Int, playWhenReady: Boolean)
    fun seekToFirst(adapterPosition: Int, volume: Int? = null)
}
