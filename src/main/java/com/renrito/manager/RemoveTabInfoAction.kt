/*
 * Packages one removeTabInfo call on the owner, with its tab name and status, as a no-argument
 * function for use as a callback.
 */
package com.renrito.manager

internal class RemoveTabInfoAction(private val owner: BottomMenuImageManager, private val tabName: String, private val tabInfo: BottomMenuImageManager.TabImageStatus) : () -> Unit {
    override fun invoke() {
        owner.removeTabInfo(tabName, tabInfo)
    }
}
