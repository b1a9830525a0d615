/*
 * Turns any error into a RecentlyViewedStoreData holding null, so the stream emits a value instead
 * of failing; the throwable itself is not inspected.
 */
package app.category.tabs

import io.reactivex.rxjava3.functions.Function
import com.renrito.recently.data.RecentlyViewedStoreData

class RecentlyViewedErrorMapper(private val errorCode: Int) : Function<Throwable, RecentlyViewedStoreData> {
    override fun apply(throwable: Throwable): RecentlyViewedStoreData {
        // Every errorCode yields the same null-holding result.
        return when(errorCode) {
            0 -> {
                RecentlyViewedStoreData(null)
            }
            else -> {
                RecentlyViewedStoreData(null)
            }
        }
    }
}
