/*
 * Logs one fixed error message under the WMP_Widget tag each time it is invoked as a no-argument
 * function.
 */
package com.renrito.widget.orderbestdealtype

import log.Logger

internal object BgAlphaErrorLogger : () -> Unit {
    /**
     * 오류 로깅
     */
    override fun invoke() {
        Logger.e(
            "WMP_Widget",
            "[fun::setAndUpdateBgAlpha] The APPWIDGET_ID does not exist on WidgetCommonProvider | EVENT_CLICK_PREV_BEST_IMAGE_GROUP"
        )
    }
}
