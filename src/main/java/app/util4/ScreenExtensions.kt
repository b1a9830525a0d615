/*
 * Context extension shorthands that forward to ScreenUtil's pixel sizes.
 */
package app.util4

import android.content.Context

fun Context.getScreenWidth(): Int = ScreenUtil.getScreenWidth(this)

fun Context.getScreenHeight(): Int = ScreenUtil.getScreenHeight(this)

fun Context.getClientHeight(): Int = ScreenUtil.getClientHeight(this)
