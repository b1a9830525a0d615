/*
 * Re-exports string resource ids of com.renrito.R under the web manager's package.
 */
package com.renrito.wmpwebmanager;

import com.renrito.R;

/** The web manager's dialog texts. */
public final class WebManagerStrings {
    public static final int need_login_alert_msg = R.string.need_login_alert_msg;
    public static final int do_login = R.string.do_login;
    public static final int cancel = R.string.cancel;
    public static final int yes = R.string.yes;
    public static final int no = R.string.no;

    /**
     * Private, so the class is never instantiated.
     */
    private WebManagerStrings() {
    }
}
