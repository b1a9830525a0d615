/*
 * Adds a shortcut through ShortcutHelper, using the application context of the fragment's host
 * activity and the app icon resource.
 */
package renrito.com.wondershoplib.newstylepart;

import resources.AppResources;
import app.util2.ShortcutHelper;

public final class ShortcutRunnable implements Runnable {
    public final JsBridge owner;
    public final String name;
    public final String label;
    public final String url;
    public final String iconPath;

    /**
     * JsBridge passes name, scheme, useScheme and sub, which land in name, label, url and iconPath
     * in that order.
     */
    public ShortcutRunnable(JsBridge owner, String name, String label, String url, String iconPath) {
        this.owner = owner;
        this.name = name;
        this.label = label;
        this.url = url;
        this.iconPath = iconPath;
    }

    @Override
    public final void run() {
        String name = this.name;
        String label = this.label;
        String url = this.url;
        String iconPath = this.iconPath;
        // The host activity is looked up when this runs, while JsBridge checked it for null only
        // when posting.
        ShortcutHelper.addShortcut(NewPrireDorFragment.getHostActivity(this.owner.owner).getApplicationContext(), name, label, url, iconPath, AppResources.ws_appicon);
    }
}
