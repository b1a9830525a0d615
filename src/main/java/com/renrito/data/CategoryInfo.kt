package com.renrito.data

import kotlinx.serialization.Serializable

/** A deal's "categoryInfo" block: its middle category's code and name. */
@Serializable
class CategoryInfo {
    val mcateCode: String? = null
    val mcateName: String? = null
}
