package app.target

import request.CategoryDivisionType
import request.ChannelViewModel
import request.DialogShowListener

/**
 * 没有动画效果的Transition。
 */
class TransitionDelegate(
    private val target: ImageTarget,
    private val division: CategoryDivisionType
) : Transition {

    /**
     * Only the two result types below are handled; any other CategoryDivisionType leaves the
     * target untouched.
     */
    override fun transition() {
        when (val type = division) {
            is ChannelViewModel -> {
                target.onSuccess(type.drawable)
            }
            is DialogShowListener -> {
                target.onError(type.drawable)
            }
        }
    }

    class DefaultFactory : Transition.Factory {
        override fun create(target: ImageTarget, division: CategoryDivisionType): Transition {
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
