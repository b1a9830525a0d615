/*
 * One selectable filter option; every field has a default, and only isSelected can change.
 */
package com.renrito.category.npcategorylist.ui.common

data class CheckFilterSelectData(
    val idx : Int = 0,
    val name : String = "",
    val type : String = "",
    val value : String = "",
    var isSelected : Boolean = false                   // 선택값
)
