/*
 * Lists the four chip kinds that callers can tell apart.
 */
package com.renrito.review3.common

enum class Review3ChipType {
    ALL, WMP_REVIEW, CATEGORY, TOPIC
}
