/*
 * Carries one brand store sequence number, which is -1 until set.
 */
package com.renrito.network.api.data.wpick

class BrandMallId {
    var brandStoreSeq: Long = -1;
}
