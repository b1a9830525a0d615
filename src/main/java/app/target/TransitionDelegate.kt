package app.target

import coil.request.ImageResult
import coil.request.SuccessResult
import coil.request.ErrorResult

/**
 * 没有动画效果的Transition。
 */
class TransitionDelegate(
    private val target: ImageTarget,
    private val division: ImageResult
) : Transition {

    /**
     * Only the two result types below are handled; any other ImageResult leaves the
     * target untouched.
     */
    override fun transition() {
        when (val type = division) {
            is SuccessResult -> {
                target.onSuccess(type.drawable)
            }
            is ErrorResult -> {
                target.onError(type.drawable)
            }
        }
    }

    class DefaultFactory : Transition.Factory {
        override fun create(target: ImageTarget, division: ImageResult): Transition {
            return TransitionDelegate(target, division)
        }

        // The class is stateless so all instances are equal.
        override fun equals(other: Any?) = other is DefaultFactory

        /**
         * Matches equals, so every instance hashes to the same class-based value.
         */
        override fun hashCode() = DefaultFactory::class.java.hashCode()
    }
}
