/*
 * Central notification points for an image target's start, error and success, each taking the
 * target and an optional drawable.
 */
package app.image

import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

object TargetDispatch {
  @MainThread
  fun notifyStart(target: ImageTarget, drawable: Drawable?) {}

  @MainThread
  fun notifyError(target: ImageTarget, drawable: Drawable?) {}

  @MainThread
  fun notifySuccess(target: ImageTarget, drawable: Drawable?) {}

  fun notifyStartUnchecked(target: ImageTarget, drawable: Drawable?) =
    notifyStart(target, drawable)

  fun notifyErrorUnchecked(target: ImageTarget, drawable: Drawable?) =
    notifyError(target, drawable)

  fun notifySuccessUnchecked(target: ImageTarget, drawable: Drawable?) =
    notifySuccess(target, drawable)
}
