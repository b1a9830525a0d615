package app.storepick

import io.reactivex.rxjava3.functions.Function
import com.renrito.network.api.data.wpick.WPickStoreAiPlus

// Replaces any error with an empty AI-plus result.
class StorePickAiPlusFallback : Function<Throwable, WPickStoreAiPlus> {
    override fun apply(it: Throwable): WPickStoreAiPlus {
        // Returns a fresh empty instance, so callers never receive null.
        return WPickStoreAiPlus()
    }
}
