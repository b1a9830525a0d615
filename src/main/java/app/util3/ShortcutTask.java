/*
 * Serves two uses, chosen by constructor: pinning a home-screen shortcut once an icon bitmap
 * arrives through run, or reopening a saved search after logout through onLogout. The same fields
 * hold different types in each use. Each callback therefore works only on objects built by the
 * matching constructor; any other pairing throws ClassCastException.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;

import webpage.bridge.ActionCallback;
import app.login.AppLoginManager;
import search.SearchLog;
import app.util2.ShortcutHelper;

public final class ShortcutTask implements AppLoginManager.LogoutListener, ActionCallback {

    public final Context context;
    public final String label;
    public final String title;
    /**
     * Declared as Object because it holds an Intent in shortcut mode and a String value in search
     * mode.
     */
    public final Object payload;
    /**
     * Holds a ShortcutManager in shortcut mode and a SearchType in search mode.
     */
    public final Object manager;
    public final int flags;

    public ShortcutTask(Context context, String label, String title, Intent intent, int flags, ShortcutManager manager) {
        this.context = context;
        this.label = label;
        this.title = title;
        this.payload = intent;
        this.flags = flags;
        this.manager = manager;
    }

    public ShortcutTask(Context context, String saveSearch, SearchLog.SearchType type, int loc, String name, String value) {
        this.context = context;
        this.label = saveSearch;
        // In search mode, manager carries the search type and flags carries loc.
        this.manager = type;
        this.flags = loc;
        this.title = name;
        this.payload = value;
    }

    @Override
    public final void run(Object object) {
        // Expects the icon Bitmap; a null passes the cast and is forwarded as is.
        Bitmap bitmap = (Bitmap) object;
        ShortcutHelper.pinShortcut(context, label, title,
                (Intent) payload, flags, (ShortcutManager) manager, bitmap);
    }

    @Override
    public final void onLogout() {
        // The casts require the search constructor; the shortcut one stores an Intent in payload.
        Navigator.openMainThenSearch(
                context, label, (SearchLog.SearchType) manager, flags, title, (String) payload);
    }
}
