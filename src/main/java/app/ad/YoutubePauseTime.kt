package app.ad

import android.content.Context

/**
 * 일 단위로 유튜브 이어 보기 시간 초기화
 */
fun Context.resetYoutubePauseTimePerDay() {
    // 저장한 시간으로부터 하루 이상 지났거나 현재 시간이 저장한 시간보다 이전인 경우 리셋을 한다.
    val youtubeResetDayTime = getSharedPreferences(YoutubePlayerBinder.YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE).getLong(YoutubePlayerBinder.YOUTUBE_RESET_DAY_TIME, 0L)
    // With no stored time the default 0 makes the difference huge, so a first run also clears the
    // file.
    val diffTime = System.currentTimeMillis() - youtubeResetDayTime

    // A day is 86,400,000 ms, which fits in an Int. A negative difference means the clock went
    // back. clear() also removes the reset time, so the next set call stores a fresh one.
    if (diffTime >= 24 * 60 * 60 * 1000 || diffTime < 0) {
        getSharedPreferences(YoutubePlayerBinder.YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE).edit().clear().apply()
    }
}

/**
 * 초기화 기준 시간이 없으면 현재 시간으로 저장하고, 현재 시간보다 뒤에 있으면 모두 지운 뒤 다시 저장
 */
fun Context.setYoutubePauseTimePerDay() {
    val youtubeResetDayTime = getSharedPreferences(YoutubePlayerBinder.YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE).getLong(YoutubePlayerBinder.YOUTUBE_RESET_DAY_TIME, 0L)
    val diffTime = System.currentTimeMillis() - youtubeResetDayTime

    // 0 means no reset time is stored, either never set or removed by a clear.
    if (youtubeResetDayTime == 0L) {
        getSharedPreferences(YoutubePlayerBinder.YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE).edit().let {
            it.putLong(YoutubePlayerBinder.YOUTUBE_RESET_DAY_TIME, System.currentTimeMillis())
            it.apply()
        }
    } else if (diffTime < 0) {
        // The saved positions are dropped and then a new reset time is stored. Swapping the two
        // steps would erase the new time.
        getSharedPreferences(YoutubePlayerBinder.YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE).edit().clear().apply()
        getSharedPreferences(YoutubePlayerBinder.YOUTUBE_PLAY_SHARED_PREF_KEY, Context.MODE_PRIVATE).edit().let {
            it.putLong(YoutubePlayerBinder.YOUTUBE_RESET_DAY_TIME, System.currentTimeMillis())
            it.apply()
        }
    }
}
