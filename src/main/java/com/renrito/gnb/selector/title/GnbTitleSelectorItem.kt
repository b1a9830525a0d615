/*
 * Carries what GnbTitleSelector reads on assignment: bar type, click listener, the button style
 * codes handed to CommonTitleView and the title text.
 */
package com.renrito.gnb.selector.title

class GnbTitleSelectorItem {
    var gnbTitleSelectorType: GnbTitleSelector.GnbTitleSelectorType? = GnbTitleSelector.GnbTitleSelectorType.None
    var onGnbTitleSelectorEventListener: GnbTitleSelector.OnGnbTitleSelectorEventListener? = null

    var leftStyle = 0
    var rightStyle = 100
    var titleText: String = ""

    constructor() {
    }

    constructor(gnbTitleSelectorType: GnbTitleSelector.GnbTitleSelectorType) : this() {
        this.gnbTitleSelectorType = gnbTitleSelectorType
    }

    /**
     * Set styles before assigning the item, because a Common bar already on screen is not rebuilt.
     */
    fun setButtonStyle(left: Int, right: Int) {
        leftStyle = left
        rightStyle = right
    }
}
