/*
 * Publishes launcher app shortcuts built from server Link entries. Pinned shortcuts with the
 * reserved ids "1" to "5" stay enabled only while a dynamic shortcut with the same id exists.
 * setAppShortCuts builds each intent toward Intent_Reciver with the whole Link serialized as JSON
 * inside a custom URI. It then calls applyReservedShortcutState before it replaces the dynamic
 * set. enableAllPinnedShortcutsExceptReserved re-enables every other pinned shortcut. Every entry
 * point returns at once below API 25, where ShortcutManager does not exist.
 */
package com.renrito.manager

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import com.google.gson.Gson
import com.renrito.Intent_Reciver
import com.renrito.R
import com.renrito.network.api.data.category.Link
import app.util5.StringUtils
import java.util.concurrent.ConcurrentLinkedQueue

object AppShortcutHelper {
    const val INTENT_EXTRA_DATA_LABEL: String = "com.renrito.extra.appshortcut.label"

    /**
     * Pinned copies of these ids are toggled by applyReservedShortcutState and skipped by
     * enableAllPinnedShortcutsExceptReserved.
     */
    private val reservedShortcutIds = mutableListOf("1", "2", "3", "4", "5")

    /**
     * Splits the reserved pinned shortcuts by whether shortcuts holds one with the same id, and a
     * null list disables all of them. For example, with "1" and "3" pinned and new shortcuts
     * holding only "3", "1" is disabled and "3" is enabled. Pinned ids outside the reserved list
     * are left as they are.
     */
    private fun applyReservedShortcutState(context: Context, shortcuts: List<ShortcutInfo?>?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

        val shortcutManager =
            context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager ?: return
        val pinnedShortcuts = shortcutManager.pinnedShortcuts

        if (!StringUtils.isNotNullEmpty(pinnedShortcuts)) return

        val disableList = mutableListOf<String?>()
        val enableList = mutableListOf<String?>()

        for (info in pinnedShortcuts) {
            if (info == null) continue

            if (reservedShortcutIds.contains(info.id)) {
                val id = info.id

                if (shortcuts != null && shortcuts.any { it?.id == id }) {
                    enableList.add(id)
                } else {
                    disableList.add(id)
                }
            }
        }

        if (disableList.isNotEmpty()) {
            shortcutManager.disableShortcuts(disableList as MutableList<String>)
        }

        if (enableList.isNotEmpty()) {
            shortcutManager.enableShortcuts(enableList as MutableList<String>)
        }
    }

    @JvmStatic
    fun enableAllPinnedShortcutsExceptReserved(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

        val shortcutManager =
            context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager ?: return

        // Failures from the shortcut service are swallowed. Because runCatching is inline, the
        // return inside the lambda leaves the whole function.
        runCatching {
            val pinnedShortcuts = shortcutManager.getPinnedShortcuts()
            if (pinnedShortcuts.isNullOrEmpty()) return

            val idListToEnable = pinnedShortcuts.mapNotNull { shortcut ->
                shortcut?.id
            }.filterNot { reservedShortcutIds.contains(it) }

            if (idListToEnable.isNotEmpty()) {
                shortcutManager.enableShortcuts(idListToEnable)
            }
        }
    }

    @JvmStatic
    fun setAppShortCuts(context: Context, links: ArrayList<Link>?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

        val shortcutManager =
            context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager ?: return

        // With no links, the reserved pinned shortcuts are disabled first (null list), and then
        // every dynamic shortcut is removed.
        if (links.isNullOrEmpty()) {
            applyReservedShortcutState(context, null)
            shortcutManager.removeAllDynamicShortcuts()
            return
        }

        val shortcuts = ConcurrentLinkedQueue<ShortcutInfo>()

        // The list index becomes the rank, so server order sets launcher order. Skipped links
        // leave gaps in the ranks.
        links.forEachIndexed { i, link ->
            val intent = Intent(context, Intent_Reciver::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("com.renrito.action", "com.renrito.action.appshortcut")
            }

            link?.let {
                intent.putExtra(INTENT_EXTRA_DATA_LABEL, it.name)
                intent.setData(
                    Uri.Builder()
                        .scheme("renrito")
                        .authority("doEvent")
                        .appendQueryParameter("renrito_json_action", Gson().toJson(it))
                        .build()
                )
            }

            val param = link.param
            // A shortcut is built only when link.name and param.shortcutId pass
            // StringUtils.isNotNullEmpty. Otherwise the prepared intent is dropped.
            if (StringUtils.isNotNullEmpty(link.name) && param != null && StringUtils.isNotNullEmpty(
                    param.shortcutId
                )
            ) {
                val builder = ShortcutInfo.Builder(context, link.param?.shortcutId)
                    .setShortLabel(link.name ?: "")
                    .setLongLabel(link.name ?: "")
                    .setRank(i)
                    .setIntent(intent)

                link.image?.let {
                    if (it.isNotEmpty()) {
                        // Only these four image keys map to bundled icons. Any other value leaves
                        // the shortcut without an icon set here.
                        when (it) {
                            "searchProduct" -> builder.setIcon(
                                Icon.createWithResource(
                                    context,
                                    R.drawable.branchshortcuts_ic_search
                                )
                            )

                            "cart" -> builder.setIcon(
                                Icon.createWithResource(
                                    context,
                                    R.drawable.branchshortcuts_ic_cart
                                )
                            )

                            "delivery" -> builder.setIcon(
                                Icon.createWithResource(
                                    context,
                                    R.drawable.branchshortcuts_ic_my_order
                                )
                            )

                            "specialPrice" -> builder.setIcon(
                                Icon.createWithResource(
                                    context,
                                    R.drawable.branchshortcuts_ic_exclusive_price
                                )
                            )
                        }
                    }
                }

                shortcuts.add(builder.build())
            }
        }

        val newShortcutInfoList = shortcuts.toMutableList()
        // The reserved pinned state is computed against the new list before that list replaces the
        // dynamic shortcuts.
        applyReservedShortcutState(context, newShortcutInfoList)
        // setDynamicShortcuts replaces the whole previous dynamic set, so links missing from this
        // call lose their shortcut.
        shortcutManager.dynamicShortcuts = shortcuts.toMutableList()
    }

}
