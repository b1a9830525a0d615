/*
 * Supplies default behaviour for showing a YouTube video in a view, with resume positions saved
 * per video id in one SharedPreferences file. The first bindToYoutube initializes the player view
 * with a listener. That listener's onReady stores the player in mYouTubePlayer and cues the saved
 * position. Later binds cue the new video on the stored player directly. The listener saves the
 * position on pause, re-cues from 0 when a video ends, pauses other players when this one plays,
 * and hides the thumbnail once a video is cued.
 */
package app.ad

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.deal.render.YoutubePlayerController
import app.deal.render.YoutubeRegistry
import app.imageload.setVisibleIf
import app.util3.AppUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * 유튜브 플레이를 관리하는 인터페이스.
 */
interface YoutubePlayerBinder {

    /**
     * Set by bindToYoutube and read with !! in onReady and on ENDED, so it must be set before the
     * player reports those events.
     */
    var mYoutubeVideoId: String?
    var mYouTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer?

    companion object {
        // Pause positions, keyed by video id, share this file with the reset-time key. Clearing
        // the file, as the day-reset functions do, also drops every saved position.
        const val YOUTUBE_PLAY_SHARED_PREF_KEY = "YOUTUBE_PLAY_SHARED_PREF"
        const val YOUTUBE_RESET_DAY_TIME = "YoutubeResetDayTime" // 유튜브 영상 이어보기 초기화 시간.
    }

    /**
     * Returns 0 for a video with no saved position, so playback starts from the beginning.
     * Positions are stored in whole seconds.
     */
    fun getPlayTime(videoId: String): Int {
        val sharedPref = AppUtils.appContext.getSharedPreferences(YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE)
        return sharedPref.getInt(videoId, 0)
    }

    /**
     * apply writes the value asynchronously.
     */
    fun setPauseTime(videoId: String, time: Int) {
        val sharedPref = AppUtils.appContext.getSharedPreferences(YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            putInt(videoId, time)
            apply()
        }
    }

    /**
     * A null id returns at once and leaves the previous mYoutubeVideoId and player as they were.
     */
    fun View.bindToYoutube(videoId: String?, listener: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener, onYoutubePauseTimePerDay: ((() -> Unit) -> Unit)? = null) {

        if (videoId == null) {
            return
        }
        mYoutubeVideoId = videoId

        if (mYouTubePlayer == null) {
            // 플레이어 뷰의 첫 번째 이후 자식 View들을 강제로 지운 뒤 초기화한다.
            val playerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            // Keeps only the first child of the player view before initializing it.
            playerView.removeViews(1, playerView.childCount - 1)
            // controls(0) turns off the player's own controls; onReady then installs the custom
            // YoutubePlayerController UI.
            playerView.initialize(listener, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder().controls(0).rel(0).ivLoadPolicy(1).build())

        } else {
            // Cueing loads the video at its saved position without starting playback.
            mYouTubePlayer?.cueVideo(videoId, getPlayTime(videoId).toFloat())
        }
    }


    /**
     * The identify string is passed to YoutubeRegistry so that the other players can be paused
     * when this one plays.
     */
    fun View.getYoutubePlayerListener(identify: String): com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
        return object : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {

            /**
             * The latest reported playback second; it is saved when the player pauses.
             */
            private var currentSecond: Float = 0f
            /**
             * Set when a finished video is re-cued, so that the next VIDEO_CUED hides the
             * thumbnail at once, with no fade.
             */
            private var cued: Boolean = false
            val thumbnail = this@getYoutubePlayerListener.findViewById<RelativeLayout>(R.id.youtube_thumbnail)
            val youtubePlayerView = this@getYoutubePlayerListener.findViewById<YouTubePlayerView>(R.id.youtube_player_view)

            override fun onCurrentSecond(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, second: Float) {
                currentSecond = second
            }

            /**
             * The player starts muted, and the thumbnail is shown until the first cue completes.
             */
            override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
                thumbnail.visibility = View.VISIBLE
                mYouTubePlayer = youTubePlayer
                youtubePlayerView.setCustomPlayerUi(YoutubePlayerController(youtubePlayerView, youTubePlayer).rootView)
                youTubePlayer.mute()
                youTubePlayer.cueVideo(mYoutubeVideoId!!, getPlayTime(mYoutubeVideoId!!).toFloat()) // 가져온 유튜브 pause 시간에서 플레이 하도록 cueVideo 한다.
            }

            override fun onStateChange(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, state: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState) {
                when (state) {

                    // Rewinds to 0 by re-cueing, so the next view starts from the beginning.
                    com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.ENDED -> {
                        youTubePlayer.cueVideo(mYoutubeVideoId!!, 0f)
                        cued = true
                    }

                    com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.PAUSED -> {
                        // 이어보기를 위한 유튜브 영상 플레이 위치 저장
                        mYoutubeVideoId?.let {
                            // The second is truncated, so a pause at 83.7 s is stored as 83.
                            setPauseTime(it, currentSecond.toInt()) // pause 된 시점의 시간을 SharedPreferences 에 저장한다.
                        }
                    }

                    com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.PLAYING -> {
                        // 이 유튜브가 재생되면 다른 유튜브를 모두 pause 시킨다.
                        YoutubeRegistry.pauseOtherYoutube(identify)
                    }

                    com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.VIDEO_CUED -> {
                        // The first cue fades the thumbnail out. A cue that follows ENDED hides it
                        // immediately and resets the flag.
                        if (!cued) {
                            thumbnail.setVisibleIf(false, animation = AnimationUtils.loadAnimation(thumbnail.context, R.anim.fade_out))
                        } else {
                            cued = false
                            thumbnail.visibility = View.GONE
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
