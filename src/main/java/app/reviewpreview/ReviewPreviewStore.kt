/*
 * Passes review preview params between callers through one shared slot. set stores params under a
 * hash code and replaces any earlier entry. A get with isClear true, the default, empties the slot
 * after a hit, while a mismatch returns null and keeps the entry.
 */
package app.reviewpreview

import com.renrito.review3.story.common.ReviewPreviewIntentParams

// Holds a single pending params entry; it is handed out only for the matching hash code.
object ReviewPreviewStore {
    private var cachedParams: Pair<Int, ReviewPreviewIntentParams>? = null

    operator fun get(hashCode: Int, isClear: Boolean = true): ReviewPreviewIntentParams? {
        val params: ReviewPreviewIntentParams? =
            when (hashCode == cachedParams?.first) {
                true -> {
                    val found = cachedParams!!.second
                    if (isClear) {
                        cachedParams = null
                    }
                    found
                }

                false -> {
                    null
                }
            }
        return params
    }

    fun set(hashCode: Int, tempParams: ReviewPreviewIntentParams) {
        cachedParams = hashCode to tempParams
    }
}
