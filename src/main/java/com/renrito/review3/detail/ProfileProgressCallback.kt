/*
 * Turns a nullable reply view holder into a show/hide callback for its profile progress view.
 */
package com.renrito.review3.detail

@Suppress("NOTHING_TO_INLINE")
internal inline fun Review3ReplyViewHolder?.createProfileProgressListener(): (Boolean) -> Unit {
    return { show ->
        if (show) {
            // If the holder is null, both branches do nothing.
            this?.showProgressProfileView()
        } else {
            this?.hideProgressProfileView()
        }
    }
}
