/*
 * Creates a new ReviewRepository on each call and serves as the view model's lazy initializer.
 */
package app.homefeed

import com.renrito.review3.common.ReviewRepository

object RepositoryInit: () -> ReviewRepository {
    override operator fun invoke(): ReviewRepository {
        return ReviewRepository()
    }
}
