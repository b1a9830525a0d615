package com.renrito.review3.common

/**
 * One row of a choice bottom dialog: the id handed back to the caller and the label shown.
 */
data class Review3ChoiceItem(
    val id: String,
    val name: String,
)
