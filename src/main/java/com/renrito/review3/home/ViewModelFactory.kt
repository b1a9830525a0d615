/*
 * Builds the channel home view model from the fragment's arguments mId, fromWhere and fromType,
 * then casts it to whatever class is requested.
 */
package com.renrito.review3.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.review.ui.Review3ChannelHomeViewModel

class ViewModelFactory internal constructor(private val fragment: Review3ChannelHomeFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = Review3ChannelHomeViewModel(
        fragment.args.mId,
        fragment.args.fromWhere,
        fragment.args.fromType
    ) as T
}
