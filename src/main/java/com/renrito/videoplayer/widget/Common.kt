package com.renrito.videoplayer.widget

import android.graphics.Rect
import android.view.View

object Common {

    /**
     * A player may play only while its view is shown and some part of it is on screen.
     */
    @JvmStatic
    fun allowsToPlay(playerView: View): Boolean {
        return playerView.isShown && playerView.getGlobalVisibleRect(Rect())
    }
}
