package com.renrito.data

import kotlinx.serialization.Serializable

/** A deal's "categoryInfo" block; the app reads none of its fields. */
@Serializable
class CategoryInfo
