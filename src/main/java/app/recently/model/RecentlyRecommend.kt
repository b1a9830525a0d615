/*
 * Wraps a nullable recommendation result as a ListItem2 entry.
 */
package app.recently.model

import com.renrito.history.recently.data.RecentlyViewedRecommend

data class RecentlyRecommend(var recommend: RecentlyViewedRecommend? = null) : ListItem2
