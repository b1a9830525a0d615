/*
 * Base for a home list section bound to one HomeListManager. It holds a location id and a loading
 * flag, and leaves type matching, URL building, API requests and list-control creation to
 * subclasses.
 */
package com.renrito.list.manager.home

import app.category2.CategoryItem2
import fluid.list.FluidListControl
import java.util.HashMap

abstract class HomeListSection(
    @JvmField val homeListManager: HomeListManager
) {
    var mLocId: Int = -1
    var mLoading: Boolean = false
    /**
     * locId and isLoading are open so subclasses can override the accessors; by default they read
     * and write the public mLocId and mLoading, which start at -1 and false.
     */
    open var locId: Int
        get() = mLocId
        set(value) {
            mLocId = value
        }
    open var isLoading: Boolean
        get() = mLoading
        set(value) {
            mLoading = value
        }
    abstract fun isType(type: Int): Boolean
    abstract fun getRequestUrl(
        categoryItem: CategoryItem2?,
        page: Int,
        tag: String?,
        subLocInfoList: HashMap<Int, HomeListManager.SubLocInfo>?
    ): String
    abstract fun requestApi(key: Int, tag: String, clear: Boolean, page: Int, type: Int, payload: Any?, listPosition: Int, fromTop: Int)
    @Throws(Exception::class)
    abstract fun createListControl(type: Int, adapter: FluidListControl?, payload: Any?): FluidListControl?
}
