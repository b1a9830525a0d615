package app.homefeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 소유자의 ViewModelStore 를 공급한다.
 */
internal fun ViewModelStoreSupplier(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore { return { owner.value.viewModelStore } }
