/*
 * Three kinds of event a view can report: SHOW, ON_CLICK and DIRTY.
 */
package com.renrito.category.npcategorylist.ui.common

enum class ViewEvent {
    SHOW,
    ON_CLICK,
    DIRTY
}
