/*
 * Models a JSON configuration of URLs: each property's key comes from its Gson SerializedName, and
 * every class is also marked kotlinx Serializable. Category holds nullable sections of four nested
 * holders: URL pairs, URLs with a timeout, menu lists for logged-in and logged-out users, and a
 * single main URL. Equality is structural at every level, so two instances are equal only when all
 * their nested fields match. Each hashCode folds the same fields with a multiplier of 31 so that
 * it agrees with equals.
 */
package com.renrito.data.init

import app.util4.equalsList
import com.google.gson.annotations.SerializedName
import com.renrito.network.api.data.mypage.MenuItem
import kotlinx.serialization.Serializable

@Serializable
class Category{

    @Serializable
    class Item{
        @SerializedName("url")
        val url : String? = null
        @SerializedName("modifyUrl")
        val modifyUrl : String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (url != other.url) return false
            if (modifyUrl != other.modifyUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field contributes 0, so url = null and modifyUrl = "a" give 0 * 31 +
            // "a".hashCode() = 97.
            var result = url?.hashCode() ?: 0
            result = 31 * result + (modifyUrl?.hashCode() ?: 0)
            return result
        }
    }

    @Serializable
    class ItemWithTimeout{
        @SerializedName("url")
        val url : String? = null
        @SerializedName("timeout")
        val timeout : Long? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemWithTimeout) return false

            if (url != other.url) return false
            // Long? compares by value through ==, so equal boxed timeouts match and two nulls also
            // match.
            if (timeout != other.timeout) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url?.hashCode() ?: 0
            result = 31 * result + (timeout?.hashCode() ?: 0)
            return result
        }
    }

    @Serializable
    class MyPageItem{
        @SerializedName("noLogin")
        val noLogin : List<MenuItem>? = null
        @SerializedName("login")
        val login : List<MenuItem>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyPageItem) return false

            // The lists are compared through equalsList with == as the element test, so MenuItem's
            // own equals decides whether two elements match.
            if (!noLogin.equalsList(other.noLogin) { old, new -> old == new}) return false
            if (!login.equalsList(other.login) { old, new -> old == new}) return false

            return true
        }

        override fun hashCode(): Int {
            // This uses List.hashCode, so the result depends on MenuItem.hashCode as well.
            var result = noLogin?.hashCode() ?: 0
            result = 31 * result + (login?.hashCode() ?: 0)
            return result
        }
    }

    @Serializable
    class WFreshUrlInfo{
        @SerializedName("mainUrl")
        val mainUrl : String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WFreshUrlInfo) return false

            if (mainUrl != other.mainUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // With a single field the hash is just the hash of mainUrl, or 0 when mainUrl is null.
            return mainUrl?.hashCode() ?: 0
        }
    }

    @SerializedName("draw")
    var draw : Item? = null
    @SerializedName("group")
    var group : Item? = null
    @SerializedName("classification")
    var classification : Item? = null
    @SerializedName("store")
    var store : Item? = null
    @SerializedName("mypage")
    var mypage : MyPageItem? = null
    @SerializedName("wfresh")
    var wfresh : WFreshUrlInfo? = null
    @SerializedName("recentlyRecomm")
    val recentlyRecomm : ItemWithTimeout? = null
    @SerializedName("withViewRecomm")
    val withViewRecomm : ItemWithTimeout? = null

    /**
     * Delegates to each nested class's equals, so two Categories are equal only when every section
     * matches and both sides are null or non-null together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (draw != other.draw) return false
        if (group != other.group) return false
        if (classification != other.classification) return false
        if (store != other.store) return false
        if (mypage != other.mypage) return false
        if (wfresh != other.wfresh) return  false
        if (recentlyRecomm != other.recentlyRecomm) return false
        if (withViewRecomm != other.withViewRecomm) return false

        return true
    }

    override fun hashCode(): Int {
        // The eight sections are folded in declaration order, so a Category with every section
        // null hashes to 0.
        var result = draw?.hashCode() ?: 0
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (classification?.hashCode() ?: 0)
        result = 31 * result + (store?.hashCode() ?: 0)
        result = 31 * result + (mypage?.hashCode() ?: 0)
        result = 31 * result + (wfresh?.hashCode() ?: 0)
        result = 31 * result + (recentlyRecomm?.hashCode() ?: 0)
        result = 31 * result + (withViewRecomm?.hashCode() ?: 0)
        return result
    }
}
