/*
 * Returns argument-free directions to the media_module destination through a companion function,
 * needing no instance.
 */
package com.renrito.review3.write

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ReviewWriteNavigation {
    companion object {
        fun actionReviewWriteToMediaModule(): NavDirections {
            return ActionOnlyNavDirections(R.id.media_module)
        }
    }
}
