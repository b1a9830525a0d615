/*
 * Adapter that shows one review's story media in a RecyclerView, looping endlessly when circular
 * by reporting a huge item count and mapping each position onto the data modulo its size. Video
 * holders register themselves through addVideoVH in a map keyed by adapter position, and the
 * playback calls (play, seek, pause, release) look holders up in that map. Playback starts only
 * for the holder whose position equals both the host's current position and the selected story's
 * position in the view model. Recycled holders are released and dropped from the map.
 */
package review.story

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.story.viewholder.StoryItemImageVH
import app.story.viewholder.StoryItemVideoVH
import app.story.viewholder.StoryViewHolder
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.story.StoryViewModel
import com.renrito.review3.story.VideoPlayer
import com.renrito.review3.story.ui.component.StoriesProgressView
import log.Logger

internal class StoryRecyclerAdapter(
    private val fragment: Fragment,
    private val reviewSeq: String,
    val data: List<Review3ReviewMedia>,
    internal val viewModel: StoryViewModel,
    private val circular: Boolean = true,
    private val storiesProgressView: StoriesProgressView,
    private val getCurrentPosition: () -> Int,
    private val onNextPosition: () -> Unit,
) : RecyclerView.Adapter<StoryViewHolder>(), VideoPlayer {

    companion object {
        const val DEFAULT_START_POSITION = 1000
        const val TAG = "#StoryRecyclerAdapter"
    }

    /**
     * At most one holder per adapter position; a holder's entry is removed when it is recycled or
     * when everything is released.
     */
    private val viewHolders = HashMap<Int, StoryViewHolder>()

    override fun addVideoVH(vh: StoryViewHolder) {
        // With zero or one item the key is getInitPosition(), which is 0 in that case.
        val position = if (data.size > 1) {
            vh.bindingAdapterPosition
        } else {
            getInitPosition()
        }
        if (vh is StoryItemVideoVH) {
            val current = getCurrentPosition.invoke()
            val selectedPosition = viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition
            val contained = viewHolders.containsKey(position)
            Logger.d(TAG, "addVideoVH() adapter[${hashCode()}] reviewSeq[$reviewSeq] current[$current] selectedPosition[$selectedPosition] contained[${contained}]")
        }
        // Registering the same holder again changes nothing; a different holder at an occupied
        // position releases the old one before taking its place.
        if (!viewHolders.containsKey(position)) {
            viewHolders[position] = vh
        } else if (viewHolders[position] != vh) {
            viewHolders[position]?.release()
            viewHolders[position] = vh
        }
    }

    /**
     * Releases all registered view holders and clears them.
     */
    fun exoPlayerRelease() {
        // Release every holder first, then clear, so later playback calls find no holder.
        viewHolders.forEach { (_, vh) -> vh.release() }
        viewHolders.clear()
    }

    fun getInitPosition(): Int {
        return if (circular && data.size > 1) {
            // This is 500 × size, always a multiple of size, so the start maps to item 0 with room
            // to scroll backwards: 4 items give 2000, and 2000 % 4 = 0.
            DEFAULT_START_POSITION * data.size / 2
        } else {
            0
        }
    }

    override fun getItemCount() = if (circular) {
        // Integer.MAX_VALUE makes the list practically endless; a single item or an empty list is
        // not looped.
        if (data.size <= 1) data.size else Integer.MAX_VALUE
    } else {
        data.size
    }

    // 1: video, 0: image
    override fun getItemViewType(position: Int): Int {
        val realPosition = getRealPosition(position)
        // On API 25 and below every item is bound as an image, even a "VOD" one.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            return 0
        } else {
            val media = data[realPosition]
            return if (media.attachType == "VOD") {
                1
            } else {
                0
            }
        }
    }

    fun getRealPosition(position: Int): Int {
        // Maps a looped position to a data index, for example 2003 with 4 items gives 3; empty
        // data yields 0.
        return if (data.isEmpty()) 0 else position % data.size
    }

    override fun isAblePlayWhenReady(position: Int): Boolean {
        val selectedSeq = viewModel.selectedStoryReviewSeq.value
        // True only when this adapter's review is the selected one and the position is the host's
        // current one.
        return reviewSeq == selectedSeq && getCurrentPosition.invoke() == position
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val current = getCurrentPosition.invoke()
        Logger.d("#StoryRecyclerAdapter", "============================================= onBindViewHolder() called with: holder = $holder, position = $position $current")
        // The data index comes from the holder's bindingAdapterPosition; bindTo gets both the
        // index and the raw adapter position.
        val realPosition = getRealPosition(holder.bindingAdapterPosition)
        val media = data[realPosition]
        holder.bindTo(reviewSeq, realPosition, media, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val vh = when (viewType) {
            0 -> {
                StoryItemImageVH.create(parent, fragment, storiesProgressView, viewModel, reviewSeq, this)
            }

            1 -> {
                StoryItemVideoVH.create(parent, fragment, viewModel, storiesProgressView, reviewSeq, this)
            }

            else -> {
                // Fallback holder on an empty View; getItemViewType only returns 0 or 1.
                object : StoryViewHolder(View(parent.context), viewModel, storiesProgressView, reviewSeq, this) {
                }
            }
        }
        return vh
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        holder.release()
        // filter builds a separate list, so entries can be removed from the map while walking it;
        // every key pointing at this holder is dropped.
        viewHolders.asIterable().filter { it.value == holder }.forEach {
            val key = it.key
            viewHolders.remove(key)
        }
        super.onViewRecycled(holder)
    }

    /**
     * Lets holders ask the host to move on to the next item.
     */
    fun onNextPosition() {
        onNextPosition.invoke()
    }

    override fun pause(vh: StoryViewHolder) {
        vh.pause()
    }

    override fun pauseAll() {
        viewHolders.forEach { it.value.pause() }
    }

    override fun playWhenReady(position: Int, playWhenReady: Boolean) {
        val selectedSeq = viewModel.selectedStoryReviewSeq.value
        val current = getCurrentPosition.invoke()
        val selectedPosition = viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition
        val contained = viewHolders.containsKey(position)
        Logger.d(TAG, "playWhenReady() adapter[${hashCode()}] reviewSeq[$reviewSeq] selectedSeq[$selectedSeq] current[$current] bindAdapterPosition[$position] selectedPosition[$selectedPosition] contained[${contained}]")
        // Playing needs this review to be selected, the position to equal both the selected
        // story's position and the current position, the story to be neither banned nor reported,
        // and a holder registered at that position.
        if (reviewSeq == viewModel.selectedStoryReviewSeq.value) {
            viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition?.let { selectedPosition ->
                if (position == selectedPosition && getCurrentPosition.invoke() == viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition) {
                    if (viewModel.getSelectedStoryForReviewSeq()?.data?.isBanned != true && viewModel.getSelectedStoryForReviewSeq()?.data?.isReported != true) {
                        Logger.d(TAG, "playWhenReady() ##PLAY## adapter[${hashCode()}] reviewSeq[$reviewSeq] current[${getCurrentPosition.invoke()}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] contained[${viewHolders.containsKey(position)}]")
                        if (viewHolders.containsKey(position)) {
                            viewHolders[position]?.doPlay(playWhenReady)
                        }
                    }
                }
            }
        }
    }

    override fun releaseAll() {
        exoPlayerRelease()
    }

    override fun resume(vh: StoryViewHolder) {
        vh.resume()
    }

    /**
     * Rewinds the holder at this position; with a duration it also prepares the progress bar and
     * releases every other registered holder, which stay in the map.
     */
    override fun seekToFirst(position: Int, totalDuration: Int?) {
        if (viewHolders.containsKey(position)) viewHolders[position]?.seekToFirst()
        if (totalDuration != null) {
            storiesProgressView.prepare(totalDuration)
            viewHolders.keys.forEach { key ->
                if (key == null || key != position) {
                    viewHolders[key]?.release()
                }
            }
        }
    }

    override fun stop(vh: StoryViewHolder) {
        vh.stop()
    }
}
