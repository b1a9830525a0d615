/*
 * Holds mutable display settings for the offerwall UI, with Korean text defaults for the list and
 * help titles. The list title defers to the publisher module.
 */
package offerwall

import android.graphics.Color
import android.graphics.drawable.Drawable
import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.PrepareView

class OfwConfig {
    var tabEnabled = false
    var offerwallListTitle = "바로적립받기"
        get() {
            // Returns the module's ofwListNavigationBarTitle when shared, its pubAppModule and
            // that title are all non-null; otherwise it returns the stored field.
            OfferwallSdk.shared?.let {
                    sdk ->
                sdk.pubAppModule?.let { pub -> pub.ofwListNavigationBarTitle?.let { return it } }
            }
            return field
        }
    var offerwallDetailTitle = ""
    var prepareViewText: String? = null
    var prepareViewHidden = false
    var prepareViewDrawable: Drawable? = null
    var prepareViewClass: Class<out PrepareView> =
        DefaultPrepareView::class.java
    var javascriptTimerEnabled = false
    var schemes: Map<String, String>? = null
    var helpTopColor: Color? = null
    var navigationHelpButtonType = ContentType.Icon
    var listType = FeedType.Feed
    var helpTitleBar = "이용문의"
}
