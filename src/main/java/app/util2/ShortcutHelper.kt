/*
 * Builds and pins home-screen shortcuts to shop web pages, and checks whether one is pinned.
 * addShortcut packs the URL and a prefixed title into an intent and asks the launcher to pin it.
 * addTourShortcut only supplies the tour page's id, name, URL and icon to it, and isShortcutExist
 * searches the pinned shortcuts by id.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import renrito.com.wondershoplib.R
import renrito.com.wondershoplib.WonderShopActivitiy
import resources.AppResources

/**
 * Home-screen shortcuts to shop web pages. A shortcut opens WonderShopActivitiy with the page URL and
 * a title that starts with SHORTCUT_NAME_PREFIX, which the activity recognises.
 */
object ShortcutHelper {
    const val SHORTCUT_NAME_PREFIX = "[shortcut]"
    const val TOUR_SHORTCUT_NAME = "tour"
    private const val TOUR_SHORTCUT_ID = "wondershop_tour"

    @JvmStatic
    fun addShortcut(context: Context, shortcutId: String, label: String, launchUri: String, iconUri: String?, iconRes: Int): Boolean {
        // Without an id the shortcut cannot be found again, and without a URL there is no page to
        // open, so nothing is requested.
        if (shortcutId.isEmpty() || launchUri.isEmpty()) return false
        val intent = Intent(context, WonderShopActivitiy::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra(WonderShopActivitiy.KEY_LOAD_URL, launchUri)
            // The prefix goes only into the title extra: label "tour" is sent as "[shortcut]tour",
            // while the launcher label stays "tour".
            putExtra(WonderShopActivitiy.KEY_TITLE_NAME, SHORTCUT_NAME_PREFIX + label)
        }
        // An empty label shows the wondershopping string instead, and the icon is always built
        // from the iconRes resource.
        val info = ShortcutInfoCompat.Builder(context, shortcutId)
            .setShortLabel(label.ifEmpty { context.getString(R.string.wondershopping) })
            .setIcon(IconCompat.createWithResource(context, iconRes))
            .setIntent(intent)
            .build()
        // Returns whether the pin request was sent. The launcher may still ask the user, and with
        // no callback passed, the placement itself is not reported.
        return ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }

    @JvmStatic
    fun addTourShortcut(context: Context): Boolean = addShortcut(
        context, TOUR_SHORTCUT_ID, TOUR_SHORTCUT_NAME,
        context.getString(R.string.wondershop_tour_url), null, AppResources.ws_appicon
    )

    /**
     * Only pinned shortcuts are searched, matched by exact id.
     */
    @JvmStatic
    fun isShortcutExist(context: Context, shortcutId: String): Boolean =
        ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            .any { it.id == shortcutId }
}
