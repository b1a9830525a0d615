/*
 * Caching info that names a drawable resource by package, resource id and density.
 */
package app.cache

import androidx.annotation.DrawableRes

class ResourceIcon(
		val packageName: String,
		@DrawableRes val resId: Int,
		val density: Int
) : StoryItemFragment.CachingInfo()
