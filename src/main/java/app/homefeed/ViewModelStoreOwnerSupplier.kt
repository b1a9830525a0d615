package app.homefeed

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ownerProducer 를 호출해 ViewModelStoreOwner 를 공급한다.
 */
internal fun ViewModelStoreOwnerSupplier(producer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner { return { producer() } }
