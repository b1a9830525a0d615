/*
 * Subclasses the aliased detail web view activity without adding any behavior.
 */
package co.vellezo.offerwall.ui.activity

import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity as HelpWebViewActivity

open class OfwSupportActivity : HelpWebViewActivity()
