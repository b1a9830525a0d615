/*
 * Enumerates the two store kinds, PARTNER and BRAND.
 */
package com.renrito.review3.modifyprofile.store.model

enum class Review3StoreType {
    PARTNER,
    BRAND
}
