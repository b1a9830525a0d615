/*
 * No-argument callback that logs an error when the requested widget id is not found.
 */
package com.renrito.widget.bestdealtype

import log.Logger

internal object MissingWidgetLogger : () -> Unit{
    override fun invoke() {
        Logger.e("WMP_Widget", "[fun::setAndUpdateBgAlpha] The APPWIDGET_ID does not exist on WidgetCommonProvider | EVENT_CLICK_PREV_BEST_IMAGE_GROUP")
    }
}
