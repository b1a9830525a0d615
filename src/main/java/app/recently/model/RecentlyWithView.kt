/*
 * Wraps a nullable with-viewed recommendation result as a ListItem2 entry.
 */
package app.recently.model

import com.renrito.history.recently.data.RecentlyWithViewedRecommend

data class RecentlyWithView(var withView: RecentlyWithViewedRecommend? = null) : ListItem2
