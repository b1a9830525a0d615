package app.target

import coil.request.ImageResult

import androidx.annotation.MainThread

/**
 * Applies the result of a request to an [ImageTarget].
 */
interface Transition {

    /**
     * Draw the updated image on to the [ImageTarget].
     */
    @MainThread
    fun transition()

    /** Creates new instances of [Transition]s. */
    fun interface Factory {
        fun create(target: ImageTarget, division: ImageResult): Transition

        // NONE is one shared DefaultFactory, and because all DefaultFactory instances are equal,
        // any of them compares equal to it.
        companion object {
            /** Creates transitions that set the result drawable without animation. */
            @JvmField val NONE: Factory = TransitionDelegate.DefaultFactory()
        }
    }
}
