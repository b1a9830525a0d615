/*
 * Two-value enum distinguishing a navigation fragment from an activity.
 */
package com.renrito.review3.common

enum class FromType {
    NAV_FRAGMENT,
    ACTIVITY,
}
