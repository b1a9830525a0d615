package app.homefeed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * extrasProducer 의 결과를, 없으면 소유자의 기본 CreationExtras 를,
 * 그마저 없으면 CreationExtras.Empty 를 공급한다.
 */
internal fun CreationExtrasSupplier(extrasProducer: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras { return {
        // With a producer given, the owner is never resolved; Empty only when the owner lacks
        // default-factory support.
        extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    } }
