/*
 * Keeps one process-wide map from a string identity to a reset callback, so that playing one video
 * can pause the others. Identities join the video id, link value, deal id and list position, so
 * the same video at two positions gets two entries. Registering an existing identity replaces its
 * callback.
 */
package app.deal.render

import com.renrito.network.api.data.wpick.WPickYoutube

internal object YoutubeRegistry {
    private val resetFunctions = mutableMapOf<String, () -> Unit>()

    /**
     * Parts are joined with no separator, and a null link or deal adds nothing.
     */
    fun createIdentify(youtube: WPickYoutube, position: Int) = "${youtube.videoId}${youtube.link?.value ?: ""}${youtube.deal?.dealId ?: ""}${position}"

    //전체 해제
    fun pauseAllYoutube(clear: Boolean = false) {
        resetFunctions.entries.forEach { it.value.invoke() }
        if (clear) {
            // Clearing only after invoking means every callback runs once before all registrations
            // are dropped.
            resetFunctions.clear()
        }
    }

    // 일부 해제
    fun pauseOtherYoutube(identity: String) {
        // filter builds a separate map first, so the callbacks run over a copy of the entries
        // rather than the live map.
        resetFunctions.filter { it.key != identity }.entries.forEach {
            it.value.invoke()
        }
    }
    //재생 추가
    fun regiResetYoutubeView(identity: String, resetFuncLambda: () -> Unit) {
        resetFunctions[identity] = resetFuncLambda
    }

    //재생 해제
    fun unRegiResetYoutubeView(identity: String) {
        if (resetFunctions.containsKey(identity)) {
            resetFunctions.remove(identity)
        }
    }
}
