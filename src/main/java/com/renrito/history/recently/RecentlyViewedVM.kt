package com.renrito.history.recently

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

// Loads the recently viewed data of the requested categories and hands the result back to the view model.
suspend fun RecentlyViewedVM.collectRecentlyData(isLogin: Boolean, includeProduct: Boolean, includeStore: Boolean, includeKeyword: Boolean) {
	// The callback delivers one result, so close() ends the flow after that single emission and
	// lets collectRecentlyData return.
	callbackFlow {
		requestRecentlyData(isLogin, includeProduct, includeStore, includeKeyword) { recentlyData ->
			trySend(recentlyData)
			close()
		}
		// Keeps the producer suspended until the callback closes the channel. callbackFlow fails
		// if its block returns without this.
		awaitClose()
	}.onStart { onRecentlyDataLoading() }
		.catch { throwable -> onRecentlyDataError(throwable) }
		.map { recentlyData -> toRecentlyViewedList(recentlyData, includeKeyword) }
		.collect { recentlyViewedList ->
			onRecentlyDataLoaded(recentlyViewedList, includeProduct, includeStore, includeKeyword)
		}
}
