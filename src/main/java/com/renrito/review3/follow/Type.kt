/*
 * Follow list kinds, whose ordinals are the tab positions: Follower 0, Following 1.
 */
package com.renrito.review3.follow

enum class Type {
    Follower,
    Following,
}
