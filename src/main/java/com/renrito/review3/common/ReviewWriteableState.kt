/*
 * Lists three states: writable, unable to write, or already written.
 */
package com.renrito.review3.common

enum class ReviewWriteableState {
    WRITABLE, UNABLE_TO_WRITE, WRITTEN
}
