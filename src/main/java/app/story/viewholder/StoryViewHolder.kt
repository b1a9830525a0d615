package app.story.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.story.StoryViewModel
import com.renrito.review3.story.VideoPlayer
import com.renrito.review3.story.ui.component.StoriesProgressView

/**
 * Base of the story pager's media holders. [bindTo] records which media ([realPosition]) and
 * which pager position ([bPosition]) the holder shows; the playback calls do nothing here and are
 * overridden by the image and video holders.
 */
open class StoryViewHolder(
    itemView: View,
    open val viewModel: StoryViewModel,
    open val storiesProgressView: StoriesProgressView,
    open val reviewSeq: String,
    open val vhListI: VideoPlayer,
) : RecyclerView.ViewHolder(itemView) {

    var realPosition: Int = 0
    var bPosition: Int = RecyclerView.NO_POSITION
    var media: Review3ReviewMedia? = null

    /**
     * [stroyCount] is the pager position the adapter binds.
     */
    open fun bindTo(reviewSeq: String, realPosition: Int, media: Review3ReviewMedia?, stroyCount: Int) {
        this.realPosition = realPosition
        this.bPosition = stroyCount
        this.media = media
    }

    open fun release() {}
    open fun pause() {}
    open fun resume() {}
    open fun stop() {}
    open fun seekToFirst() {}
    open fun doPlay(isPlayerReset: Boolean) {}
}
