/*
 * Stateless singleton feed item that marks the empty sticky view slot.
 */
package com.renrito.review3.common.ui.feed.model

object Review3FeedUiEmptyStickyViewModel : Review3FeedI
