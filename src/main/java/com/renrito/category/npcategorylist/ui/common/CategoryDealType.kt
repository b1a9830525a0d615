/*
 * Deal kinds, each carrying the key it is logged under.
 */
package com.renrito.category.npcategorylist.ui.common

enum class CategoryDealType(val customLogKey:String) {
    BEST_DEAL("CBEST"),
    NORMAL_DEAL("CWMP"),
    NONE_OF_TYPE("")
}
